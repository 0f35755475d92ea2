/*
 * Player profile read from JSON, with Gson names mapped through SerializedName; the whole profile
 * is serializable. Nullable Boolean flags are read through accessors that report null as false.
 * The link and picture helpers build their values from the stored fields.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class BasePlayer implements Serializable {

    public String id;

    public String name;

    public String title;

    @SerializedName("profile_photo")
    public Icon profilePhoto;

    public Icon wallpaper;

    public List<Banner> banners;

    /**
     * Kept as a Boolean so a missing value stays null; isPrivate() reports null as false.
     */
    @SerializedName("private")
    private Boolean isPrivate;

    public Boolean present;

    @SerializedName("team_member")
    public boolean isTeamMember;

    public Location location;
    public Date lastActivity;

    @SerializedName("ftu")
    public HashSet<String> ftueList = new HashSet<>();

    public int rp;
    public int rank;

    @SerializedName("tournament_laurel_crown")
    public String tournamentLaurel;
    @SerializedName("tournament_crown")
    public String tournamentCrown;

    @SerializedName("ulp")
    public LevelProgress ulp;

    @SerializedName("quizzie_config_version")
    public float quizzyConfigVersion;

    @SerializedName("equippedQuizzieMap")
    public Map<String, EquippedQuizzy> equippedQuizzies;

    @SerializedName("quiz_coins")
    public int quizCoins;

    public BasePlayer() {
    }

    /**
     * Sets only the id, location, name, privacy and title; every other field keeps its default.
     */
    public BasePlayer(String id, Location location, String name, Boolean isPrivate, String title) {
        this.id = id;
        this.location = location;
        this.name = name;
        this.isPrivate = isPrivate;
        this.title = title;
    }

    public String getLink() {
        return DeepLinkNotification.SCHEMA + "://players/" + id;
    }

    public boolean isPresent() {
        return present == null ? false : present;
    }

    public boolean isPrivate() {
        return isPrivate == null ? false : isPrivate;
    }

    public void setPrivate(boolean value) {
        isPrivate = value;
    }

    /**
     * Returns the photo url when it is null or non-empty, so an empty url becomes null and the
     * result is never an empty string.
     */
    public String getPictureUrl() {
        if(profilePhoto != null && (profilePhoto.url == null || !profilePhoto.url.isEmpty())) {
            return profilePhoto.url;
        }
        return null;
    }

    @Override
    public String toString() {
        return "Player{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", isPrivate=" + isPrivate +
                ", title='" + title + '\'' +
                '}';
    }
}
