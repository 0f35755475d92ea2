/*
 * Callbacks from the matchup screen to its host. onMatchUpSceneReady hands over a
 * MatchupSceneAdapter, linking the two both ways, and other methods cover readiness, cancellation,
 * coins and tournament info.
 */
package com.solvotec.ui.game.fragment;

/**
 * Handler interface for communication with MatchupScene.
 *
 */
public interface MatchupSceneHandler {
	void onPreMatchReady();

	void onRemovePreMatch();

	void onPreMatchUserWant2Cancel();

	void onStartNow();

	String getTopicSlug();

	void onMatchUpSceneReady(MatchupSceneAdapter animationAdapter);

	void onMatchUpAnimationEnd();

	boolean shouldShowRank();

	int getPlayerTournamentCoins();

	String getEntryFee();

	String getTournamentTitle(String topicName, String topicSlug);

	void setPlayerTournamentCoinsToWallet(String deductedCoins);
}
