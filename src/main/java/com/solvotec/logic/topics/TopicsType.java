package com.solvotec.logic.topics;

/**
 * The kinds of topic lists.
 */
public enum TopicsType {
	NONE, MUTUAL_TOPICS, COLLECTION, TOP_TOPICS, ACHIEVEMENT;

	/**
	 * Matching on the constant name is exact and case-sensitive, so "collection" gives NONE; null
	 * and unknown input also give NONE.
	 */
	public static TopicsType fromString(String source) {
		if (null == source) {
			return NONE;
		}

		TopicsType result = NONE;
		try {
			result = TopicsType.valueOf(source);
		} catch (IllegalArgumentException e) {
			// Do nothing, the result will fall back to NONE.
		}

		return result;
	}
}
