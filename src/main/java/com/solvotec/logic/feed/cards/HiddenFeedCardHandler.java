/*
 * Handles hidden feed cards: asking to reveal a blocked player's posts, and opening the comments
 * scene for a card. The reveal path hands the unblock to the moderation dialog as a runnable, and
 * the comments path debounces taps before routing.
 */
package com.solvotec.logic.feed.cards;

import android.os.Bundle;

import com.solvotec.logic.feed.FeedStore;
import com.solvotec.ui.card.feed.BaseHiddenFeedCardHandler;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.comments.CommentsScene;
import com.solvotec.ui.dialogs.ModerationDialogs;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

public class HiddenFeedCardHandler extends BaseHiddenFeedCardHandler {

    private final ModerationDialogs moderationDialogs;
    private final FeedStore feedManager;
    private final Router router;
    /**
     * Time of the last tap that actually opened comments; it stays 0 until the first one.
     */
    private long lastCommentTime;

    @Inject public HiddenFeedCardHandler(ModerationDialogs moderationDialogs, FeedStore feedManager,
            Router router) {
        this.moderationDialogs = moderationDialogs;
        this.feedManager = feedManager;
        this.router = router;
    }

    @Override
    public void askToRevealPlayersPosts(final String playerId) {
        // unblockPlayer runs only when the dialog runs this runnable, not when the dialog is
        // shown.
        moderationDialogs.showRevealPostsFromUserDialog(new Runnable() {
            @Override
            public void run() {
                feedManager.unblockPlayer(playerId);
            }
        });
    }

    @Override
    public synchronized void showCommentScene(FeedItemUi card, boolean keyboard) {
        // Synchronized so that checking and updating lastCommentTime happen together. Ignored taps
        // do not move the timestamp: after an accepted tap at 1000 ms, a tap at 1400 is dropped
        // and one at 1650 opens the scene.
        long currentTime = System.currentTimeMillis();
        // ignore taps that come within 600 ms of the previous one
        if (lastCommentTime == 0 || currentTime - lastCommentTime >= 600L) {
            lastCommentTime = currentTime;
            Bundle sceneParams = new Bundle();
            sceneParams.putString("feed_item_id", card.tag);
            sceneParams.putBoolean("FEED_SHOW_KEYBOARD", keyboard);
            sceneParams.putString("feed_sort", cardAdapter.getFeedCardData().sortedBy);
            // Fades out the current fragment before the slide transaction shows the comments scene
            // with the card's tag, the keyboard flag and the adapter's current feed sort.
            router.fadeOutCurrentFragment();
            router.animateSlideTransaction()
                    .displayScene(CommentsScene.class, sceneParams, Router.Navigators.TOP_BAR_WITH_ANIMATION);
        }
    }

}
