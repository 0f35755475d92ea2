/*
 * Lists topic scene kinds. parse matches constant names exactly and case-sensitively, so null,
 * "tournaments" or any other unmatched string gives NONE.
 */
package com.solvotec.logic.topics;

public enum TopicsSceneType {
  NONE,
  MUTUAL_TOPICS,
  COLLECTION,
  TOP_TOPICS,
  ACHIEVEMENT,
  TOURNAMENTS;

  public static TopicsSceneType parse(String value) {
    if (value == null) return NONE;
    TopicsSceneType result = NONE;
    try {
      result = TopicsSceneType.valueOf(value);
    } catch (IllegalArgumentException e) {
      // ignored
    }
    return result;
  }
}
