/*
 * Declares what a play-along scene asks of its handler: profile picture URLs for answer markers,
 * the player's answer with its elapsed seconds, and forwarded button taps.
 */
package com.solvotec.ui.playalong;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface PlayAlongSceneHandler extends BaseSceneHandler<PlayAlongSceneAdapter> {

    void onQualifyButtonInEndShowViewClicked();

    String getPlayerProfilePictureUrl();

    String getOpponentProfilePictureUrl();

    void onPlayerAnswered(int buttonNumber, double secondsAnswerTime);

    void onPermissionButtonClicked();

    void onCloseSyncViewClicked();

    void onCloseOnboardingViewClicked();

    void onAddToCalendarClicked();

    void onCloseButtonClicked();

}
