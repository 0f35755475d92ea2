/*
 * Lists three medal grades, and toString returns the label each constant is built with.
 */
package app.events;

public enum Medal {
    Gold("Gold"), Silver("Silver"), Bronze("Bronze");

    private final String id;

    Medal(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
