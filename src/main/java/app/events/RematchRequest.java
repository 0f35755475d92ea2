package app.events;

// sends this to opponent
public class RematchRequest extends PusherEvent {

    /**
     * Wire type string, registered as a key in GameMessageRegistry.
     */
    public static final String TYPE = "REMATCH_REQUEST";

    public RematchRequest() {
        super(TYPE);
    }
}
