package com.solvotec.entities.player;

import java.util.Map;

// Represents tally for all topics and for specific topics
public class Tally {
	/**
	 * Keyed by player id; byTopic is keyed by topic slug, then player id.
	 */
	Map<String, Integer> total; // player id -> tally
	Map<String, Map<String, Integer>> byTopic; // topic -> { player id -> tally }

	/**
	 * Returns -1 when the topic map, the topic or the player is missing, so 0 stays a real tally.
	 */
	public int getTallyForPlayerAndTopic(String playerId, String topicSlug) {
		if (byTopic == null || !byTopic.containsKey(topicSlug)) {
			return -1;
		}

		Map<String, Integer> tally = byTopic.get(topicSlug);
		if (!tally.containsKey(playerId)) {
			return -1;
		}

		return tally.get(playerId);
	}

	/**
	 * Returns -1 when no total map exists or the player has no entry.
	 */
	public int getTotalTallyForPlayer(String playerId) {
		if (total == null || !total.containsKey(playerId)) {
			return -1;
		}

		return total.get(playerId);
	}
}
