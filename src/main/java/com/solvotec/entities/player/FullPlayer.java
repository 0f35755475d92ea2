/*
 * Extends the basic player with a full profile: contact data, feature flags, running totals, topic
 * lists and related players, mostly as public fields that other code sets directly. Its helpers
 * read these fields without failing when one is null, giving false, an empty list or a default
 * instead. The birthday is held twice, as a yyyy-MM-dd string and as a Date parsed on demand, and
 * getBirthdayDate and setBirthdayDate keep the two in step.
 */
package com.solvotec.entities.player;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.events.Topic;
import model.Achievement;

/**
 * Full player object with profile details and statistics.
 */
public class FullPlayer extends Player {
    public String email;
    public String birthday;
    /**
     * Cache for getBirthdayDate. It stays null until a parse succeeds or setBirthdayDate runs, and
     * assigning birthday directly afterwards does not refresh it.
     */
    private Date birthdayDate; // Parsed from birthday

    /**
     * A list of strings used to turn features on for the client.
     */
    public List<String> featureFlags;

    // Cumulative totals:
    public int followerTotal;
    public int followingTotal;
    public int gamesPlayedTotal;
    public int gamesDrawnTotal;
    public int gamesLostTotal;
    public int gamesWonTotal;

    public Date created;
    public String locale;
    public String gender;
    public String bio;
    public List<TopTopic> topTopics;
    public Map<String, TopicScore> topics;
    public List<Topic> topicsFollowing;
    public List<Achievement> latestAchievements;
    public int rewardsCount;
    public OauthUserIds oauthUserIds;
    /**
     * Transient, so Java serialization of the player skips these groups, and Gson does too by
     * default.
     */
    public transient List<Object> abTestingGroups;
    public Float ltv;
    public Tally tally;
    public Integer age;

    public FollowSummary mutualFollows;

    public List<BlockedPlayer> blocking;

    public List<Topic> mutualTopics;
    /**
     * True only for a non-null, non-empty string; a string of spaces still counts as an email.
     */
    public boolean hasEmail() {
        return email != null && !email.equals("");
    }

    public String toString() {
        return "Player" +
                "\n{" +
                "\nbirthday: " + getBirthdayDate() +
                "\ncreated: " + created +
                "\nlastActive: " + lastActivity +
                "\nemail: " + email +
                "\nfeatureFlags: " + featureFlags +
                "\nbanners: " + banners +
                "\nfollowerTotal: " + followerTotal +
                "\nfollowingTotal: " + followingTotal +
                "\ngamesPlayedTotal: " + gamesPlayedTotal +
                "\ngamesDrawnTotal: " + gamesDrawnTotal +
                "\ngamesLostTotal: " + gamesLostTotal +
                "\ngamesWonTotal: " + gamesWonTotal +
                "\ngender: " + gender +
                "\nlocale: " + locale +
                "\nbio: " + bio +
                "\ntopTopics: " + topTopics +
                "\nlatestAchievements: " + latestAchievements +
                "\nrewardsCount: " + rewardsCount +
                "\nteamMember: " + isTeamMember +
                "\noauthUserIds: " + oauthUserIds +
                "\nabTestingGroups: " + abTestingGroups +
                "\nltv" + ltv +
                "\n}\n";
    }

    public boolean isFollowingTopic(String slug) {
        if (topicsFollowing == null) {
            return false;
        }
        for (Topic topic : topicsFollowing) {
            if (topic.slug.equals(slug)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a new list of at most the first maxNumberOfTopics followed topics, so with five
     * followed and a max of three it holds the first three. A null list gives an empty one.
     * Changing the result leaves topicsFollowing untouched, and a negative max makes subList
     * throw.
     */
    public List<Topic> getFollowedTopics(int maxNumberOfTopics) {
        List<Topic> followedTopics;

        if (topicsFollowing != null) {
            followedTopics = new ArrayList<>(topicsFollowing);

            if (followedTopics.size() > maxNumberOfTopics) {
                followedTopics = new ArrayList<>(followedTopics.subList(0, maxNumberOfTopics));
            }
        } else {
            followedTopics = new ArrayList<>();
        }

        return followedTopics;
    }

    public String getLocale() {
        // Falls back to "en" only when locale is null; an empty string is returned as is.
        return locale != null ? locale : "en";
    }

    public boolean hasFeatureFlag(String featureFlag) {
        return featureFlags != null && featureFlags.contains(featureFlag);
    }

    /**
     * Parses birthday once and caches the Date, which is midnight in the default time zone. If
     * parsing fails, the string is cleared, so later calls return null at once instead of
     * retrying.
     */
    public Date getBirthdayDate() {
        if (birthday == null) {
            return null;
        }
        if (birthdayDate == null) {
            // A new formatter on each call, because SimpleDateFormat instances must not be shared
            // between threads.
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            try {
                birthdayDate = formatter.parse(birthday);
            } catch (ParseException e) {
                birthday = null;
            }
        }
        return birthdayDate;
    }

    /**
     * Writes the Date back as a yyyy-MM-dd string, so getBirthdayDate returns this same Date
     * without reparsing; null clears both fields.
     */
    public void setBirthdayDate(final Date birthdayDate) {
        this.birthdayDate = birthdayDate;
        if (birthdayDate != null) {
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            birthday = formatter.format(birthdayDate);
        } else {
            birthday = null;
        }
    }
}
