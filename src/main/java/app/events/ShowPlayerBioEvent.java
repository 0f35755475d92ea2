/*
 * Game event of type show_player_bio, at which the game can be joined.
 */
package app.events;

public class ShowPlayerBioEvent extends GameEvent {
    public static final String TYPE = "show_player_bio";

    @Override
    public boolean isEventJoinable() {
        return true;
    }
}
