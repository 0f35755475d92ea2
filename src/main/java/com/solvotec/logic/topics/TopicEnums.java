/*
 * Holds two enums whose constants each carry a fixed lowercase string, read back through getValue,
 * for topic link keys and topic section kinds.
 */
package com.solvotec.logic.topics;

public class TopicEnums {
  public static enum TopicLinkKey {
    COLLECTION_ID("collection-id"), TOPIC_SLUG("topic-slug"), HREF("href");

    private String value;

    private TopicLinkKey(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  public static enum TopicSectionKind {
    /**
     * The string is not derived from the constant name: CURATED_TOPIC_LIST gives "curated-topics",
     * so name() and getValue() differ.
     */
    BANNER("banner"), EMBEDDED_COLLECTION("embedded-collection"), CURATED_TOPIC_LIST("curated-topics");

    private String value;

    private TopicSectionKind(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }
}
