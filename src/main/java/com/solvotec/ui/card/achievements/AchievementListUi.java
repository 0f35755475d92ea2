/*
 * Holds one achievement's display data on top of TopicUi: unlock state, sharing fields, a title
 * and a progress range. It can be written to and rebuilt from an Android Parcel. equals and
 * hashCode cover the superclass state plus every field added here.
 */
package com.solvotec.ui.card.achievements;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.play.entities.TopicUi;

/**
 * Achievement Card UI class
 */
public class AchievementListUi extends TopicUi {

    public boolean isUnlocked;
    public String shareUrl;
    public String playerId;
    public String newTitle;
    public int progressStart;
    public int progressEnd;

    public AchievementListUi (String itemKey,
                              String text,
                              String iconUrl,
                              String imageUrl,
                              boolean isUnlocked,
                              String shareUrl,
                              String playerId,
                              String newTitle,
                              int progressStart,
                              int progressEnd) {
        // Passes fixed values for the TopicUi arguments this constructor does not take, so only
        // the key, text and the two URLs come from the caller.
        super(itemKey, text, "", iconUrl, imageUrl, 0L, -1);
        this.isUnlocked = isUnlocked;
        this.shareUrl = shareUrl;
        this.playerId = playerId;
        this.newTitle = newTitle;
        this.progressStart = progressStart;
        this.progressEnd = progressEnd;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the superclass has
     * read its own. Changing the order, or adding a field on only one side, misreads everything
     * after it.
     */
    public AchievementListUi(Parcel in) {
        super(in);
        this.isUnlocked = in.readByte() != 0;
        this.shareUrl = in.readString();
        this.playerId = in.readString();
        this.newTitle = in.readString();
        this.progressStart = in.readInt();
        this.progressEnd = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Stores the flag as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        out.writeByte((byte) (this.isUnlocked ? 1 : 0));
        out.writeString(this.shareUrl);
        out.writeString(this.playerId);
        out.writeString(this.newTitle);
        out.writeInt(this.progressStart);
        out.writeInt(this.progressEnd);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public AchievementListUi createFromParcel(Parcel source) {
            return new AchievementListUi(source);
        }

        @Override
        public AchievementListUi[] newArray(int size) {
            return new AchievementListUi[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        // Comparing classes instead of using instanceof means a subclass instance is never equal
        // to an AchievementListUi.
        if (getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AchievementListUi that = (AchievementListUi) o;

        if (isUnlocked != that.isUnlocked) return false;
        if (shareUrl != null ? !shareUrl.equals(that.shareUrl) : that.shareUrl != null) return false;
        if (playerId != null ? !playerId.equals(that.playerId) : that.playerId != null) return false;
        if (newTitle != null ? !newTitle.equals(that.newTitle) : that.newTitle != null) return false;
        if (progressStart != that.progressStart) return false;
        if (progressEnd != that.progressEnd) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field that equals compares, using
        // multiplier 31; null strings count as 0.
        int result = super.hashCode();
        result = 31 * result + (isUnlocked ? 1 : 0);
        result = 31 * result + (shareUrl != null ? shareUrl.hashCode() : 0);
        result = 31 * result + (playerId != null ? playerId.hashCode() : 0);
        result = 31 * result + (newTitle != null ? newTitle.hashCode() : 0);
        result = 31 * result + progressStart;
        result = 31 * result + progressEnd;
        return result;
    }
}
