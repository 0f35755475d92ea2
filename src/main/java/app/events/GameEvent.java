/*
 * Base class for timed game events; each subclass reports whether the game can be joined at that
 * event.
 */
package app.events;

public abstract class GameEvent {
    public double time;
    public String type;

    public abstract boolean isEventJoinable();
}
