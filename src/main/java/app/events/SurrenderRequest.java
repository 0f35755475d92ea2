/*
 * Event with the type tag SURRENDER and no payload fields.
 */
package app.events;

public class SurrenderRequest extends PusherEvent {

    public static final String TYPE = "SURRENDER";

    public SurrenderRequest() {
        super(TYPE);
    }
}
