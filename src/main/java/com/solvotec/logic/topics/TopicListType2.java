package com.solvotec.logic.topics;

public enum TopicListType2 {
  NONE,
  MUTUAL_TOPICS,
  COLLECTION,
  TOP_TOPICS,
  ACHIEVEMENT,
  TOURNAMENTS;

  /**
   * Never throws: null or unknown names give NONE. Matching is exact and case-sensitive, so
   * "collection" yields NONE.
   */
  public static TopicListType2 parse(String value) {
    if (value == null) return NONE;
    TopicListType2 result = NONE;
    try {
      result = TopicListType2.valueOf(value);
    } catch (IllegalArgumentException e) {
      // ignored
    }
    return result;
  }
}
