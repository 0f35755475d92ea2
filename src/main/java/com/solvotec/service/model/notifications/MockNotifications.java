/*
 * Builds fixed JSON notification payloads, one static method per notification type, each returning
 * a string assembled only from literals. Every payload repeats the same notifier object, the same
 * top-level id and unread set to true. The payloads vary in their type value and in which extra
 * members appear: topic, leaderboard, reward, title or created. The methods take no arguments and
 * share no state, so call order does not matter. Because each concatenation is a compile-time
 * constant, every call to a given method returns the same interned String rather than building a
 * new one.
 */
package com.solvotec.service.model.notifications;

/**
 * Only static methods are declared, so an instance holds nothing and callers use the class name.
 * The notifier object repeated in every payload has id, private false, team_member true, location
 * with country_code and region_code, name, profile_photo, rank 1, title and wallpaper. Its id is a
 * 19-digit value written as a JSON string, so it survives parsing exactly even where a parser
 * would turn a bare number into a double and round it.
 */
public class MockNotifications {

    /**
     * Returns a social_shared_wall_post payload carrying notifier, topic and created. Among the
     * fixtures that include a topic, this is the only one that also has created; the other
     * fixtures with created (news feed, profile picture, wallpaper) carry no topic.
     */
    public static String getTestPostNotificationJSON() {
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s\\u003d02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s\\u003d26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"topic\":{\n" +
                "\"bannerName\":\"Name the Aquatic Animals\",\n" +
                "\"deleted\":false,\n" +
                "\"description\":\"Billions of bilious blue blistering barnacles!\",\n" +
                "\"iconUrl\":\"https://questions.example/topic-icons/aquatic-animals-2015-04-24T15:04:13.640Z\",\n" +
                "\"myRating\":0,\n" +
                "\"name\":\"Name the Aquatic Animal\",\n" +
                "\"numberOfFollowers\":0,\n" +
                "\"numberOfRatings\":0,\n" +
                "\"numberOfSeenQuestions\":0,\n" +
                "\"path\":\"Nature/aquatic-animals\",\n" +
                "\"questionCompleted\":0.0,\n" +
                "\"rating\":0,\n" +
                "\"slug\":\"aquatic-animals\",\n" +
                "\"totalNumberOfQuestions\":0,\n" +
                "\"totalXp\":0,\n" +
                "\"updated\":false\n" +
                "},\n" +
                "\"created\":\"Apr 4, 2017 12:41:49\",\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_shared_wall_post\",\n" +
                "\"unread\":true\n" +
                "}";
        // Returning the constant directly is enough: Strings are immutable, so no caller can alter
        // what later callers receive.
        return message;
    }

