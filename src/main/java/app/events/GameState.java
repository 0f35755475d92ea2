/*
 * Match state held as a plain data object, with per-player data keyed by player id.
 * answersForPlayer and hasAnswersForPlayer tolerate a missing map or player. The level, topic-data
 * and game-data getters assume that players is set.
 */
package app.events;

import com.solvotec.service.model.wallet.api.response.Charges;

import java.util.List;
import java.util.Map;

public class GameState {
    public String channelName;
    public Charges charges;
    public ConsumableConfigs consumableConfigurations;
    public GhostPlayer ghost;
    public String id;
    public Map<String, PlayerGameData> players;
    public List<Question> questions;
    public int rp;
    public String sessionId;
    public Tournament tournament;
    public String topicSlug;
    public String surrenderedId;

    public boolean hasAnswersForPlayer(String playerId) {
        Map<String, PlayerAnswer> answers = answersForPlayer(playerId);
        return answers != null && !answers.isEmpty();
    }

    /**
     * Returns answers for the given player.
     */
    public Map<String, PlayerAnswer> answersForPlayer(String playerId) {
        // Returns null, not an empty map, for a missing players map, an unknown player or absent
        // answers; hasAnswersForPlayer turns all of these into false.
        if (players == null) {
            return null;
        }

        PlayerGameData playerData = players.get(playerId);

        if (playerData == null || playerData.answers == null) {
            return null;
        }

        return playerData.answers;
    }

    public boolean playerDidSurrender(String playerId) {
        // The comparison runs on the argument, so playerId must be non-null, while a null
        // surrenderedId simply yields false.
        return playerId.equals(surrenderedId); //equals handles null cases
    }

    /**
     * Returns the player's topic level before this match, or 0 when no level applies.
     */
    public int getPlayerLevelBeforeMatch(String playerId) {
        // Unlike answersForPlayer, an unknown player id is an error here rather than a null
        // result.
        if(!players.containsKey(playerId)){
            throw new IllegalArgumentException("The player id not found in the players object. Are you sure you are sending in the playerId of the logged in player?");
        }
        if (players.get(playerId).topicStats == null) {
            return 0;
        }

        // Quick-play stats yield 0, the same as missing stats; otherwise xpLevel must be present
        // or the level lookup throws.
        return players.get(playerId).topicStats.isQuickPlay()? 0 : players.get(playerId).topicStats.xpLevel.level;
    }

    /**
     * There is no key check here: an unknown id makes get return null and the field access throw.
     */
    public TopicStats getPlayerTopicData(String playerId){
        return players.get(playerId).topicStats;
    }

    public PlayerGameData getPlayerGameData(String playerId){
        return players.get(playerId);
    }
}
