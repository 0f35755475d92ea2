/*
 * Base for feed cards. It records an origin value at construction and leaves handler setup to
 * whichever parent constructor is chosen. Subclasses must expose their data as a FeedItemUi.
 */
package com.solvotec.ui.card.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;

public abstract class BaseFeedCard<T1, T2 extends BaseCardHandler, T3 extends RecyclerView.ViewHolder>
    extends BaseCardView<T1, T2, T3> {

  protected final Origin origin;

  /**
   * Variant without a handler provider.
   */
  public BaseFeedCard(Context context, int layoutId, T1 dataInterface, Origin origin) {
    super(context, layoutId, dataInterface);
    this.origin = origin;
  }

  public BaseFeedCard(Context context, int layoutId, T1 dataInterface,
      BaseCardHandlerProvider<T2> cardHandlerBaseCardHandlerProvider, Origin origin) {
    super(context, layoutId, dataInterface, cardHandlerBaseCardHandlerProvider);
    this.origin = origin;
  }

  public abstract FeedItemUi getFeedCardData();

  /**
   * Values a card can be created with; the chosen one stays fixed for the card's lifetime.
   */
  public enum Origin {
    COMMENTS, HOME, PROFILE, TOPIC
  }
}
