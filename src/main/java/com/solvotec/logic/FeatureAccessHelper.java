package com.solvotec.logic;

import app.events.Player;

/**
 * Which features the current user may see; FeatureAccessPolicy decides each from team membership,
 * feature flags and A/B groups.
 */
public interface FeatureAccessHelper {

    void setUser(Player user);

    void enableTv();

    boolean isTvEnabled();

    boolean isQuestsEnabled();

    boolean isRecommendTopicsEnabled();

    boolean isTournamentsEnabled();

    boolean isConsumablesEnabled();

    boolean isClassicTournamentUi();

    boolean isTopicSuggestionsEnabled();

    boolean isTopicStoreNativeAdEnabled();

    boolean isTournamentNativeAdEnabled();

    boolean isSinglePlayerNativeAdEnabled();

    boolean isDailyChallengeEnabled();

    boolean isTicketUiEnabled();

    boolean isBrtReviveEnabled();
}
