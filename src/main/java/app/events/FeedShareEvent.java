/*
 * Holds one share record as a mutable bean with thirteen JSON fields, each with a setter that
 * assigns it and returns this. Five nested enums bound the choice-type fields, and each maps its
 * constants to a display label that toString returns. Only title lacks @NotNull, so every other
 * field must be set before a validation pass succeeds, though the setters accept null. Equality,
 * hashing and text form reflect over all instance fields.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FeedShareEvent
    implements Event, GluEvent
{

    @Expose
    @SerializedName("achievement_name")
    @NotNull
    private String achievementName;
    @Expose
    @SerializedName("banner_reach")
    @NotNull
    private app.events.FeedShareEvent.BannerReach bannerReach;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    /**
     * This field takes one fixed constant, while rawDestination below is a free string. Both are
     * required and are set separately, and nothing here ties one to the other.
     */
    @Expose
    @NotNull
    private ShareDestination destination;
    @Expose
    @SerializedName("feed_item_id")
    @NotNull
    private String feedItemId;
    @Expose
    @SerializedName("feed_item_owner_id")
    @NotNull
    private String feedItemOwnerId;
    @Expose
    @SerializedName("feed_item_type")
    @NotNull
    private app.events.FeedShareEvent.FeedItemKind feedItemType;
    @Expose
    @SerializedName("location_code")
    @NotNull
    private String locationCode;
    @Expose
    @SerializedName("raw_destination")
    @NotNull
    private String rawDestination;
    @Expose
    @SerializedName("relation_with_feed_item_owner")
    @NotNull
    private app.events.FeedShareEvent.OwnerRelation relationWithFeedItemOwner;
    @Expose
    private String title;
    @Expose
    @NotNull
    private String topic;
    /**
     * The fully qualified form names the nested EventType declared below, keeping it apart from
     * any other type of the same simple name.
     */
    @Expose
    @NotNull
    private app.events.FeedShareEvent.EventType type;

    /**
     * Each setter assigns without checks and returns this, so a record can be built in one chain,
     * for example new FeedShareEvent().setTopic(t).setType(EventType.QUESTION); fields left out
     * stay null.
     */
    public FeedShareEvent setAchievementName(String achievementName) {
        this.achievementName = achievementName;
        return this;
    }

    public FeedShareEvent setBannerReach(app.events.FeedShareEvent.BannerReach bannerReach) {
        this.bannerReach = bannerReach;
        return this;
    }

    public FeedShareEvent setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public FeedShareEvent setDestination(ShareDestination destination) {
        this.destination = destination;
        return this;
    }

    public FeedShareEvent setLocationCode(String locationCode) {
        this.locationCode = locationCode;
        return this;
    }

    public FeedShareEvent setRawDestination(String rawDestination) {
        this.rawDestination = rawDestination;
        return this;
    }

    public FeedShareEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public FeedShareEvent setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public FeedShareEvent setType(app.events.FeedShareEvent.EventType type) {
        this.type = type;
        return this;
    }

    public FeedShareEvent setRelationWithFeedItemOwner(OwnerRelation relationWithFeedItemOwner) {
        this.relationWithFeedItemOwner = relationWithFeedItemOwner;
        return this;
    }

    public FeedShareEvent setFeedItemOwnerId(String feedItemOwnerId) {
        this.feedItemOwnerId = feedItemOwnerId;
        return this;
    }

    public FeedShareEvent setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
        return this;
    }

    public FeedShareEvent setFeedItemType(FeedItemKind feedItemType) {
        this.feedItemType = feedItemType;
        return this;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Reflects over the thirteen instance fields. The static label maps belong to the nested enums
     * and play no part.
     */
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * Each nested enum has the same shape: constants carry a label, a static block copies every
     * constant into labelMap keyed by that label, and toString returns it.
     */
    public static enum FeedItemKind {

        TEXT_POST("Text Post"),
        PICTURE_POST("Picture Post"),
        LINK_POST("Link Post"),
        GIF_POST("GIF Post"),
        NOT_APPLICABLE("Not Applicable");
        private final String label;
        private static Map<String, FeedItemKind> labelMap = new HashMap<String, FeedItemKind>();

        static {
            FeedItemKind[] all = FeedItemKind.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                FeedItemKind entry = all[i];
                FeedItemKind.labelMap.put(entry.label, entry);
            }
        }

        private FeedItemKind(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }

    public static enum ShareDestination {

        EMAIL("Email"),
        FACEBOOK("Facebook"),
        FACEBOOK_MESSENGER("Facebook Messenger"),
        GOOGLE_PLUS("Google Plus"),
        INSTAGRAM("Instagram"),
        OTHER("Other"),
        DROPBOX("Dropbox"),
        I_CLOUD("iCloud"),
        PHOTOS("Photos"),
        /**
         * This label does not spell the constant name, so code matching on toString must use the
         * label text, not QUIZ_UP.
         */
        QUIZ_UP("SolvoTec"),
        SLACK("Slack"),
        SNAPCHAT("Snapchat"),
        TEXT_MESSAGE("Text Message"),
        TWITTER("Twitter"),
        WHATS_APP("WhatsApp");
        private final String label;
        /**
         * Keys are labels, and the fifteen labels are distinct, so each constant gets its own
         * entry; a repeated label would keep only the last constant put.
         */
        private static Map<String, ShareDestination> labelMap = new HashMap<String, ShareDestination>();

        static {
            ShareDestination[] all = ShareDestination.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                ShareDestination entry = all[i];
                ShareDestination.labelMap.put(entry.label, entry);
            }
        }

        private ShareDestination(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }

    public static enum OwnerRelation {

        OWNER("Owner"),
        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following"),
        NOT_APPLICABLE("Not Applicable");
        private final String label;
        private static Map<String, OwnerRelation> labelMap = new HashMap<String, OwnerRelation>();

        static {
            OwnerRelation[] all = OwnerRelation.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                OwnerRelation entry = all[i];
                OwnerRelation.labelMap.put(entry.label, entry);
            }
        }

        private OwnerRelation(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }

    public static enum EventType {

        ACHIEVEMENT("Achievement"),
        BANNER("Banner"),
        GAME_RESULT("Game Result"),
        TITLE("Title"),
        QUESTION("Question"),
        PROFILE("Profile"),
        FEED_ITEM("Feed Item"),
        TOPIC_PAGE("Topic Page"),
        FRIEND_INVITE("Friend Invite");
        private final String label;
        private static Map<String, EventType> labelMap = new HashMap<String, EventType>();

        static {
            EventType[] all = EventType.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                EventType entry = all[i];
                EventType.labelMap.put(entry.label, entry);
            }
        }

        private EventType(String label) {
            this.label = label;
        }

        /**
         * For example, GAME_RESULT prints as "Game Result", the spaced label, not the constant
         * name.
         */
        public String toString() {
            return this.label;
        }
    }

    public static enum BannerReach {

        COUNTRY("Country"),
        REGION("Region"),
        WORLD("World"),
        NOT_APPLICABLE("Not Applicable");
        private final String label;
        private static Map<String, BannerReach> labelMap = new HashMap<String, BannerReach>();

        static {
            BannerReach[] all = BannerReach.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                BannerReach entry = all[i];
                BannerReach.labelMap.put(entry.label, entry);
            }
        }

        private BannerReach(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }
}
