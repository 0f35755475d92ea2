/*
 * Callbacks from a match-loading screen to the host that controls it.
 */
package com.solvotec.ui.game.fragment;

public interface MatchLoadingHandler {

    void setTimeWaitedForChallengeOpponent (long delay);
    void onStartGameClick();
    void onMatchLoadingAdapterReady(MatchLoadingAdapter adapter);
}
