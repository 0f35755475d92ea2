/*
 * Event with the wire type tag PING and no payload fields.
 */
package app.events;

public class PingRequest extends PusherEvent {

    public static final String TYPE = "PING";

    public PingRequest() {
        super(TYPE);
    }

}
