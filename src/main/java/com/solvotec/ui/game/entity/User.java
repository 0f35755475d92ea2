/*
 * Holds a player's profile and game data for display: name, pictures, location, title, rank,
 * coins, level, tournament awards, banners and an equipped quizzy with its buff. Subclasses build
 * it directly through the protected constructor or from a Parcel. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, so that an object can be passed
 * between Android components.
 */
package com.solvotec.ui.game.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import com.solvotec.ui.widget.bannerPager.BannerData;

import java.util.ArrayList;
import java.util.List;

public abstract class User implements Parcelable {


    /**
     * Created up front so that readList in the Parcel constructor has a list to add into. readList
     * appends to the list it is given; it does not replace it.
     */
    public List<BannerData> bannerData = new ArrayList<>();
    public String playerId;
    public String playerName;
    public String profilePictureUrl;
    public String wallpaperUrl;
    public String location;
    public String title;
    public int rank;
    public int quizCoins;
    public @DrawableRes int countryFlagResId;
    public boolean isPrivate;
    public int level;
    public String tournamentCrown;
    public String tournamentLaurel;
    public String quizzyName;
    public String quizzyImageUrl;
    public String quizzyBuffDesc;
    public String quizzyBuffImageUrl;
    public int quizzyStarCount;
    public int rp;
    public long ulp;

    /**
     * For subclasses that fill the public fields directly instead of reading them from a Parcel.
     */
    protected User(){}

    /**
     * Reads values in the same order writeToParcel writes them, which differs from the declaration
     * order: countryFlagResId and bannerData come before isPrivate, and level comes before rank.
     * Any field added, removed or moved must change in both methods, or every later value will be
     * read into the wrong field.
     */
    public User(Parcel source) {
        playerId = source.readString();
        playerName = source.readString();
        profilePictureUrl = source.readString();
        wallpaperUrl = source.readString();
        location = source.readString();
        title = source.readString();
        countryFlagResId = source.readInt();
        source.readList(bannerData, BannerData.class.getClassLoader());
        // A boolean travels as one byte. Any nonzero byte reads as true, and the writer only ever
        // emits 1 or 0.
        isPrivate = source.readByte() != 0;
        level = source.readInt();
        rank = source.readInt();
        quizCoins = source.readInt();
        tournamentCrown = source.readString();
        tournamentLaurel = source.readString();
        quizzyName = source.readString();
        quizzyImageUrl = source.readString();
        quizzyBuffDesc = source.readString();
        quizzyBuffImageUrl = source.readString();
        quizzyStarCount = source.readInt();
        rp = source.readInt();
        ulp = source.readLong();
    }

    /**
     * Returns the raw location with no formatting, so a card gets null if none was set.
     */
    public String getLocationStringForCard() {
        return location;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWallpaperUrl(){return wallpaperUrl;}

    @DrawableRes
    public int getCountryFlagResId() {
        return countryFlagResId;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public int getQuizCoins() {
        return quizCoins;
    }

    public String getTournamentCrown() {
        return tournamentCrown;
    }

    public String getTournamentLaurel() {
        return tournamentLaurel;
    }

    public String getQuizzyName() {
        return quizzyName;
    }

    public void setQuizzyName(String quizzyName) {
        this.quizzyName = quizzyName;
    }

    public String getQuizzyImageUrl() {
        return quizzyImageUrl;
    }

    public void setQuizzyImageUrl(String quizzyImageUrl) {
        this.quizzyImageUrl = quizzyImageUrl;
    }

    public String getQuizzyBuffDesc() {
        return quizzyBuffDesc;
    }

    public void setQuizzyBuffDesc(String quizzyBuffDesc) {
        this.quizzyBuffDesc = quizzyBuffDesc;
    }

    public String getQuizzyBuffImageUrl() {
        return quizzyBuffImageUrl;
    }

    public void setQuizzyBuffImageUrl(String quizzyBuffImageUrl) {
        this.quizzyBuffImageUrl = quizzyBuffImageUrl;
    }

    public int getQuizzyStarCount() {
        return quizzyStarCount;
    }

    public void setQuizzyStarCount(int quizzyStarCount) {
        this.quizzyStarCount = quizzyStarCount;
    }

    public int getRp() {
        return rp;
    }

    public void setRp(int rp) {
        this.rp = rp;
    }

    public long getUlp() {
        return ulp;
    }

    public void setUlp(long ulp) {
        this.ulp = ulp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor one step at a time. Strings may be null,
        // and readString returns null for them again.
        dest.writeString(playerId);
        dest.writeString(playerName);
        dest.writeString(profilePictureUrl);
        dest.writeString(wallpaperUrl);
        dest.writeString(location);
        dest.writeString(title);
        dest.writeInt(countryFlagResId);
        // writeList writes each element with writeValue. On the reading side, readList loads the
        // elements with BannerData's class loader.
        dest.writeList(bannerData);
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeInt(level);
        dest.writeInt(rank);
        dest.writeInt(quizCoins);
        dest.writeString(tournamentCrown);
        dest.writeString(tournamentLaurel);
        dest.writeString(quizzyName);
        dest.writeString(quizzyImageUrl);
        dest.writeString(quizzyBuffDesc);
        dest.writeString(quizzyBuffImageUrl);
        dest.writeInt(quizzyStarCount);
        dest.writeInt(rp);
        // ulp is the only long, so it must be written with writeLong and read with readLong.
        // Mixing the two would shift every value after it.
        dest.writeLong(ulp);
    }
}
