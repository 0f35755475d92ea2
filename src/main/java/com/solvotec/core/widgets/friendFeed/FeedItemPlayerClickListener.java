/*
 * Click listener tied to one FeedItem and one player id; on click it starts ProfileActivity from
 * the item's context with that id in the player_id extra.
 */
package com.solvotec.core.widgets.friendFeed;

import android.content.Intent;
import android.view.View;

import o.ProfileActivity;

final class FeedItemPlayerClickListener implements View.OnClickListener {
    private FeedItem feedItem;
    private String playerId;

    FeedItemPlayerClickListener(FeedItem feedItem, String playerId) {
      this.feedItem = feedItem;
      this.playerId = playerId;
   }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // The context is read from the feed item at click time instead of being stored, so the
        // listener keeps only the view and the id.
        Intent profileIntent = new Intent(this.feedItem.getContext(), ProfileActivity.class);
        profileIntent.putExtra("player_id", this.playerId);
        this.feedItem.getContext().startActivity(profileIntent);
    }
}
