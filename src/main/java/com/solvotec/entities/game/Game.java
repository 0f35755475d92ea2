/*
 * Game state for one match, with per-player data keyed by player id and helpers that look up a
 * player's answers, surrender status, level and topic stats.
 */
package com.solvotec.entities.game;

import com.solvotec.entities.player.PlayerTopicData;

import java.util.List;
import java.util.Map;

public class Game {

    public String id;
    public String sessionId;
    public String channelName;
    public Map<String, PlayerGameData> players;
    public List<Question> questions;
    public String topicSlug;
    public String surrenderedId;
    public GameGhost ghost;

    public boolean hasAnswersForPlayer(String playerId) {
        Map<String, PlayerAnswer> answers = answersForPlayer(playerId);
        // Gives false both when the lookup returns null and when the map is empty.
        return answers != null && !answers.isEmpty();
    }

    /**
     * Returns null, never an empty map, when players is null, the id is absent or that player has
     * no answers map.
     */
    public Map<String, PlayerAnswer> answersForPlayer(String playerId) {
        if (players == null) return null;
        PlayerGameData data = players.get(playerId);
        if (data == null || data.answers == null) {
            return null;
        }
        return data.answers;
    }

    /**
     * playerId must be non-null; a null surrenderedId gives false.
     */
    public boolean playerDidSurrender(String playerId) {
        return playerId.equals(surrenderedId);
    }

    public int getPlayerLevelBeforeMatch(String playerId) {
        // players must be non-null; an unknown id throws IllegalArgumentException instead of
        // failing later on null.
        if (!players.containsKey(playerId)) {
            throw new IllegalArgumentException("The player id not found in the players object. " +
                    "Are you sure you are sending in the playerId of the logged in player?");
        }

        return players.get(playerId).topicStats.xpLevel.level;
    }

    public PlayerTopicData getPlayerTopicData(String playerId) {
        // There is no presence check here, so an unknown id throws NullPointerException.
        return players.get(playerId).topicStats;

    }

}
