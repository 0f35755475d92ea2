/*
 * Holds one reward's unlock state, progress bounds, texts and images as plain public fields for
 * JSON mapping. Keys follow the field names except sticker_url and badge_urls.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class Reward {

    public RewardProgress progress;
    /**
     * Boxed, so a missing value stays null rather than false.
     */
    public Boolean unlocked;
    public String slug;
    public String topicSlug;
    public String unlockedDescription;
    public String description;
    public Icon image;
    public String title;

    @SerializedName("sticker_url")
    public String stickerURL;
    public String name;

    /**
     * Kept alongside stickerURL; both may be null when absent.
     */
    @Deprecated
    @SerializedName("badge_urls")
    public RewardBadgeUrls badgeURLs;

    /**
     * Boxed bounds stay null when absent.
     */
    public static class RewardProgress {
        public Integer start;
        public Integer end;
    }


    public static class RewardBadgeUrls{
        public String large;
        public String small;
    }
}
