/*
 * A reward from a match, with display text, image, sticker URL, unlock state and progress range.
 * Gson maps sticker_url and badge_urls to the renamed fields.
 */
package com.solvotec.entities.game;

import com.solvotec.entities.PictureInfo;

import com.google.gson.annotations.SerializedName;

public class Reward {
    public String name;
    public String slug;
    public String topicSlug;
    public String title;
    public String description;
    public String unlockedDescription;
    public PictureInfo image;
    @SerializedName(value = "sticker_url")
    public String stickerURL;
    @Deprecated
    @SerializedName(value = "badge_urls")
    public BadgeURL badgeURLs;
    public Boolean unlocked;
    public Progress progress;

    public static class BadgeURL {
        public String small;
        public String large;
    }

    /**
     * The bounds are boxed, so either one may be null when absent.
     */
    public static class Progress {
        public Integer start;
        public Integer end;
    }

}
