/*
 * Lists the experiments the client knows, each paired with the exact string key the server uses
 * for it. AbManager compares server-sent experiment names against these keys with a case-sensitive
 * equals, so a name with no matching constant gets no entry in its variant map.
 */
package com.solvotec.logic.abtesting;

public enum AbExperiment {

    EXPERIMENT_ONLY_FOR_TESTS("experiment_only_for_tests"),
    EXPERIMENT_ONLY_FOR_TESTS_2("experiment_only_for_tests_2"),
    EXPERIMENT_ONLY_FOR_TESTS_3("experiment_only_for_tests_3"),
    EXPERIMENT_ONLY_FOR_TESTS_4("experiment_only_for_tests_4"),
    ANDROID_PROFILE_NETWORK_REQUEST("android-profile-network-requests"),
    MERCHANDISE_TSHIRT_OFFER("android-merchandise-tshirt-offer-hide-or-show"),
    MERCHANDISE_TSHIRT_PRICE("android-merchandise-price-five-dollar-intervals-from-10"),
    RATE_ME_NOTIFICATION("2015-07-03-android-rate-me-maybe-notification"),
    RECAPTCHA("android-recaptcha"),
    OFF_TOPIC("2015-8-7-android-off-topic"),
    ANDROID_HIDE_USER_POSTS("2015-08-11-android-hide-user-posts"),
    NOTIFICATION_TOPIC_CREATION("2015-09-02-android-learn-about-topic-creation"),
    NOTIFICATION_BETA_GROUP("2015-09-23-android-beta-group-notification"),
    RESHARE_FEED_ITEM("android-reshare-feed-item"),
    PROGRAMMATIC_ADS("android-programmatic-ads-off-or-on"),
    AD_TYPE("android-ad-type-native-or-interstitial"),
    SP_END_GAME_AD("android-sp-end-game-ad"),
    ENABLED_PERSISTENT_BANNER("android-persistent-banner-ad-off-or-on"),
    PLACEMENT_PERSISTENT_BANNER("android-persistent-banner-ad-placement-bottom-or-top"),
    QUESTS("droid-quests"),
    CLOSE_STORE("2016-02-23-android-close-store"),
    RECOMMEND_TOPICS("droid-recommend-topics-off-on"),
    PVP_AD_DISABLED("android-pvp-ad-disabled-yes-or-no"),
    TOURNAMENT_ON_OR_OFF("solvotec-tournaments-off-off-on"),
    SPNS_V2_ON_OR_OFF("spn2-off-off-on"),
    CONSUMABLES_ON_OR_OFF("consumables-off-off-on"),
    TOURNAMENT_UI_CLASSIC_OR_NEW("TournamentUI-classic-classic-new"),
    TOPIC_SUGGESTIONS_ON_OR_OFF("topic-suggestions-homepage"),
    NATIVE_AD_TOPIC_STORE_ON_OR_OFF("Android_nativeAd_topicStore_On_Or_Off"),
    NATIVE_AD_TOURNAMENT_ON_OR_OF("Android_nativeAd_tournament_On_Or_Off"),
    NATIVE_AD_SINGLE_PLAYER_ON_OR_OF("Android_nativeAd_single_player_On_Or_Off"),
    PENGINE_ON_OR_OFF("Android_Pengine_On_Or_Off"),
    DAILY_CHALLENGE_ON_OR_OFF("challenges-off-off-on"),
    TICKET_UI_ON_OR_OFF("ticket-ui-On-Off"),
    FEATURE_FLAG_BRT_REVIVE("brt_revive_on_off")
    ;

    /**
     * Must match the server's experiment name character for character, because lookup is exact.
     * The same key also becomes the prefix of the "experiment:variant" strings written to the
     * player, so renaming it changes both matching and reporting.
     */
    private final String key;

    /**
     * Enum constructors are implicitly private, so each constant is built once with its literal
     * key and never changes.
     */
    private AbExperiment(String s) {
        key = s;
    }

    public String getKey() {
        return key;
    }
}
