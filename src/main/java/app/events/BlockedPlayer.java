/*
 * Blocking entry that holds a single player id.
 */
package app.events;

public class BlockedPlayer {

    public String id;

    public BlockedPlayer(String id) {
        this.id = id;
    }

}
