/*
 * A ghost opponent: a player, topic stats and recorded answers keyed by string.
 */
package com.solvotec.entities.game;

import com.solvotec.entities.player.Player;
import com.solvotec.entities.player.PlayerTopicData;

import java.util.Map;

public class GameGhost {

    public Player player;
    public PlayerTopicData topicStats;
    public Map<String, PlayerAnswer> answers;

}
