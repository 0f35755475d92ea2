/*
 * Maps each feed item kind to the string that the feed JSON carries in its type field.
 */
package com.solvotec.service.model.feed.api;

public enum FeedItemType {
    ACHIEVEMENT("badge"),
    BANNER("banner"),
    COMMENT("comment"),
    FOLLOWED("follow"),
    GAME("game"),
    JOINED("joined"),
    LEVEL("level"),
    PROFILE("profile"),
    TITLE("title"),
    POST("post"),
    PLAYED("played"),
    MANY("many");


    private final String type;

    private FeedItemType(String type) {
        this.type = type;
    }

    /**
     * Scans every constant with a case-sensitive compare. For example, follow gives FOLLOWED,
     * while Follow, null or an unknown string gives null.
     */
    public static FeedItemType fromString(String s) {
        if(s == null) {
            return null;
        }

        for(FeedItemType type : values()) {
            if(type.type.equals(s)) {
                return type;
            }
        }
        return null;
    }
}
