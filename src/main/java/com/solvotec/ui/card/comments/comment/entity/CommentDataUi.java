/*
 * Holds the display state of one comment in a comments tree and moves it through an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * and the leaf methods let tree code dim or restore the comment by setting alpha.
 */
package com.solvotec.ui.card.comments.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentDataUi implements Parcelable, CommentsTreeLeaf
{
    public String profilePictureUrl;
    public String displayName;
    public String timeStamp;
    public String message;
    public int likeCount;
    public int onlineIndicatorVisibility;
    public int indentationLevel;
    public int leftPadding;
    public boolean playerHasLiked;
    public boolean hasLikes;
    /**
     * isSelected and alpha are not written to the parcel, so a restored copy starts unselected at
     * full opacity.
     */
    public boolean isSelected = false;
    public float alpha = 1.0f;
    public String playerId;
    public String path;
    public String loggedInPlayerId;

    /**
     * Rebuilds instances from a parcel through the Parcel constructor and makes typed arrays of
     * the requested size for the framework.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public CommentDataUi createFromParcel(Parcel in) {
            return new CommentDataUi(in);
        }

        @Override
        public CommentDataUi[] newArray(int size) {
            return new CommentDataUi[size];
        }
    };

    public CommentDataUi() {
    }

    /**
     * Reads each value in the same order writeToParcel writes it, so reordering either side shifts
     * every later field. Booleans come back from one byte, where any nonzero value means true.
     */
    public CommentDataUi(Parcel in) {
        profilePictureUrl = in.readString();
        displayName = in.readString();
        timeStamp = in.readString();
        message = in.readString();
        likeCount = in.readInt();
        onlineIndicatorVisibility = in.readInt();
        indentationLevel = in.readInt();
        leftPadding = in.readInt();
        playerHasLiked = in.readByte() != 0;
        hasLikes = in.readByte() != 0;
        playerId = in.readString();
        path = in.readString();
        loggedInPlayerId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(profilePictureUrl);
        dest.writeString(displayName);
        dest.writeString(timeStamp);
        dest.writeString(message);
        dest.writeInt(likeCount);
        dest.writeInt(onlineIndicatorVisibility);
        dest.writeInt(indentationLevel);
        dest.writeInt(leftPadding);
        // Each boolean takes one byte, 1 or 0, matching the readByte checks in the Parcel
        // constructor.
        dest.writeByte((byte) (playerHasLiked ? 1 : 0));
        dest.writeByte((byte) (hasLikes ? 1 : 0));
        dest.writeString(playerId);
        dest.writeString(path);
        dest.writeString(loggedInPlayerId);
    }

    @Override
    public LeafType getType()
    {
        return LeafType.COMMENT;
    }

    @Override
    public void addAlphaOverlay()
    {
        // Half opacity marks the comment as dimmed, and removeAlphaOverlay restores 1.0.
        alpha = 0.5f;
    }

    @Override
    public void removeAlphaOverlay()
    {
        alpha = 1.0f;
    }

    @Override
    public String getPath()
    {
        return path;
    }

    /**
     * True when the logged-in player wrote this comment. loggedInPlayerId must be non-null,
     * because equals is called on it.
     */
    public boolean isMyComment() {
        return loggedInPlayerId.equals(playerId);
    }

    @Override
    public String toString() {
        // Leaves out isSelected and loggedInPlayerId, so two objects can print alike yet differ in
        // those fields.
        return "CommentDataUi{" +
                "profilePictureUrl='" + profilePictureUrl + '\'' +
                ", displayName='" + displayName + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", message='" + message + '\'' +
                ", likeCount=" + likeCount +
                ", onlineIndicatorVisibility=" + onlineIndicatorVisibility +
                ", indentationLevel=" + indentationLevel +
                ", leftPadding=" + leftPadding +
                ", playerHasLiked=" + playerHasLiked +
                ", hasLikes=" + hasLikes +
                ", alpha=" + alpha +
                ", playerId='" + playerId + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
