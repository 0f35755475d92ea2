/*
 * Pairs a request id with a player, and can be built empty for JSON or with both values.
 */
package app.events;

public class PlayerRequest {

    public String requestId;
    public BasePlayer player;

    public PlayerRequest() {
        // Json
    }

    public PlayerRequest(String requestId, BasePlayer player) {
        this.requestId = requestId;
        this.player = player;
    }
}
