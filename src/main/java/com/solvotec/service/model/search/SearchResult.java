package com.solvotec.service.model.search;

import app.events.BasePlayer;
import app.events.Topic;

/**
 * Which of player or topic is filled in is decided by type. The default factories set exactly one
 * of them.
 */
public class SearchResult {
    public String type;
    public BasePlayer player;
    public Topic topic;

    public boolean isPlayer() {
        // Null-safe. A missing or unknown type makes both isPlayer() and isTopic() false.
        return (type != null && type.equals("player"));
    }

    public boolean isTopic() {
        return (type != null && type.equals("topic"));
    }


    /**
     * Creates a default SearchResult representation that is identified as a player.
     */
    public static SearchResult getDefaultPlayerResult() {
        // Holds an empty BasePlayer so callers can read player without a null check, while topic
        // stays null.
        SearchResult result = new SearchResult();
        result.topic = null;
        result.type = "player";
        result.player = new BasePlayer();
        return result;
    }

    /**
     * Creates a default SearchResult representation that is identified as a topic.
     */
    public static SearchResult getDefaultTopicResult() {
        SearchResult result = new SearchResult();
        result.topic = new Topic();
        result.type = "topic";
        result.player = null;
        return result;
    }

}
