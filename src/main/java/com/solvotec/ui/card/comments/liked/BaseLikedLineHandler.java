/*
 * Handler base for the liked-line card. Both click callbacks are empty, leaving a subclass to
 * override the ones it needs.
 */
package com.solvotec.ui.card.comments.liked;

import com.solvotec.ui.core.card.BaseCardHandler;

public class BaseLikedLineHandler extends BaseCardHandler<LikedLineCard>
{
    public void onSeeAllClicked()
    {
    }

    public void onProfilePictureClicked(String playerId, String playerName)
    {
    }
}
