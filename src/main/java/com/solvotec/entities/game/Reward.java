package com.solvotec.entities.game;

import com.solvotec.entities.PictureInfo;

import o.JsonName;

public class Reward {
    public String name;
    public String slug;
    public String topicSlug;
    public String title;
    public String description;
    public String unlockedDescription;
    public PictureInfo image;
    @JsonName(value = "sticker_url")
    public String stickerURL;
    /**
     * Still filled alongside image and stickerURL.
     */
    @Deprecated
    @JsonName(value = "badge_urls")
    public BadgeURL badgeURLs;
    public Boolean unlocked;
    public Progress progress;

    public static class BadgeURL {
        public String small;
        public String large;
    }

    /**
     * Both bounds are nullable Integers with no ordering check.
     */
    public static class Progress {
        public Integer start;
        public Integer end;
    }

}
