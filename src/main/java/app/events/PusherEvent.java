/*
 * Base for events sent over presence channels. Subclasses supply eventName, and
 * PusherChannelHandle.trigger stamps sender.
 */
package app.events;

public abstract class PusherEvent {
    public String sender;
    public String eventName;

    protected PusherEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "PusherEvent{" +
                "eventName='" + eventName + '\'' +
                '}';
    }
}
