/*
 * Per-player state in a game: the player, topic stats, answers keyed by string id and an XP
 * multiplier that defaults to 0.
 */
package com.solvotec.entities.game;

import com.solvotec.entities.player.Player;
import com.solvotec.entities.player.PlayerTopicData;

import java.util.Map;

public class PlayerGameData {
    public Player player;
    public PlayerTopicData topicStats;
    public Map<String, PlayerAnswer> answers;
    public int xpMultiplier;
}
