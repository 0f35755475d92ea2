/*
 * Game event of type battle_end, at which the game can be joined.
 */
package app.events;

public class BattleEndEvent extends GameEvent {
    public static final String TYPE = "battle_end";

    @Override
    public boolean isEventJoinable() {
        return true;
    }
}
