/*
 * Full player profile that adds account details, totals, followed topics and per-topic stats to
 * BasePlayer, with helpers that query them. The birthday is held twice: as a yyyy-MM-dd string and
 * as a cached Date. getBirthdayDate parses the string lazily, and setBirthdayDate writes both, so
 * the two stay in step when set through the setter. toString calls getBirthdayDate, so it may
 * parse and cache the date as a side effect.
 */
package app.events;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Player extends BasePlayer {
    /**
     * Marked transient, so Java serialization and Gson's default settings both skip this field.
     */
    public transient List<Object> abTestingGroups;
    public String email;
    public List<String> featureFlags;
    public String gender;
    public String birthday;
    public String locale;
    public String bio;
    public Date created;
    public OauthUserIds oauthUserIds;
    public Float ltv;
    public PlayerList mutualFollows;

    public List<Topic> topicsFollowing;
    public List<Topic> mutualTopics;

    public List<TopicXp> topTopics;

    public List<Reward> latestAchievements;
    public int rewardsCount;
    public Integer age;
    public int followingTotal;
    public int followerTotal;
    public int gamesPlayedTotal;
    public int gamesDrawnTotal;
    public int gamesLostTotal;
    public int gamesWonTotal;
    public boolean followRequested;
    public PlayerTallies tally;
    public Map<String, TopicStats> topics;
    public List<BlockedPlayer> blocking;


    /**
     * Cache for the parsed birthday, filled by the first getBirthdayDate call or by
     * setBirthdayDate.
     */
    private Date birthdayDate;

    public Player() {
    }

    public boolean hasEmail() {
        return email != null && !email.equals("");
    }

    @Override
    public String toString() {
        return "Player\n" +
                "{\n" +
                "birthday: " + getBirthdayDate() + '\n' +
                "created: " + created +"\n" +
                "lastActive: " + lastActivity + "\n" +
                "email: " + email + "\n" +
                "featureFlags: " + featureFlags + "\n" +
                "banners: " + banners + "\n" +
                "followerTotal: " + followerTotal + "\n" +
                "followingTotal: " + followingTotal + "\n" +
                "gamesPlayedTotal: " + gamesPlayedTotal + "\n" +
                "gamesDrawnTotal: " + gamesDrawnTotal + "\n" +
                "gamesLostTotal: " + gamesLostTotal + "\n" +
                "gamesWonTotal: " + gamesWonTotal + "\n" +
                "gender: " + gender + "\n" +
                "locale: " + locale + "\n" +
                "bio: " + bio + "\n" +
                "topTopics: " + topTopics + "\n" +
                "latestAchievements: " + latestAchievements +"\n"+
                "rewardsCount: " + rewardsCount +"\n"+
                "teamMember: " + isTeamMember +"\n"+
                "oauthUserIds: " + oauthUserIds + "\n" +
                "abTestingGroups: " + abTestingGroups + "\n" +
                "ltv" + ltv + "\n" +
                "}\n";
    }

    /**
     * topicsFollowing must be non-null and each topic's slug must be non-null. The scan stops at
     * the first matching slug.
     */
    public boolean isFollowingTopic(String topicSlug) {
        for (Topic topic : topicsFollowing) {
            if (topic.slug.equals(topicSlug)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns a new list, which is empty when topicsFollowing is null. With five topics and
     * limit 3, it holds the first three. The limit must not be negative.
     */
    public List<Topic> getFollowedTopics(int limit) {
        List<Topic> resultList = new ArrayList<Topic>();
        List<Topic> topics = topicsFollowing;
        if(topics!=null) {
            resultList = new ArrayList<Topic>(topics);
            return resultList.size() > limit ? new ArrayList<Topic>(resultList.subList(0, limit)) : resultList;
        }
        return resultList;
    }

    /**
     * A null locale is reported as en.
     */
    public String getLocale() {
        return locale == null ? "en" : locale;
    }

    public boolean hasFeatureFlag(String name) {
        return featureFlags != null && featureFlags.contains(name);
    }

    /**
     * Parses once and then reuses the cache: 1990-05-17 becomes that date at midnight in the
     * default time zone. If parsing fails, birthday is set to null and null is returned. The cache
     * is not refreshed if the birthday string is later changed directly.
     */
    public Date getBirthdayDate() {
        if (birthday == null) {
            return null;
        }
        if (birthdayDate == null) {
            SimpleDateFormat df =
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                birthdayDate = df.parse(birthday);
            } catch (ParseException e) {
                birthday = null;
            }
        }
        return birthdayDate;
    }

    /**
     * A null date clears both fields; otherwise the string is rewritten in yyyy-MM-dd form.
     */
    public void setBirthdayDate(Date birthdayDate) {
        this.birthdayDate = birthdayDate;
        if (birthdayDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            birthday = dateFormat.format(birthdayDate);
        } else {
            birthday = null;
        }
    }
}
