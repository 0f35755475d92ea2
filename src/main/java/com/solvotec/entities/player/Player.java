/*
 * Holds the basic fields of a player, with Gson names mapping snake_case JSON keys such as
 * quiz_coins and profile_photo onto Java fields. The nullable Boolean flags are read through
 * accessors that treat null as false. getLink and getPictureUrl derive their values from the id
 * and the profile photo.
 */
package com.solvotec.entities.player;

import com.google.gson.annotations.SerializedName;

import com.solvotec.entities.Image;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Entity representing a player. Basic information that belongs to every player.
 */
public class Player implements Serializable {
    public String id;
    public String name;
    @SerializedName("quiz_coins")
    public int quizCoins;
    public int rank;
    @SerializedName("team_member")
    public boolean isTeamMember;
    public String title;
    @SerializedName("profile_photo")
    public Image profilePhoto;
    @SerializedName("tournament_crown")
    public String tournamentCrown;
    public Location2 location;
    public Image wallpaper;
    public Date lastActivity;

    @SerializedName("private")
    private Boolean isPrivate;
    public Boolean present;

    public List<Banner> banners;

    public Player() {

    }

    /**
     * Sets only these five fields; the rest keep their defaults, such as zero quizCoins and a null
     * profilePhoto.
     */
    public Player(String id, Location2 location, String name, Boolean isPrivate, String title) {
        this.id = id;
        this.location = location;
        this.name = name;
        this.isPrivate = isPrivate;
        this.title = title;
    }

    /**
     * Gets the app scheme link pointing to this player.
     *
     * @return a link for the player.
     */
    public String getLink() {
        return "solvotec://players/" + id;
    }

    public boolean isPresent() {
        return present == null ? false : present;
    }

    public boolean isPrivate() {
        return isPrivate == null ? false : isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * Returns the photo URL unless there is no photo or the URL is the empty string; a null URL
     * comes back as null in either case.
     */
    public String getPictureUrl() {
        return profilePhoto != null && (profilePhoto.url == null || !profilePhoto.url.isEmpty()) ?
                profilePhoto.url : null;
    }

    /**
     * Prints the boxed privacy field, so an unset value shows as null here even though isPrivate()
     * reports false.
     */
    @Override public String toString() {
        return "Player{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", isPrivate=" + isPrivate +
                ", title='" + title + '\'' +
                '}';
    }
}
