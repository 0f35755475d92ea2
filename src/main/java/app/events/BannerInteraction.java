/*
 * Holds one event record whose fields are filled through chained setters and then written out by
 * Gson. Every field carries @Expose, so Gson writes it when built to honour that annotation, and
 * @SerializedName supplies the snake_case JSON key where it differs from the Java name. The
 * @NotNull and @DecimalMin constraints are checked only when a Bean Validation validator is run on
 * the object; the setters accept any value, including null. toString, hashCode and equals all work
 * by reflection over the instance fields. The nested enums give the allowed values for the type,
 * response, rank and scope fields, and each prints a readable label.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts as
 * null until its setter is called.
 */
public class BannerInteraction
    implements Event, GluEvent
{

    @Expose
    @NotNull
    private Double price;
    @Expose
    @NotNull
    private String topic;
    @Expose
    @SerializedName("banner_time_scope")
    @NotNull
    private TimeScope bannerTimeScope;
    @Expose
    @NotNull
    private EventType type;
    @Expose
    @SerializedName("consecutive_days")
    @NotNull
    private Integer consecutiveDays;
    @Expose
    @SerializedName("boost_level")
    @NotNull
    private Double boostLevel;
    @Expose
    @SerializedName("level_in_topic")
    @DecimalMin("-1")
    @NotNull
    private Integer levelInTopic;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("level_of_title")
    @NotNull
    private Integer levelOfTitle;
    /**
     * Follows the same rule as levelInTopic: -1 is the lowest value a validator accepts.
     */
    @Expose
    @SerializedName("live_chat_minimum_level")
    @DecimalMin("-1")
    @NotNull
    private Integer liveChatMinimumLevel;
    @Expose
    @SerializedName("banner_rank")
    @NotNull
    private BannerRank bannerRank;
    @Expose
    @NotNull
    private String title;
    /**
     * Declared as Object, so any type can be stored here. Equality then depends on the runtime
     * type: Integer 1 and Double 1.0 are not equal, so two events that differ only in this way
     * compare unequal.
     */
    @Expose
    @SerializedName("proportion_of_month_elapsed")
    @NotNull
    private Object proportionOfMonthElapsed;
    @Expose
    @NotNull
    private BannerInteraction.BannerResponse response;
    @Expose
    @SerializedName("banner_location_code")
    @NotNull
    private String bannerLocationCode;
    @Expose
    @SerializedName("banner_location_scope")
    @NotNull
    private LocationScope bannerLocationScope;

    /**
     * Each setter stores its argument unchanged and returns this, so calls can chain, e.g. new
     * BannerInteraction().setTopic(t).setTitle(s). No range check happens here.
     */
    public BannerInteraction setBannerTimeScope(TimeScope bannerTimeScope) {
        this.bannerTimeScope = bannerTimeScope;
        return this;
    }

    public BannerInteraction setBannerRank(BannerRank bannerRank) {
        this.bannerRank = bannerRank;
        return this;
    }

    public BannerInteraction setBannerLocationScope(LocationScope bannerLocationScope) {
        this.bannerLocationScope = bannerLocationScope;
        return this;
    }

    public BannerInteraction setBannerLocationCode(String bannerLocationCode) {
        this.bannerLocationCode = bannerLocationCode;
        return this;
    }

    public BannerInteraction setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public BannerInteraction setType(EventType type) {
        this.type = type;
        return this;
    }

    public BannerInteraction setConsecutiveDays(Integer consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
        return this;
    }

    public BannerInteraction setBoostLevel(Double boostLevel) {
        this.boostLevel = boostLevel;
        return this;
    }

    public BannerInteraction setLevelInTopic(Integer levelInTopic) {
        this.levelInTopic = levelInTopic;
        return this;
    }

    public BannerInteraction setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public BannerInteraction setTitle(String title) {
        this.title = title;
        return this;
    }

    public BannerInteraction setLevelOfTitle(Integer levelOfTitle) {
        this.levelOfTitle = levelOfTitle;
        return this;
    }

    public BannerInteraction setLiveChatMinimumLevel(Integer liveChatMinimumLevel) {
        this.liveChatMinimumLevel = liveChatMinimumLevel;
        return this;
    }

    /**
     * Accepts any object, since the field has no narrower type.
     */
    public BannerInteraction setProportionOfMonthElapsed(Object proportionOfMonthElapsed) {
        this.proportionOfMonthElapsed = proportionOfMonthElapsed;
        return this;
    }

    public BannerInteraction setResponse(BannerResponse response) {
        this.response = response;
        return this;
    }

    public BannerInteraction setPrice(Double price) {
        this.price = price;
        return this;
    }

    @Override
	public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash is built from all instance fields, so changing any field after the object is
        // used as a HashMap key or HashSet member leaves it in the wrong bucket.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // Compares field by field using each value's equals. Two fresh instances with all fields
        // null are equal, and Double fields follow Double.equals, so 0.0 and -0.0 differ.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * Each constant carries a display label that toString returns in place of the constant name.
     */
    public enum EventType {

        ACHIEVEMENT_EARNED("Achievement Earned"),
        BANNER_EARNED("Banner Earned"),
        CHALLENGE_RECEIVED("Challenge Received"),
        TRIVIA_RECEIVED("Trivia Received"),
        WALLPOST_RECEIVED("Wallpost Received"),
        MERCHANDISE_UNLOCKED("Merchandise Unlocked"),
        TITLE_EARNED("Title Earned"),
        WELCOME_GAME("Welcome Game"),
        DAILY_REWARD_EARNED("Daily Reward Earned"),
        FIRST_DAY_REWARD_EARNED("First Day Reward Earned"),
        LIVE_CHAT_LEVEL_RESTRICTION("Live Chat Level Restriction"),
        LIVE_CHAT_ACCEPT_TERMS("Live Chat Accept Terms"),
        OUT_OF_SPM_ENERGY("Out of SPM Energy"),
        OUT_OF_SPM_ENERGY_AND_GEMS("Out of SPM Energy and Gems"),
        GPNS_SIMPLE_MESSAGE("GPNS Simple Message"),
        WON_TRIVIA_MATCH("Won Trivia Match"),
        TOURNAMENT_REWARD_EARNED("Tournament Reward Earned"),
        FOLLOW_VIA_INVITE("Follow via Invite");
        /**
         * Maps each label to its constant. Its initializer runs after all the constants are built,
         * which is why it is filled in the static block below and not in the constructor.
         */
        private final static Map<String, BannerInteraction.EventType> typesByLabel = new HashMap<String, BannerInteraction.EventType>();
        private final String label;

        /**
         * The constructor only stores the label. Adding the constant to typesByLabel here would
         * fail, because that static field is still null while the constants are being created.
         */
        private EventType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            // Runs once, when the class is initialized, after the map exists. The labels are
            // distinct, so no put overwrites an earlier constant.
            for (BannerInteraction.EventType type: values()) {
                typesByLabel.put(type.label, type);
            }
        }

    }

    /**
     * Lists the allowed values for the response field; the label and lookup-map setup works as in
     * EventType.
     */
    public enum BannerResponse {

        ACCEPT("Accept"),
        DISMISS("Dismiss"),
        SHARE("Share"),
        USE_NEW_TITLE("Use New Title"),
        DONT_SHOW("Dont Show"),
        DECLINE("Decline"),
        BUY_GEM_PACK("Buy Gem Pack"),
        BUY_COIN_PACK("Buy Coin Pack"),
        BUY_TICKET_PACK("Buy Ticket Pack"),
        GO_TO_STORE("Go to Store"),
        ACCEPT_WON_TRIVIA_MATCH("Accept Won Trivia Match"),
        JOIN_THEM_NOW("Join Them Now"),
        VIEW_NOW("View Now");
        private final static Map<String, BannerInteraction.BannerResponse> responsesByLabel = new HashMap<String, BannerInteraction.BannerResponse>();
        private final String label;

        private BannerResponse(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            for (BannerInteraction.BannerResponse type: values()) {
                responsesByLabel.put(type.label, type);
            }
        }

    }

    public enum TimeScope {

        MONTHLY("Monthly"),
        ALL_TIME("All-Time"),
        NOT_APPLICABLE("Not Applicable");
        private final static Map<String, BannerInteraction.TimeScope> byLabel = new HashMap<String, BannerInteraction.TimeScope>();
        private final String label;

        private TimeScope(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            for (BannerInteraction.TimeScope type: values()) {
                byLabel.put(type.label, type);
            }
        }

    }

    public enum BannerRank {

        /**
         * A Java identifier cannot start with a digit, so the constant names take a leading
         * underscore, and the label holds the readable form 1st.
         */
        _1_ST("1st"),
        _2_ND("2nd"),
        _3_RD("3rd"),
        TOP_10("Top 10"),
        NOT_APPLICABLE("Not Applicable");
        private final static Map<String, BannerInteraction.BannerRank> byLabel = new HashMap<String, BannerInteraction.BannerRank>();
        private final String label;

        private BannerRank(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            for (BannerInteraction.BannerRank type: values()) {
                byLabel.put(type.label, type);
            }
        }

    }

    /**
     * Lists the allowed values for bannerLocationScope. Its NOT_APPLICABLE is a different constant
     * from TimeScope.NOT_APPLICABLE and BannerRank.NOT_APPLICABLE, even though all three share the
     * same label.
     */
    public enum LocationScope {

        COUNTRY("Country"),
        REGION("Region"),
        WORLD("World"),
        NOT_APPLICABLE("Not Applicable");
        private final static Map<String, BannerInteraction.LocationScope> byLabel = new HashMap<String, BannerInteraction.LocationScope>();
        private final String label;

        private LocationScope(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            for (BannerInteraction.LocationScope type: values()) {
                byLabel.put(type.label, type);
            }
        }

    }

}
