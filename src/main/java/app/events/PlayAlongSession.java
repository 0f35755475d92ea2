/*
 * Public fields for a play-along session: its list of battles and an int index for the current
 * battle.
 */
package app.events;

import java.util.List;

public class PlayAlongSession {

    public int currentPlayAlongBattleIndex;
    public List<PlayAlongBattle> playAlongBattles;

}
