/*
 * Holds one share event as a mutable object that is filled through chained setters and handled
 * through the Event and GluEvent interfaces. Five nested enums fix the allowed values for share
 * type, destination, feed item type, relation to the feed item owner and banner reach, and each
 * prints a display label through toString. Field annotations drive Gson naming and exposure and
 * Bean Validation checks. Equality, hashing and printing are all derived by reflection from the
 * current field values, so any setter call changes what equals and hashCode return.
 */
package com.solvotec.events;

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

public class Share implements Event, GluEvent {

    /**
     * Kind of content being shared; toString yields the label, not the constant name, so
     * GAME_RESULT prints as "Game Result".
     */
    public enum Type {
        ACHIEVEMENT("Achievement"),
        BANNER("Banner"),
        GAME_RESULT("Game Result"),
        TITLE("Title"),
        QUESTION("Question"),
        PROFILE("Profile"),
        FEED_ITEM("Feed Item"),
        TOPIC_PAGE("Topic Page");

        /**
         * Label-to-constant map shared by all Type constants and filled once when the enum class
         * initializes.
         */
        private static Map<String, Type> typesByLabel = new HashMap<String, Type>();

        static {
            // This block runs after every constant is built and after the map above is created.
            // Enum constructors cannot touch static fields, so the map has to be filled here, and
            // moving this block above the map declaration would meet a null map.
            for (Type value : Type.values()) {
                typesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private Type(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Labels are set explicitly per constant, so QUIZ_UP prints as "SolvoTec" rather than a text
     * built from its name.
     */
    public enum Destination {
    	EMAIL("Email"), 
    	FACEBOOK("Facebook"), 
    	FACEBOOK_MESSENGER("Facebook Messenger"), 
    	GOOGLE_PLUS("Google Plus"), 
    	INSTAGRAM("Instagram"), 
    	OTHER("Other"), 
    	DROPBOX("Dropbox"), 
    	I_CLOUD("iCloud"), 
    	PHOTOS("Photos"), 
    	QUIZ_UP("SolvoTec"), 
    	SLACK("Slack"), 
    	SNAPCHAT("Snapchat"), 
    	TEXT_MESSAGE("Text Message"), 
    	TWITTER("Twitter"), 
    	WHATS_APP("WhatsApp");

        /**
         * A repeated label would leave only the later constant in this map; all fifteen labels
         * here differ.
         */
        private static Map<String, Destination> destinationsByLabel = new HashMap<String, Destination>();

        static {
            for (Destination value : Destination.values()) {
                destinationsByLabel.put(value.label, value);
            }
        }

        private final String label;

        private Destination(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * NOT_APPLICABLE gives the required feedItemType field a value even where none of the post
     * kinds fits.
     */
    public enum FeedItemType {
    	TEXT_POST("Text Post"), 
    	PICTURE_POST("Picture Post"), 
    	LINK_POST("Link Post"), 
    	GIF_POST("GIF Post"), 
    	NOT_APPLICABLE("Not Applicable");

        private static Map<String, FeedItemType> feedItemTypesByLabel = new HashMap<String, FeedItemType>();

        static {
            for (FeedItemType value : FeedItemType.values()) {
                feedItemTypesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private FeedItemType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * This enum has its own map and constants, so its NOT_APPLICABLE is a different value from
     * FeedItemType.NOT_APPLICABLE and cannot stand in for it.
     */
    public enum RelationWithFeedItemOwner {
    	OWNER("Owner"), 
    	FOLLOWING("Following"), 
    	NOT_FOLLOWING("Not Following"), 
    	NOT_APPLICABLE("Not Applicable");

        private static Map<String, RelationWithFeedItemOwner> ownersByLabel = new HashMap<String, RelationWithFeedItemOwner>();

        static {
            for (RelationWithFeedItemOwner value : RelationWithFeedItemOwner.values()) {
                ownersByLabel.put(value.label, value);
            }
        }

        private final String label;

        private RelationWithFeedItemOwner(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum BannerReach {
    	COUNTRY("Country"), 
    	REGION("Region"), 
    	WORLD("World"), 
    	NOT_APPLICABLE("Not Applicable");

        private static Map<String, BannerReach> reachesByLabel = new HashMap<String, BannerReach>();

        static {
            for (BannerReach value : BannerReach.values()) {
                reachesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private BannerReach(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }


    @SerializedName("achievement_name")
    @Expose
    @NotNull
    private String achievementName;
    
    @SerializedName("banner_reach")
    @Expose
    @NotNull
    private Share.BannerReach bannerReach;
    
    @SerializedName("current_scene")
    @Expose
    @NotNull
    private String currentScene;
    
    @Expose
    @NotNull
    private Share.Destination destination;
    
	@SerializedName("feed_item_id")
    @Expose
    @NotNull
    private String feedItemId;
    
    @SerializedName("feed_item_owner_id")
    @Expose
    @NotNull
    private String feedItemOwnerId;
    
    @SerializedName("feed_item_type")
    @Expose
    @NotNull
    private Share.FeedItemType feedItemType;
    
    @SerializedName("location_code")
    @Expose
    @NotNull
    private String locationCode;
    
    @SerializedName("raw_destination")
    @Expose
    @NotNull
    private String rawDestination;
    
    @SerializedName("relation_with_feed_item_owner")
    @Expose
    @NotNull
    private Share.RelationWithFeedItemOwner relationWithFeedItemOwner;
    @Expose
    private String title;
    @Expose
    @NotNull
    private String topic;
    @Expose
    @NotNull
    private Share.Type type;
    
    /**
     * Each setter stores its argument and returns this, so a share can be built in one chain such
     * as new Share().setType(Share.Type.TITLE).setTopic(t).
     */
    public Share setAchievementName(String achievementName) {
        this.achievementName = achievementName;
        return this;
    }

    public Share setBannerReach(Share.BannerReach bannerReach) {
        this.bannerReach = bannerReach;
        return this;
    }

    public Share setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public Share setDestination(Share.Destination destination) {
        this.destination = destination;
        return this;
    }

    public Share setLocationCode(String locationCode) {
        this.locationCode = locationCode;
        return this;
    }

    public Share setRawDestination(String rawDestination) {
        this.rawDestination = rawDestination;
        return this;
    }

    public Share setTitle(String title) {
        this.title = title;
        return this;
    }

    public Share setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public Share setType(Share.Type type) {
        this.type = type;
        return this;
    }

    public Share setRelationWithFeedItemOwner(Share.RelationWithFeedItemOwner relationWithFeedItemOwner) {
        this.relationWithFeedItemOwner = relationWithFeedItemOwner;
        return this;
    }

    public Share setFeedItemOwnerId(String feedItemOwnerId) {
        this.feedItemOwnerId = feedItemOwnerId;
        return this;
    }

    public Share setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
        return this;
    }

    public Share setFeedItemType(Share.FeedItemType feedItemType) {
        this.feedItemType = feedItemType;
        return this;
    }

    /**
     * Prints every instance field by reflection; enum fields appear as their labels because their
     * toString is overridden.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Built by reflection over all non-static, non-transient fields, matching equals. A Share
     * mutated after being put in a HashSet or used as a HashMap key stays filed under its old
     * hash.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Compares field by field through reflection, so two distinct shares built with the same
     * setter values are equal.
     */
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
