/*
 * Parcelable holder for a reward popup's data: name, description, slug, image and share URLs,
 * achievement flag, new title and topic slug. writeToParcel and the Parcel constructor must handle
 * the eight fields in the same order, since a Parcel is read back by position. CREATOR is what the
 * Android framework uses to rebuild instances.
 */
package com.solvotec.ui.popupnotifications;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class RewardPopupData implements Parcelable {

    private String name;
    private String description;
    private String slug;
    private String largeImageUrl;
    /**
     * Boxed, so it can hold null before parcelling; after a round trip through a Parcel it is
     * always true or false.
     */
    private Boolean isAchievement;
    private String shareUrl;
    private String newTitle;
    private String topicSlug;

    public RewardPopupData(String name, String description, String slug, String largeImageUrl, Boolean isAchievement, String newTitle, String shareUrl, String topicSlug) {
        this.name = name;
        this.description = description;
        this.slug = slug;
        this.largeImageUrl = largeImageUrl;
        this.isAchievement = isAchievement;
        this.newTitle = newTitle;
        this.shareUrl = shareUrl;
        this.topicSlug = topicSlug;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSlug() {
        return slug;
    }

    public Boolean isAchievement() {
        return isAchievement;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(slug);
        dest.writeString(largeImageUrl);
        // Unboxes isAchievement, so a null value throws NullPointerException here; true is written
        // as 1 and false as 0.
        dest.writeByte((byte) (isAchievement ? 1 : 0));
        dest.writeString(newTitle);
        dest.writeString(shareUrl);
        dest.writeString(topicSlug);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents.
        return 0;
    }

    public static final Parcelable.Creator<RewardPopupData> CREATOR = new Parcelable.Creator<RewardPopupData>() {

        @Override
        public RewardPopupData createFromParcel(@NonNull Parcel source) {
            return new RewardPopupData(source);
        }

        @Override
        @NonNull
        public RewardPopupData[] newArray(int size) {
            return new RewardPopupData[size];
        }
    };

    public RewardPopupData(Parcel in) {
        name = in.readString();
        description = in.readString();
        slug = in.readString();
        largeImageUrl = in.readString();
        // Any byte other than 1 reads back as false.
        isAchievement = (in.readByte() == 1);
        newTitle = in.readString();
        shareUrl = in.readString();
        topicSlug = in.readString();
    }

    public String getNewTitle() {
        return newTitle;
    }

    /**
     * Like the other getters, returns whatever the constructor or Parcel supplied, possibly null.
     */
    public String getTopicSlug() { return topicSlug; }
}
