package app.events;

// sends this to the opponent when both players requested a real time rematch
public class RematchBothRequested extends PusherEvent {

    /**
     * Wire type string, registered as a key in GameMessageRegistry.
     */
    public static final String TYPE = "REMATCH_BOTH_REQUESTED";

    public RematchBothRequested() {
        super(TYPE);
    }
}
