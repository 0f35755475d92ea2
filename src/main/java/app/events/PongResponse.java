/*
 * Event with the wire type tag PONG and no payload fields.
 */
package app.events;

public class PongResponse extends PusherEvent {
    public static final String TYPE = "PONG";

    public PongResponse() {
        super(TYPE);
    }
}
