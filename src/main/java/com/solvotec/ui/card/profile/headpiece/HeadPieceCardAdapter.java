/*
 * Declares a single method for setting follow-button state from two flags.
 */
package com.solvotec.ui.card.profile.headpiece;

public interface HeadPieceCardAdapter {
    void setFollowButtonState(boolean isFollowByUser, boolean isCallFromFollowCallback);
}
