/*
 * Holds the display state for a topic header and extends TopicUi with follower, rating, progress,
 * level, creator and chat fields, moving between Android components as a Parcelable. Two
 * constructors fill it from raw values. Both clamp negative follower counts to zero and turn a
 * completion fraction into a percentage capped at 100, while only the longer one sets the creator,
 * type, language and date fields. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, after TopicUi's own fields, so the two must be changed together.
 * setFollowed is the only mutator: it keeps followersCount in step with the follow state, while
 * originalFollowersCount keeps the constructed value.
 */
package com.solvotec.ui.card.topic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.play.entities.TopicUi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TopicHeaderDataUi extends TopicUi {

    /**
     * Android uses this static CREATOR to rebuild instances, and createFromParcel delegates to the
     * Parcel constructor, which must read fields in writeToParcel's order.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public TopicHeaderDataUi createFromParcel(Parcel in) {
            return new TopicHeaderDataUi(in);
        }

        @Override
        public TopicHeaderDataUi[] newArray(int size) {
            return new TopicHeaderDataUi[size];
        }
    };

    /**
     * Follower count as received, after clamping; setFollowed never changes it, so it stays the
     * baseline while followersCount moves by one per follow toggle.
     */
    private long originalFollowersCount;
    private long followersCount;
    private long ratingsCount;
    private double rating;
    private int yourRating;
    /**
     * Stored on a 0-100 scale, not as the fraction passed to the constructors.
     */
    private double questionsCompletedPercentage;
    private int questionsSeenCount;
    private int totalQuestionsCount;
    private boolean isFollowed;
    private int lvlInTopic;
    private List<Integer> titlesAtLevels;
    private String wallpaperUrl;
    /**
     * Editorial is what the shorter constructor leaves here, since it takes no type; the Parcel
     * constructor also keeps it whenever -1 was written, so a null type written to a parcel reads
     * back as Editorial.
     */
    private TopicType topicType = TopicType.Editorial;
    private String language;
    private String createdBy;
    private String creatorId;
    private Date creationDate;
    private String creatorProfileUrl;
    private boolean hasLiveChat;
    private String playerLocale;
    private int isFromPlayNow;

    /**
     * Leaves creator, language, creation date and creator profile URL null and topicType at
     * Editorial.
     */
    public TopicHeaderDataUi(String id, String name, String color, String logoUrl, String wallpaperUrl,
                             long followersCount, long ratingsCount, double rating, int yourRating,
                             double questionsCompletedPercentage, int questionsSeenCount, int totalQuestions,
                             String newInvitationId, boolean isFollowed, int lvl, List<Integer> titles,
                             long lastPlayed, boolean hasLiveChat, String playerLocale, int isFromPlayNow,
                             int translateSearchTopicsQuestionsEnabled) {
        super(newInvitationId, id, name, logoUrl, color, lastPlayed, translateSearchTopicsQuestionsEnabled);
        this.wallpaperUrl = wallpaperUrl;

        // negative counts are clamped to zero
        if (followersCount < 0) {
            followersCount = 0;
        }
        // Both counts start equal and only diverge through setFollowed.
        this.originalFollowersCount = followersCount;
        this.followersCount = this.originalFollowersCount;

        this.ratingsCount = ratingsCount;
        this.rating = rating;
        this.yourRating = yourRating;
        // The input is a fraction: 0.42 becomes 42.0, and 1.3 becomes 130.0, which is then capped
        // to 100; a negative input stays negative.
        this.questionsCompletedPercentage = Math.min(questionsCompletedPercentage * 100, 100);
        this.questionsSeenCount = questionsSeenCount;
        this.totalQuestionsCount = totalQuestions;
        this.isFollowed = isFollowed;
        this.lvlInTopic = lvl;
        this.titlesAtLevels = titles;
        this.hasLiveChat = hasLiveChat;
        this.playerLocale = playerLocale;
        this.isFromPlayNow = isFromPlayNow;
    }

    /**
     * Applies the same clamping and percentage scaling as the shorter constructor and also sets
     * type, language, creator and creation date; a null topicType here replaces the Editorial
     * default with null.
     */
    @SuppressWarnings("checkstyle:parameternumber")
    public TopicHeaderDataUi(String id, String name, String color, String logoUrl, String wallpaperUrl,
                             String creatorProfileUrl, long followersCount, long ratingsCount, double rating,
                             int yourRating, double questionsCompletedPercentage, int questionsSeenCount,
                             int totalQuestions, String newInvitationId, boolean isFollowed, int lvl,
                             List<Integer> titles, long lastPlayed, TopicType topicType, String language,
                             String createdBy, Date creationDate, String creatorId, boolean hasLiveChat,
                             String playerLocale, int isFromPlayNow, int translateSearchTopicsQuestionsEnabled) {
        super(newInvitationId, id, name, logoUrl, color, lastPlayed, translateSearchTopicsQuestionsEnabled);
        this.wallpaperUrl = wallpaperUrl;

        // negative counts are clamped to zero
        if (followersCount < 0) {
            followersCount = 0;
        }

        this.originalFollowersCount = followersCount;
        this.followersCount = this.originalFollowersCount;

        this.ratingsCount = ratingsCount;
        this.rating = rating;
        this.yourRating = yourRating;
        this.questionsCompletedPercentage = Math.min(questionsCompletedPercentage * 100, 100);
        this.questionsSeenCount = questionsSeenCount;
        this.totalQuestionsCount = totalQuestions;
        this.isFollowed = isFollowed;
        this.lvlInTopic = lvl;
        this.titlesAtLevels = titles;
        this.topicType = topicType;
        this.language = language;
        this.createdBy = createdBy;
        this.creationDate = creationDate;
        this.creatorProfileUrl = creatorProfileUrl;
        this.creatorId = creatorId;
        this.hasLiveChat = hasLiveChat;
        this.playerLocale = playerLocale;
        this.isFromPlayNow = isFromPlayNow;
    }

    /**
     * Reads TopicUi's fields through super, then this class's fields in writeToParcel's order;
     * reordering either side alone would misread every later value.
     */
    protected TopicHeaderDataUi(Parcel in) {
        super(in);
        wallpaperUrl = in.readString();
        originalFollowersCount = in.readLong();
        followersCount = in.readLong();
        ratingsCount = in.readLong();
        rating = in.readDouble();
        yourRating = in.readInt();
        questionsCompletedPercentage = in.readDouble();
        questionsSeenCount = in.readInt();
        isFollowed = in.readByte() == 1;
        lvlInTopic = in.readInt();
        totalQuestionsCount = in.readInt();
        // A size of -1 marks a null list and leaves titlesAtLevels null, while 0 gives an empty
        // list; for example, [2, 5] is written as 2, 2, 5 and reads back as a two-element list.
        int titlesSize = in.readInt();
        if (titlesSize >= 0) {
            titlesAtLevels = new ArrayList<>();
            for (int i = 0; i < titlesSize; i++) {
                titlesAtLevels.add(in.readInt());
            }
        }

        // The type is stored by ordinal, so reordering the TopicType constants changes what
        // parceled values mean.
        int topicTypeIndex = in.readInt();
        if (topicTypeIndex >= 0) {
            topicType = TopicType.values()[topicTypeIndex];
        }

        language = in.readString();
        createdBy = in.readString();
        creatorId = in.readString();
        // -1 stands for a null date, so any negative millis value reads back as a null
        // creationDate.
        long creationDateMillis = in.readLong();
        if (creationDateMillis >= 0) {
            creationDate = new Date(creationDateMillis);
        }

        creatorProfileUrl = in.readString();
        hasLiveChat = in.readByte() == 1;
        playerLocale = in.readString();
        isFromPlayNow = in.readInt();
    }

    /**
     * Writes the superclass fields first, then this class's fields; each boolean is one byte, 1
     * for true, and a null list, type or date is written as the -1 marker that the Parcel
     * constructor checks for.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(wallpaperUrl);
        dest.writeLong(originalFollowersCount);
        dest.writeLong(followersCount);
        dest.writeLong(ratingsCount);
        dest.writeDouble(rating);
        dest.writeInt(yourRating);
        dest.writeDouble(questionsCompletedPercentage);
        dest.writeInt(questionsSeenCount);
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeInt(lvlInTopic);
        dest.writeInt(totalQuestionsCount);
        dest.writeInt(titlesAtLevels == null ? -1 : titlesAtLevels.size());

        if (titlesAtLevels != null) {
            for (Integer title : titlesAtLevels) {
                dest.writeInt(title);
            }
        }

        dest.writeInt(topicType != null ? topicType.ordinal() : -1);
        dest.writeString(language);
        dest.writeString(createdBy);
        dest.writeString(creatorId);
        dest.writeLong(creationDate == null ? -1 : creationDate.getTime());
        dest.writeString(creatorProfileUrl);
        dest.writeByte((byte) (hasLiveChat ? 1 : 0));
        dest.writeString(playerLocale);
        dest.writeInt(isFromPlayNow);
    }

    public String getWallpaperUrl() {
        return wallpaperUrl;
    }

    /**
     * Returns the live count including local follow toggles, not the constructed value.
     */
    public long getFollowersCount() {
        return followersCount;
    }

    public long getRatingsCount() {
        return ratingsCount;
    }

    public double getRating() {
        return rating;
    }

    public int getYourRating() {
        return yourRating;
    }

    /**
     * Already scaled to 0-100 by the constructor or carried as-is through the parcel.
     */
    public double getQuestionsCompletedPercentage() {
        return questionsCompletedPercentage;
    }

    public int getLvlInTopic() {
        return lvlInTopic;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    /**
     * Returns early when the state is unchanged, so repeated calls cannot count twice; otherwise
     * the count moves by one and is floored at zero. For example, count 0 followed then unfollowed
     * gives 1 then 0, and unfollowing an object built as followed with count 0 leaves 0.
     */
    public void setFollowed(boolean isFollowedNow) {
        if (this.isFollowed == isFollowedNow) {
            return;
        }

        this.isFollowed = isFollowedNow;
        this.followersCount += (isFollowedNow ? 1 : -1);

        if (this.followersCount < 0) {
            this.followersCount = 0;
        }
    }

    public int getTotalQuestionsCount() {
        return totalQuestionsCount;
    }

    /**
     * Returns the stored list itself, or null when none was given or a null list was parceled.
     */
    public List<Integer> getTitlesAtLevels() {
        return titlesAtLevels;
    }

    /**
     * May be null, either because the shorter constructor was used or because a negative time was
     * parceled.
     */
    public Date getCreationDate() {
        return creationDate;
    }

    public TopicType getTopicType() {
        return topicType;
    }

    public String getLanguage() {
        return language;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatorProfileUrl() {
        return creatorProfileUrl;
    }

    public boolean hasLiveChat() {
        return hasLiveChat;
    }

    public String getPlayerLocale() {
        return playerLocale;
    }

    public int getIsFromPlayNow() {
        return isFromPlayNow;
    }

}