    /**
     * Returns a social_earned_achievement payload, the only fixture here with neither topic nor
     * created. In their place it carries reward, an object holding image (itself an object with
     * url) and the string title Novice.
     */
    public static String getEarnedAchievementJSON() {
        String message = "{\n" +
                "  \"notifier\": {\n" +
                "    \"id\": \"1000000000000000001\",\n" +
                "    \"private\": false,\n" +
                "    \"team_member\": true,\n" +
                "    \"location\": {\n" +
                "      \"country_code\": \"IN\",\n" +
                "      \"region_code\": \"XX\"\n" +
                "    },\n" +
                "    \"name\": \"SamplePlayer\",\n" +
                "    \"profile_photo\": {\n" +
                "      \"url\": \"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s=02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "    },\n" +
                "    \"rank\": 1,\n" +
                "    \"title\": \"Professional Toe Wrestler\",\n" +
                "    \"wallpaper\": {\n" +
                "      \"url\": \"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s=26972f4a939e718e7b6a33c2246ede87\"\n" +
                "    }\n" +
                "  },\n" +
                "   \"reward\": {\n" +
                "   \"image\":{\n" +
                "   \"url\":\"http://achievements.example/badges/2.0/56_large.png?s\\u003d2c9e89ae2e4c36bab1cd78422eae79c4\"},\n" +
                "  \"title\":\"Novice\"\n" +
                " },\n" +
                "  \"id\": \"6d35adff70174ed48596b76327bb6f50\",\n" +
                "  \"type\": \"social_earned_achievement\",\n" +
                "  \"unread\": true\n" +
                "}";
        return message;
    }

    /**
     * Returns the first of four social_leaderboard_top fixtures. All four share notifier, topic,
     * id, type and unread and differ only in the leaderboard object, which here holds playerRank 2
     * and position Top Second.
     */
    public static String getTestTopOnLeaderboardNotiificationJSON() {
        // Since type is identical across the four, anything that must tell them apart has to read
        // leaderboard.position or leaderboard.playerRank. position is free text, not a number, and
        // here it names a single place rather than a bracket.
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s=02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s=26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"topic\":{\n" +
                "\"bannerName\":\"Name the Aquatic Animals\",\n" +
                "\"deleted\":false,\n" +
                "\"description\":\"Billions of bilious blue blistering barnacles!\",\n" +
                "\"iconUrl\":\"https://questions.example/topic-icons/aquatic-animals-2015-04-24T15:04:13.640Z\",\n" +
                "\"myRating\":0,\n" +
                "\"name\":\"Name the Aquatic Animal\",\n" +
                "\"numberOfFollowers\":0,\n" +
                "\"numberOfRatings\":0,\n" +
                "\"numberOfSeenQuestions\":0,\n" +
                "\"path\":\"Nature/aquatic-animals\",\n" +
                "\"questionCompleted\":0,\n" +
                "\"rating\":0,\n" +
                "\"slug\":\"aquatic-animals\",\n" +
                "\"totalNumberOfQuestions\":0,\n" +
                "\"totalXp\":0,\n" +
                "\"updated\":false\n" +
                "},\n" +
                "\"leaderboard\":{\n" +
                "\"playerRank\":2,\n" +
                "\"position\":\"Top Second\"\n" +
                "},\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_leaderboard_top\",\n" +
                "\"unread\":true\n" +
                "}";
        return message;
    }

    /**
     * Leaderboard variant with playerRank 89 and position Top 100; the rank lies inside the
     * bracket the text names, as it does in the Top 10 and Top 50 variants (8 and 48).
     */
    public static String getTestTop100OnLeaderboardNotiificationJSON() {
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s=02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s=26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"topic\":{\n" +
                "\"bannerName\":\"Name the Aquatic Animals\",\n" +
                "\"deleted\":false,\n" +
                "\"description\":\"Billions of bilious blue blistering barnacles!\",\n" +
                "\"iconUrl\":\"https://questions.example/topic-icons/aquatic-animals-2015-04-24T15:04:13.640Z\",\n" +
                "\"myRating\":0,\n" +
                "\"name\":\"Name the Aquatic Animal\",\n" +
                "\"numberOfFollowers\":0,\n" +
                "\"numberOfRatings\":0,\n" +
                "\"numberOfSeenQuestions\":0,\n" +
                "\"path\":\"Nature/aquatic-animals\",\n" +
                "\"questionCompleted\":0,\n" +
                "\"rating\":0,\n" +
                "\"slug\":\"aquatic-animals\",\n" +
                "\"totalNumberOfQuestions\":0,\n" +
                "\"totalXp\":0,\n" +
                "\"updated\":false\n" +
                "},\n" +
                "\"leaderboard\":{\n" +
                "\"playerRank\":89,\n" +
                "\"position\":\"Top 100\"\n" +
                "},\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_leaderboard_top\",\n" +
                "\"unread\":true\n" +
                "}";
        return message;
    }

    /**
     * Leaderboard variant with playerRank 8 and position Top 10. A rank of 8 also lies inside the
     * Top 50 and Top 100 brackets, so the position string, not the rank alone, fixes which bracket
     * this payload stands for.
     */
    public static String getTestTop10OnLeaderboardNotiificationJSON() {
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s=02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s=26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"topic\":{\n" +
                "\"bannerName\":\"Name the Aquatic Animals\",\n" +
                "\"deleted\":false,\n" +
                "\"description\":\"Billions of bilious blue blistering barnacles!\",\n" +
                "\"iconUrl\":\"https://questions.example/topic-icons/aquatic-animals-2015-04-24T15:04:13.640Z\",\n" +
                "\"myRating\":0,\n" +
                "\"name\":\"Name the Aquatic Animal\",\n" +
                "\"numberOfFollowers\":0,\n" +
                "\"numberOfRatings\":0,\n" +
                "\"numberOfSeenQuestions\":0,\n" +
                "\"path\":\"Nature/aquatic-animals\",\n" +
                "\"questionCompleted\":0,\n" +
                "\"rating\":0,\n" +
                "\"slug\":\"aquatic-animals\",\n" +
                "\"totalNumberOfQuestions\":0,\n" +
                "\"totalXp\":0,\n" +
                "\"updated\":false\n" +
                "},\n" +
                "\"leaderboard\":{\n" +
                "\"playerRank\":8,\n" +
                "\"position\":\"Top 10\"\n" +
                "},\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_leaderboard_top\",\n" +
                "\"unread\":true\n" +
                "}";
        return message;
    }

    /**
     * Leaderboard variant with playerRank 48 and position Top 50. Sorting the four variants by
     * playerRank gives 2, 8, 48, 89, matching Top Second, Top 10, Top 50 and Top 100 in turn.
     */
    public static String getTestTop50OnLeaderboardNotiificationJSON() {
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s=02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s=26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"topic\":{\n" +
                "\"bannerName\":\"Name the Aquatic Animals\",\n" +
                "\"deleted\":false,\n" +
                "\"description\":\"Billions of bilious blue blistering barnacles!\",\n" +
                "\"iconUrl\":\"https://questions.example/topic-icons/aquatic-animals-2015-04-24T15:04:13.640Z\",\n" +
                "\"myRating\":0,\n" +
                "\"name\":\"Name the Aquatic Animal\",\n" +
                "\"numberOfFollowers\":0,\n" +
                "\"numberOfRatings\":0,\n" +
                "\"numberOfSeenQuestions\":0,\n" +
                "\"path\":\"Nature/aquatic-animals\",\n" +
                "\"questionCompleted\":0,\n" +
                "\"rating\":0,\n" +
                "\"slug\":\"aquatic-animals\",\n" +
                "\"totalNumberOfQuestions\":0,\n" +
                "\"totalXp\":0,\n" +
                "\"updated\":false\n" +
                "},\n" +
                "\"leaderboard\":{\n" +
                "\"playerRank\":48,\n" +
                "\"position\":\"Top 50\"\n" +
                "},\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_leaderboard_top\",\n" +
                "\"unread\":true\n" +
                "}";
        return message;
    }

    public static String getTestNewsFeedPostNotificationJSON() {
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s\\u003d02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s\\u003d26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"created\":\"Apr 4, 2017 12:41:49\",\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_news_feed_post\",\n" +
                "\"unread\":true\n" +
                "}";
        return message;
    }

    /**
     * Returns a social_unlocked_title payload with notifier, topic and a top-level title object
     * holding name, slug, title and topic_slug. The key title therefore has three uses: a string
     * in notifier, an object at the top level and a string nested inside that object. Mapping code
     * must handle each one by where it sits.
     */
    public static String getTestUnLockedTitleNotificationJSON() {
        // title.topic_slug names a different topic from the topic object's slug in this payload,
        // so nothing reading it should expect the two to agree. Here, unlike the post fixture,
        // URLs use a plain '=' and questionCompleted is 0.
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s=02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s=26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"topic\":{\n" +
                "\"bannerName\":\"Name the Aquatic Animals\",\n" +
                "\"deleted\":false,\n" +
                "\"description\":\"Billions of bilious blue blistering barnacles!\",\n" +
                "\"iconUrl\":\"https://questions.example/topic-icons/aquatic-animals-2015-04-24T15:04:13.640Z\",\n" +
                "\"myRating\":0,\n" +
                "\"name\":\"Name the Aquatic Animal\",\n" +
                "\"numberOfFollowers\":0,\n" +
                "\"numberOfRatings\":0,\n" +
                "\"numberOfSeenQuestions\":0,\n" +
                "\"path\":\"Nature/aquatic-animals\",\n" +
                "\"questionCompleted\":0,\n" +
                "\"rating\":0,\n" +
                "\"slug\":\"aquatic-animals\",\n" +
                "\"totalNumberOfQuestions\":0,\n" +
                "\"totalXp\":0,\n" +
                "\"updated\":false\n" +
                "},\n" +
                "\"title\":{\n" +
                "\"name\":\"Neuroscience level 5\",\n" +
                "\"slug\":\"en-neuroscience-5\",\n" +
                "\"title\":\"Cerebelle of the Ball\",\n" +
                "\"topic_slug\":\"en-neuroscience\"\n" +
                "},\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_unlocked_title\",\n" +
                "\"unread\":true\n" +
                "}";
        return message;
    }

    /**
     * Returns a social_changed_profile_picture payload. No member describes the new picture; the
     * only picture data is the notifier's profile_photo URL, which is the same in every fixture.
     */
    public static String getTestChangeProfilePicturePostNotificationJSON() {
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s\\u003d02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s\\u003d26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"created\":\"Apr 4, 2017 12:41:49\",\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_changed_profile_picture\",\n" +
                "\"unread\":true\n" +
                "}";
        return message;
    }

    /**
     * Returns a social_challenged_another_person payload with notifier and topic. No member names
     * the challenged player and there is no created, so the notifier is the only person the
     * payload identifies.
     */
    public static String getTestChallengeAnotherPlayerNotificationJSON() {
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s\\u003d02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s\\u003d26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"topic\":{\n" +
                "\"bannerName\":\"Name the Aquatic Animals\",\n" +
                "\"deleted\":false,\n" +
                "\"description\":\"Billions of bilious blue blistering barnacles!\",\n" +
                "\"iconUrl\":\"https://questions.example/topic-icons/aquatic-animals-2015-04-24T15:04:13.640Z\",\n" +
                "\"myRating\":0,\n" +
                "\"name\":\"Name the Aquatic Animal\",\n" +
                "\"numberOfFollowers\":0,\n" +
                "\"numberOfRatings\":0,\n" +
                "\"numberOfSeenQuestions\":0,\n" +
                "\"path\":\"Nature/aquatic-animals\",\n" +
                "\"questionCompleted\":0.0,\n" +
                "\"rating\":0,\n" +
                "\"slug\":\"aquatic-animals\",\n" +
                "\"totalNumberOfQuestions\":0,\n" +
                "\"totalXp\":0,\n" +
                "\"updated\":false\n" +
                "},\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_challenged_another_person\",\n" +
                "\"unread\":true\n" +
                "}";
        return message;
    }

    /**
     * Returns a social_won_trivia_match payload whose text matches the challenge fixture except
     * for type; it holds no score, opponent or created member.
     */
    public static String getTestWonNotificationJSON() {
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s\\u003d02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s\\u003d26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"topic\":{\n" +
                "\"bannerName\":\"Name the Aquatic Animals\",\n" +
                "\"deleted\":false,\n" +
                "\"description\":\"Billions of bilious blue blistering barnacles!\",\n" +
                "\"iconUrl\":\"https://questions.example/topic-icons/aquatic-animals-2015-04-24T15:04:13.640Z\",\n" +
                "\"myRating\":0,\n" +
                "\"name\":\"Name the Aquatic Animal\",\n" +
                "\"numberOfFollowers\":0,\n" +
                "\"numberOfRatings\":0,\n" +
                "\"numberOfSeenQuestions\":0,\n" +
                "\"path\":\"Nature/aquatic-animals\",\n" +
                "\"questionCompleted\":0.0,\n" +
                "\"rating\":0,\n" +
                "\"slug\":\"aquatic-animals\",\n" +
                "\"totalNumberOfQuestions\":0,\n" +
                "\"totalXp\":0,\n" +
                "\"updated\":false\n" +
                "},\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_won_trivia_match\",\n" +
                "\"unread\":true\n" +
                "}";
        return message;
    }

    /**
     * Returns a social_changed_wallpaper payload. As in the profile-picture fixture, the only
     * image data is the notifier's existing wallpaper URL, and the text matches the news feed and
     * profile-picture fixtures apart from type.
     */
    public static String getTestChangeWallpaperNotificationJSON() {
        // All twelve fixtures use this same top-level id, so code that stores or deduplicates
        // notifications by id would see them as a single notification.
        String message = "{\n" +
                "\"notifier\":{\n" +
                "\"id\":\"1000000000000000001\",\n" +
                "\"private\":false,\n" +
                "\"team_member\":true,\n" +
                "\"location\":{\n" +
                "\"country_code\":\"IN\",\n" +
                "\"region_code\":\"XX\"\n" +
                "},\n" +
                "\"name\":\"SamplePlayer\",\n" +
                "\"profile_photo\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/w9903fvxon/original.jpg?s\\u003d02119b0ef99d539c830b7f79eaa7b04b\"\n" +
                "},\n" +
                "\"rank\":1,\n" +
                "\"title\":\"Professional Toe Wrestler\",\n" +
                "\"wallpaper\":{\n" +
                "\"url\":\"http://players.example/players/1000000000000000001/pictures/i9gcfspvr3/wallpaper/original.jpg?s\\u003d26972f4a939e718e7b6a33c2246ede87\"\n" +
                "}\n" +
                "},\n" +
                "\"created\":\"Apr 4, 2017 12:41:49\",\n" +
                "\"id\":\"6d35adff70174ed48596b76327bb6f50\",\n" +
                "\"type\":\"social_changed_wallpaper\",\n" +
                "\"unread\":true\n" +
                "}";
        return message;
    }
    
}
