package app.events;

/**
 * A change of the player's gems: the count before and after, and whether to animate it.
 */
public class GemCountUpdate {
    private final int previous;
    private final int count;
    private final boolean animate;

    public GemCountUpdate(int previous, int count, boolean animate) {
        this.previous = previous;
        this.count = count;
        this.animate = animate;
    }

    public int getCount() {
        return count;
    }
}
