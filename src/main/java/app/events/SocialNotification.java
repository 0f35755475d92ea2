/*
 * Game notification about another player's social activity; that player is read from the JSON key
 * notifier. The type string selects the deep link that getAction returns. The notification is
 * always handled in the app and always important. toGameInfo copies the game, topic and player
 * into a GameInfo.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class SocialNotification extends GameNotification {
    public String playerType;

    @SerializedName("notifier")
    public BasePlayer friend;

    @Override
    public BasePlayer getPlayer() {
        return friend;
    }

    /**
     * Fills only gameId, topic and challenger; every other GameInfo field keeps its default.
     */
    public GameInfo toGameInfo() {
        GameInfo challengeInfo = new GameInfo();
        challengeInfo.gameId = gameId;
        challengeInfo.topic = topic;
        challengeInfo.challenger = friend;
        return challengeInfo;
    }

    @Override
    public String getAction() {
        // type must be non-null. Post and profile-change types link to the story through storyId.
        // Match, challenge, title and leaderboard types link to the topic, so topic must be set.
        // An earned achievement links to the friend's page, so friend must be set.
        if (type.equals(SocialTypes.SHARED_WALL_POST)
                || type.equals(SocialTypes.NEWS_FEED_POST)
                || type.equals(SocialTypes.CHANGED_PROFILE_PICTURE)
                || type.equals(SocialTypes.CHANGED_WALLPAPER)) {
            return NotificationLinks.streamEventsLink(storyId, id);

        } else if (type.equals(SocialTypes.WON_TRIVIA_MATCH)
                || type.equals(SocialTypes.CHALLENGED_ANOTHER_PERSON)
                || type.equals(SocialTypes.UNLOCKED_TITLE)
                || type.equals(SocialTypes.TOP_ON_LEADERBOARD)) {
            return NotificationLinks.topicLink(topic.slug, id);

        } else if (type.equals(SocialTypes.EARNED_ACHIEVEMENT)) {
            return NotificationLinks.playerLink(friend.id, id);
        }
        // Any other type, such as social_player_online, has no action.
        return null;
    }

    @Override
    public boolean handledInApp() {
        return true;
    }

    @Override
    public boolean isImportant() {
        return true;
    }

    public static final class SocialTypes {
        public static final String SHARED_WALL_POST = "social_shared_wall_post";
        public static final String NEWS_FEED_POST = "social_news_feed_post";
        public static final String SOCIAL_PLAYER_ONLINE = "social_player_online";
        public static final String EARNED_ACHIEVEMENT = "social_earned_achievement";
        public static final String CHANGED_PROFILE_PICTURE = "social_changed_profile_picture";
        public static final String CHANGED_WALLPAPER = "social_changed_wallpaper";
        public static final String WON_TRIVIA_MATCH = "social_won_trivia_match";
        public static final String CHALLENGED_ANOTHER_PERSON = "social_challenged_another_person";

        public static final String UNLOCKED_TITLE = "social_unlocked_title";
        public static final String TOP_ON_LEADERBOARD = "social_leaderboard_top";
    }
}
