/*
 * Handler for PersonCard events whose callbacks do nothing unless a subclass overrides them.
 * getFollowState returns null by default.
 */
package com.solvotec.ui.card.people;

import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.type.FollowState;

public class BasePersonCardHandler extends BaseCardHandler<PersonCard> {
    public void onProfilePictureClicked(String playerId, String displayName) {};

    public FollowState getFollowState(String playerId, boolean isPrivate, boolean hasRequested) {
        return null;
    }

    public void onFollowClicked(FollowState followState) {};
    public void onReportClicked() {};
}
