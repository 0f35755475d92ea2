/*
 * Callbacks a match screen makes to its host. onAddMatch passes in a MatchSceneAdapter, so the two
 * interfaces link screen and host both ways. Other methods report answers and cancellation and
 * query consumables, gems, locale and tournament data.
 */
package com.solvotec.ui.game.fragment;

/**
 * Handler interface for communication with MatchScene.
 *
 */
public interface MatchSceneHandler {
    void onAddMatch(MatchSceneAdapter matchSceneAdapter);

    void onRemoveMatch();

    void onMatchUserWant2Cancel();

    void onPlayerAnswered(Object questionId, Object answerId, long answeredMillis, int buttonId);

    void withdrawBuffConsumable();

    void prepareMatchScene();

    Long getFiftyFiftyConsumablesOwned();

    Long getTwoPicksConsumablesOwned();

    Long getRightAnswerConsumablesOwned();

    boolean isTournament();

    int getGemsOwned();

    void updateWalletStatusToServer(String itemName, int usedOn);

    boolean isInitialAsyncGame();

    String getTournamentTitle(String topicName, String topicSlug);

    boolean isConsumablesEnabled();

    void trackOnConsumablesClicked(String consumableName, String eventCategory, String action, String label, String screenName, String matchID);

    void trackCurrencySpentForConsumables(int consumableFiftyFiftyGemCountDelta, String itemName);

    String getPlayerLocale();

}
