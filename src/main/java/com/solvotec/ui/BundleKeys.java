/*
 * Holds string keys for Android Bundle arguments, grouped loosely by screen: players, chat,
 * topics, game results, about-topic details, tournaments and up-sells. Bundler writes and reads
 * most of the topic, player, chat and collection keys through a static import. Several keys are
 * package-private and can only be used inside this package. A few fields are non-final statics, so
 * they are plain mutable fields rather than compile-time constants. Keys only need to be distinct
 * strings within one bundle; the stored string value, not the field name, is what matters.
 */
package com.solvotec.ui;

public class BundleKeys {

    public static final String PLAYER_ID = "PLAYER_ID";
    public static final String PLAYER_NAME = "PLAYER_NAME";
    /**
     * The stored key is "OPEN_DRAWER", not the field name; Bundler writes and reads it as a
     * boolean for the chat bundle.
     */
    static final String OPEN_DRAWER_AFTER_CLOSING_CHAT = "OPEN_DRAWER";
    public static final String TOURNAMENT_TYPE = "TOURNAMENT_TYPE";

    /**
     * Not final, so importers read the field's current value at run time instead of an inlined
     * constant.
     */
    public static String ARG_QUIZZY_URL = "ARG_QUIZZY_URL";

    /**
     * TOPIC SLUG KEY FOR BUNDLE ARG ONLY
     */
    public static final String TOPIC_CATEGORY = "TopicCategory";
    public static final String TOPIC_ICON = "TopicIcon";
    public static final String ARG_QUIZZY_ID = "QuizzyID";
    public static final String TOPIC_NAME = "TopicName";
    /**
     * Distinct from ARG_TOPIC_SLUG ("TopicSlug"), so the two map to separate bundle entries;
     * Bundler uses only this one.
     */
    public static final String TOPIC_SLUG = "TOPIC_SLUG";
    public static final String TOPIC_DESCRIPTION = "TOPIC_DESCRIPTION";
    public static final String TOPIC_FOLLOWERS = "TOPIC_FOLLOWERS";
    public static final String ARG_TOPIC = "topic";
    public static final String ARG_TOPIC_SLUG = "TopicSlug";
    public static final String ARG_FOLDER_ID = "FolderId";
    static final String ARG_IS_SIGNUP = "arg_is_signup";
    static final String IS_ACHIEVEMENT = "IS_ACHIEVEMENT";
    /**
     * A value, not a key: Bundler stores it under TOPICS_TYPE to mark a collection bundle.
     */
    public static final String TOPICS_TYPE_COLLECTION = "COLLECTION";
    static final String COLLECTION_ID = "COLLECTION_ID";
    static final String TOPICS_TYPE = "TOPICS_TYPE";
    public static final String RANKINGS_TIME_FILTER = "RankingsTimeFilter";

    public static final String ARG_IS_COMPLETED = "ARG_IS_COMPLETED";
    public static final String ARG_CUMULATIVE_XP = "ARG_CUMULATIVE_XP";
    public static final String ARG_UNIFIED_LEVEL = "ARG_UNIFIED_LEVEL";
    /**
     * The stored string "ARG_NEXTLEVEL_XP" has no underscore between NEXT and LEVEL, so readers
     * must use this constant rather than retyping the name.
     */
    public static final String ARG_NEXT_LEVEL_XP = "ARG_NEXTLEVEL_XP";
    public static final String ARG_XP_PACK_COMPLETION = "ARG_XP_PACK_COMPLETION";
    public static final String ARG_FINAL_SCORE = "ARG_FINAL_SCORE";
    public static final String ARG_MATCH_DATA_KEY = "ARG_MATCH_DATA_KEY";
    public static final String ARG_TOTAL_TIME_KEY = "ARG_TOTAL_TIME_KEY";
    public static final String ARG_XP_PACK_NUMBER = "ARG_XP_PACK_NUMBER";
    public static final String START_SINGLE_PLAYER = "START_SINGLE_PLAYER";

    public static final String TV_TOPIC_LIST_COUNTRY = "TV_TOPIC_LIST_COUNTRY";

    /**
     * Bundler writes it as a boolean in createLoadingBundle and reads it in isDismissible,
     * defaulting to false.
     */
    static final String LOADING_DISMISSIBLE = "dismissible";

    /**
     * ABOUT TOPIC KEYS FOR BUNDLE ARG ONLY
     */

    public static final String ABOUT_TOPIC_TITLE = "ABOUT_TOPIC_TITLE";
    public static final String ABOUT_TOPIC_SUB_TITLE = "ABOUT_TOPIC_SUB_TITLE";
    public static final String ABOUT_TOPIC_TOPIC_URL = "ABOUT_TOPIC_TOPIC_URL";
    public static final String ABOUT_TOPIC_PROFILE_URL = "ABOUT_TOPIC_PROFILE_URL";
    public static final String ABOUT_TOPIC_WALLPAPER_URL = "ABOUT_TOPIC_WALLPAPER_URL";
    public static final String ABOUT_TOPIC_CREATED_BY = "ABOUT_TOPIC_CREATED_BY";
    /**
     * Bundler stores the creation date under this key as epoch milliseconds (a long), not as a
     * Date.
     */
    public static final String ABOUT_TOPIC_CREATION_DATE = "ABOUT_TOPIC_CREATION_DATE";
    public static final String ABOUT_TOPIC_LANGUAGE = "ABOUT_TOPIC_LANGUAGE";
    public static final String ABOUT_TOPIC_CREATOR_ID = "ABOUT_TOPIC_CREATOR_ID";
    public static final String ABOUT_TOPIC_LOCALE = "ABOUT_TOPIC_LOCALE";

    public static final String IS_RECAPTCHA_ENABLED = "IS_RECAPTCHA_ENABLED";
    public static final String ARG_NOT_CHANGE_TAB = "NOT_CHANGE_TAB";
    public static final String IS_FROM_PLAY_NOW = "is_from_play_now";

    public static final String ARG_PLAY_AFTER_SINGLE_PLAYER = "ARG_PLAY_AFTER_SINGLE_PLAYER";
    public static final String ARG_TOPIC_AFTER_SINGLE_PLAYER = "ARG_TOPIC_AFTER_SINGLE_PLAYER";
    /**
     * These four tournament keys are non-final; Bundler stores an int under each, except
     * TOURNAMENT_ID, which holds a String.
     */
    public static String TOURNAMENT_PACK_SIZE = "TOURNAMENT_PACK_SIZE";
    public static String TOURNAMENT_PACK_COUNT = "TOURNAMENT_PACK_COUNT";
    public static String TOURNAMENT_ENTRY_FEE = "TOURNAMENT_ENTRY_FEE";
    public static String TOURNAMENT_ID = "TOURNAMENT_ID";

    public static String ARG_USER_LOGIN_FROM_SIGNUP = "ARG_USER_LOGIN_FROM_SIGNUP";

    public static String UP_SELL_TYPE = "UP_SELL_TYPE";
    public static String UP_SELL_REQUIREMENT_VALUE = "UP_SELL_REQUIREMENT_VALUE";

    /**
     * Bundle keys may be any string, so spaces are allowed here.
     */
    public static final String SHOW_REWARDED_AD_BUTTON = "show rewarded ad button";

    public static String SP_TOURNAMENT_RESTART = "SP_TOURNAMENT_RESTART";

}
