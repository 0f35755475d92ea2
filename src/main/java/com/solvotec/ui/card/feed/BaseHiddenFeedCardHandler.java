/*
 * Handler contract for HiddenFeedCard. Subclasses must implement revealing a player's posts by
 * username and opening a post's comment scene.
 */
package com.solvotec.ui.card.feed;

import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseHiddenFeedCardHandler extends BaseCardHandler<HiddenFeedCard> {

  public abstract void askToRevealPlayersPosts(String username);

  public abstract void showCommentScene(FeedItemUi feedItemUi,
      boolean isScrollToBestSortNeeded);

}
