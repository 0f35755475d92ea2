/*
 * The operations a match-loading screen offers its controller: showing the ring, showing buff
 * information, changing state, and checking whether it is ready to animate.
 */
package com.solvotec.ui.game.fragment;

import com.solvotec.ui.game.entity.PreMatchEvent;

import app.events.EquippedQuizzyAndBuff;

public interface MatchLoadingAdapter{


    void showWhiteRing(boolean visible);

    void showEquippedBuffInfo(EquippedQuizzyAndBuff mBuff);

    void onStateChange (PreMatchEvent currentState);

    boolean isReadyForAnimation();
}
