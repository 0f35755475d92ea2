/*
 * Opponent's reply to a rematch request: true accepts, false declines.
 */
package app.events;

public class RematchResponse extends PusherEvent {

    public static final String TYPE = "REMATCH_RESPONSE";

    public boolean response;

    public RematchResponse(boolean response) {
        super(TYPE);

        this.response = response;
    }
}
