package app.events;

/**
 * A change of the player's tickets: the count before and after, and whether to animate it.
 */
public class TicketCountUpdate {
    private final int previous;
    private final int count;
    private final boolean animate;

    public TicketCountUpdate(int previous, int count, boolean animate) {
        this.previous = previous;
        this.count = count;
        this.animate = animate;
    }

    public int getCount() {
        return count;
    }
}
