/*
 * Game event of type prepare_battle, at which the game cannot be joined.
 */
package app.events;

public class PrepareBattleEvent extends GameEvent {
    public static final String TYPE = "prepare_battle";

    @Override
    public boolean isEventJoinable() {
        return false;
    }
}
