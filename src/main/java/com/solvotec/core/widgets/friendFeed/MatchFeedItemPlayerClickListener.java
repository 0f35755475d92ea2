/*
 * Click listener bound to a MatchFeedItem and one player id; on click it starts ProfileActivity
 * from the item's context with that id in the player_id extra.
 */
package com.solvotec.core.widgets.friendFeed;

import android.content.Intent;
import android.view.View;

import o.ProfileActivity;

final class MatchFeedItemPlayerClickListener implements View.OnClickListener {
    private MatchFeedItem matchFeedItem;
    private String playerId;

    MatchFeedItemPlayerClickListener(MatchFeedItem matchFeedItem, String playerId) {
      this.matchFeedItem = matchFeedItem;
      this.playerId = playerId;
   }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // Starts the profile with a plain startActivity and no transition override, unlike sidebar
        // and topic-card navigation.
        Intent profileIntent = new Intent(this.matchFeedItem.getContext(), ProfileActivity.class);
        profileIntent.putExtra("player_id", this.playerId);
        matchFeedItem.getContext().startActivity(profileIntent);
    }
}
