/*
 * Looks up integer tallies for a player, either within one topic or across all topics, from two
 * maps that may each be null.
 */
package app.events;

import java.util.Map;

public class PlayerTallies {
    Map<String, Map<String, Integer>> byTopic; // topic -> playerId -> tally
    Map<String, Integer> total;                // playerId -> tally

    /**
     * Returns -1 when byTopic is null, the topic is absent or the player has no entry, so -1 marks
     * a missing tally rather than a real zero.
     */
    public int getTallyForPlayerAndTopic(String playerId, String topic) {
        if (byTopic != null && byTopic.containsKey(topic)) {
            Map<String, Integer> playerTallies = byTopic.get(topic);
            if (!playerTallies.containsKey(playerId)) {
                return -1;
            }

            return playerTallies.get(playerId);
        }

        return -1;
    }

    /**
     * Follows the same -1 rule for the overall total map.
     */
    public int getTotalTallyForPlayer(String playerId) {
        if (total != null && total.containsKey(playerId)) {
            return total.get(playerId);
        }

        return -1;
    }
}
