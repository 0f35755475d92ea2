/*
 * Holds the display state of one feed card as public fields that constructors and callers set
 * directly, and carries that state across Android Parcels. Visibilities are stored as View.VISIBLE
 * or View.GONE. getPictureType derives the picture layout from type and bigPictureUrl. List data
 * such as profile pictures and participants is kept as one comma-joined string and split again
 * when read. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and enums travel as ordinals. Subclasses preset type and visibilities in their own
 * constructors and reuse the Parcel constructor unchanged.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.play.entities.PlayUserUi;
import com.solvotec.ui.play.entities.TopicUi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class FeedItemUi implements Parcelable, Comparable<FeedItemUi> {

    /**
     * Separator that flattens the profile-picture and participant lists into one string. An entry
     * that itself contains a comma comes back as two entries.
     */
    public static final String DELIMITER = ",";

    public StyledText mainLabel;
    public long timestamp;
    public String tag;
    public Integer commentCount;
    public Integer likeCount;
    public boolean hasLiked;
    public boolean hasCommented;
    public Type type;
    public String bigPictureUrl;
    public String mediumPictureUrl;
    public String smallPictureUrl;
    /**
     * Comma-joined form of the profile-picture list, kept as one String so it goes through the
     * parcel in a single writeString call. Access it through setProfilePictureUrls and
     * getProfilePictureUrls.
     */
    private String profilePictureUrls;
    public String contentUrl;
    public ContentType contentType;
    public float contentHeightToWidth;
    public boolean disableFeedbackContentImage;

    /**
     * flagVisibility, contentVisibility and profilePictureRowVisibility hold View.VISIBLE or
     * View.GONE as chosen by the constructors.
     */
    public int flagVisibility;
    public int contentVisibility;
    public int profilePictureRowVisibility;
    public int subTextVisibility;
    public String bigPictureProfileId;
    public String mediumPictureProfileId;
    public String smallPictureProfileId;

    public String sortedBy;
    public String loggedInPlayerId;
    public String authorId;
    public String authorName;
    public PlayUserUi playBtnData;
    public TopicUi topic;
    /**
     * Uses the same comma-joined storage as profilePictureUrls and is read and written through
     * getParticipants and setParticipants.
     */
    private String participants;
    public String linkTitle;
    public String linkUrl;
    public String linkDescription;
    public String linkThumbnailUrl;
    public FeedItemUi reShareFeedItem;
    public String typeString;
    public String sceneTitle;
    /**
     * Sort key used by compareTo.
     */
    public int position;
    public boolean isHidden;
    @Nullable
    public StyledText postedText;

    public FeedItemUi() {

    }

    public FeedItemUi(StyledText text,
                      String smallPictureUrl,
                      String mediumPictureUrl,
                      String bigPictureUrl,
                      String contentUrl,
                      long timestamp,
                      List<String> pictureUrls,
                      Integer commentCount,
                      Integer likeCount,
                      boolean hasLiked,
                      boolean hasCommented,
                      boolean flag,
                      Type type,
                      Object tag,
                      ContentType contentType) {
        // Passes a null postedText to the full constructor.
        this(text, null, smallPictureUrl, mediumPictureUrl, bigPictureUrl, contentUrl, timestamp, pictureUrls, commentCount, likeCount, hasLiked, hasCommented, flag, type, tag, contentType);
    }

    public FeedItemUi(StyledText text,
                      @Nullable StyledText postedText,
                      String smallPictureUrl,
                      String mediumPictureUrl,
                      String bigPictureUrl,
                      String contentUrl,
                      long timestamp,
                      List<String> pictureUrls,
                      Integer commentCount,
                      Integer likeCount,
                      boolean hasLiked,
                      boolean hasCommented,
                      boolean flag,
                      Type type,
                      Object tag,
                      ContentType contentType) {
        this.mainLabel = text;
        this.postedText = postedText;
        this.timestamp = timestamp;
        // String.valueOf turns a null tag into the text "null" rather than a null field, and a
        // number such as 42 into "42".
        this.tag = String.valueOf(tag);
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.hasLiked = hasLiked;
        this.hasCommented = hasCommented;
        this.type = type;
        this.bigPictureUrl = bigPictureUrl;
        this.mediumPictureUrl = mediumPictureUrl;
        this.smallPictureUrl = smallPictureUrl;
        this.setProfilePictureUrls(pictureUrls);
        this.contentUrl = contentUrl;
        this.contentType = contentType;
        // Each visibility follows from its input: a true flag shows the flag, a null contentUrl
        // hides the content area, and a null pictureUrls hides the picture row. An empty list
        // still leaves the row VISIBLE.
        if (flag) {
            flagVisibility = VISIBLE;
        } else {
            flagVisibility = GONE;
        }
        if (contentUrl == null) {
            contentVisibility = GONE;
        } else {
            contentVisibility = VISIBLE;
        }
        if (pictureUrls == null) {
            profilePictureRowVisibility = GONE;
        } else {
            profilePictureRowVisibility = VISIBLE;
        }
    }

    /* Parcelable methods */

    protected FeedItemUi(Parcel in) {
        // Reads fields in the same order writeToParcel wrote them; changing the order on one side
        // only shifts every later field. Fields that are not written, such as authorId, topic,
        // participants, position and the link fields, come back at their defaults.
        this.mainLabel = in.readParcelable(StyledText.class.getClassLoader());
        this.timestamp = in.readLong();
        this.tag = in.readString();
        this.commentCount = in.readInt();
        this.likeCount = in.readInt();
        this.hasLiked = in.readByte() != 0;
        this.hasCommented = in.readByte() != 0;
        int tmpType = in.readInt();
        // The ordinal written by writeToParcel indexes Type.values(), so inserting or reordering
        // constants changes which type a stored number maps to.
        this.type = Type.values()[tmpType];
        this.bigPictureUrl = in.readString();
        this.mediumPictureUrl = in.readString();
        this.smallPictureUrl = in.readString();
        this.profilePictureUrls = in.readString();
        this.contentUrl = in.readString();
        this.flagVisibility = in.readInt();
        this.contentVisibility = in.readInt();
        this.profilePictureRowVisibility = in.readInt();
        this.loggedInPlayerId = in.readString();
        this.sceneTitle = in.readString();
        this.postedText = in.readParcelable(StyledText.class.getClassLoader());
        int tmpContentType = in.readInt();
        // -1 is the marker writeToParcel uses for a null contentType.
        this.contentType = tmpContentType == -1 ? null : ContentType.values()[tmpContentType];
        this.contentHeightToWidth = in.readFloat();
    }

    public int getCommentCount() {
        // A count that was never set reads as zero.
        return commentCount == null ? 0 : commentCount;
    }

    /**
     * For the first group of types the layout depends only on bigPictureUrl: a POST with
     * bigPictureUrl null gives MEDIUM_PROFILE_SMALL_TOPIC, and with it set gives LARGE_PROFILE.
     * type must be set, because switching on a null enum throws NullPointerException.
     */
    public PictureType getPictureType() {
        switch (type) {
            case FRIENDS_PLAYED:
            case PLAYED:
            case BANNER:
            case FRIEND_LEVELED:
            case POST:
                return bigPictureUrl == null ?
                        PictureType.MEDIUM_PROFILE_SMALL_TOPIC :
                        PictureType.LARGE_PROFILE;
            case ACHIEVEMENT:
                return PictureType.MEDIUM_PROFILE_SMALL_ACHIEVEMENT;
            case FRIENDS_FOLLOWING:
                return PictureType.MEDIUM_PROFILE_SMALL_PROFILE;
            case TOPIC_UPDATED:
            case RANKING_OUSTED:
            case RECOMMENDED_TOPIC:
                return PictureType.LARGE_TOPIC;
            // Types not listed, such as CHANGED_PICTURE, FRIEND_JOINED or MANY, land here.
            default:
                return PictureType.LARGE_PROFILE;
        }
    }

    public void setProfilePictureUrls(List<String> urls) {
        // A null list stays null, so getProfilePictureUrls can return null. Otherwise the entries
        // are joined; for example, ["a","b"] becomes "a,b".
        this.profilePictureUrls = urls == null ? null : TextUtils.join(DELIMITER, urls);
    }

    public List<String> getProfilePictureUrls() {
        // Arrays.asList returns a fixed-size list, so callers can't add or remove entries. "a,b"
        // comes back as ["a","b"].
        return profilePictureUrls == null
                ? null
                : Arrays.asList(profilePictureUrls.split(DELIMITER));
    }

    /**
     * Unlike getProfilePictureUrls, this copies the split into a new ArrayList, so the result can
     * be changed. Changes are stored only when passed back to setParticipants.
     */
    public ArrayList<String> getParticipants() {
        return participants == null
                ? null
                : new ArrayList<>(Arrays.asList(participants.split(DELIMITER)));
    }

    public void setParticipants(ArrayList<String> participants) {
        this.participants = participants == null ? null : TextUtils.join(DELIMITER, participants);
    }

    public boolean shallShowPlayButton() {
        // True when a topic is attached, or when someone other than the logged-in player appears
        // among the participants.
        return topic != null || otherPlayerParticipated();
    }

    /**
     * Returns false when participants is null. Otherwise loggedInPlayerId must be set. Ids are
     * compared ignoring case: with logged-in id "p1", the participants ["P1","p1"] give false,
     * while ["p1","p2"] give true at "p2".
     */
    public boolean otherPlayerParticipated() {
        ArrayList<String> participants = getParticipants();
        if (participants != null) {
            for (String id : participants) {
                if (!this.loggedInPlayerId.equalsIgnoreCase(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isMyFeedItem() {
        // loggedInPlayerId must be non-null. This match is case-sensitive, unlike the one in
        // otherPlayerParticipated.
        return loggedInPlayerId.equals(this.authorId);
    }

    @Override
    public int compareTo(@NonNull FeedItemUi another) {
        // Sorts by ascending position: positions 3 and 5 give -2, so the item at 3 comes first.
        return position - another.position;
    }

    public float getHeightToWidthRatio() {
        return contentHeightToWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor's read order, field for field.
        dest.writeParcelable(this.mainLabel, flags);
        dest.writeLong(this.timestamp);
        dest.writeString(this.tag);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.likeCount);
        dest.writeByte((byte) (this.hasLiked ? 1 : 0));
        dest.writeByte((byte) (this.hasCommented ? 1 : 0));
        // type must be set; its ordinal is decoded through Type.values() on read.
        dest.writeInt(this.type.ordinal());
        dest.writeString(this.bigPictureUrl);
        dest.writeString(this.mediumPictureUrl);
        dest.writeString(this.smallPictureUrl);
        dest.writeString(this.profilePictureUrls);
        dest.writeString(this.contentUrl);
        dest.writeInt(this.flagVisibility);
        dest.writeInt(this.contentVisibility);
        dest.writeInt(this.profilePictureRowVisibility);
        dest.writeString(this.loggedInPlayerId);
        dest.writeString(this.sceneTitle);
        dest.writeParcelable(this.postedText, flags);
        // Real ordinals start at 0, so -1 can stand for a null contentType.
        dest.writeInt(this.contentType == null ? -1 : this.contentType.ordinal());
        dest.writeFloat(this.contentHeightToWidth);
    }

    public String getTopicSlug() {
        // Returns null when no topic is attached.
        return topic == null ? null : topic.slug;
    }

    /**
     * Constants are parcelled by ordinal, so their order is part of the parcel format.
     */
    public enum Type {
        ACHIEVEMENT, BANNER, CHANGED_PICTURE, CHANGED_WALLPAPER,
        ELEVATED_RIGHTS, FRIENDS_FOLLOWING, FRIENDS_PLAYED, FRIEND_CHANGED_TITLE,
        FRIEND_JOINED, FRIEND_LEVELED, FRIEND_POSTED, POST,
        RANKING_OUSTED, RECOMMENDED_TOPIC, TOPIC_UPDATED, PLAYED, MANY
    }

    public enum ContentType {
        STATIC_IMAGE, ANIMATED_GIF, LINK, TEXT, RE_SHARE
    }

    public enum PictureType {
        LARGE_PROFILE,
        LARGE_TOPIC,
        MEDIUM_PROFILE_SMALL_PROFILE,
        MEDIUM_PROFILE_SMALL_ACHIEVEMENT,
        MEDIUM_PROFILE_SMALL_TOPIC
    }

    /**
     * Each subclass declares its own CREATOR, so readParcelable rebuilds the subclass rather than
     * a plain FeedItemUi.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public FeedItemUi createFromParcel(Parcel in) {
            return new FeedItemUi(in);
        }

        public FeedItemUi[] newArray(int size) {
            return new FeedItemUi[size];
        }
    };
}
