/*
 * Fragment for the about-topic screen, showing a swipe-to-refresh list of cards and forwarding
 * user events to an injected AboutTopicSceneHandler. setupView must run first to create the
 * recycler view and adapter that the card-setting methods use. The handler then pushes content
 * back through setAboutTopicCard and replaceCards. Scroll, end-of-list, refresh and rotation
 * callbacks all arrive on this object and are passed on to the handler.
 */
package com.solvotec.ui.abouttopic;

import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.card.abouttopic.AboutTopicHeaderCard;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.EndOfListListener;
import com.solvotec.ui.core.card.RecyclerScrollListener;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

public class AboutTopicScene extends BaseFragment
    implements AboutTopicSceneAdapter, EndOfListListener, RecyclerScrollListener,
    LegacySwipeRefreshLayout.OnRefreshListener, IRoutable {

  /**
   * Set by injection, or by setSceneHandler in tests; onRotation guards against it still being
   * null.
   */
  @Inject
  AboutTopicSceneHandler sceneHandler;
  private CardRecyclerAdapter cardRecyclerAdapter;
  /**
   * Holds the last value given to setCurrentOrientation; it is 0 until set.
   */
  private int orientation;
  private CardRecyclerView cardRecyclerView;
  private LegacySwipeRefreshLayout swipeRefreshLayout;

  public AboutTopicScene() {
    super(R.layout.scene_about_topic);
  }

  @Override
  protected void setupView(View view) {
    // These view IDs must exist in R.layout.scene_about_topic, which the constructor hands to
    // BaseFragment.
    swipeRefreshLayout = (LegacySwipeRefreshLayout) view.findViewById(R.id.swipe_container);
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorScheme(
        R.color.yellow_primary,
        R.color.green_primary,
        R.color.purple_primary,
        R.color.blue_primary
    );
    cardRecyclerView =
        CardRecyclerViewFactory.inflateAndSetUpFeedView(view, R.id.cards, swipeRefreshLayout);
    // The card methods below go through this field, so it must hold the CardRecyclerAdapter of the
    // factory-built recycler view.
    cardRecyclerAdapter = (CardRecyclerAdapter) cardRecyclerView.getAdapter();
    cardRecyclerView.setScrollListener(this);
    cardRecyclerAdapter.setEndOfListListener(this);
  }

  @Override
  protected BaseSceneHandler getBaseSceneHandler() {
    return sceneHandler;
  }

  @Override
  public void setAboutTopicCard(final AboutTopicHeaderCard aboutTopicCard) {
    // Keeps one header at the top: an existing header card is replaced in place, otherwise the new
    // one is inserted at index 0, above every other card.
    int position = cardRecyclerAdapter.findFirstIndexOfCardType(AboutTopicHeaderCard.class);
    if (position >= 0) {
      cardRecyclerAdapter.replaceBaseCardView(aboutTopicCard, position);
    } else {
      cardRecyclerAdapter.insertBaseCardView(aboutTopicCard, 0);
    }
  }

  @Override
  public void replaceCards(List<? extends BaseCardView> cards) {
    cardRecyclerAdapter.replaceBaseCardViews(cards);
  }

  /**
   * Any scroll that leaves the list at neither end counts as user interaction for the handler.
   */
  @Override
  public void neitherAtTopOrEndOfList() {
    sceneHandler.interacted();
  }

  @Override
  public void topOfListReached() {

  }

  @Override
  public void endOfListReached() {
    sceneHandler.endOfListReached();
  }

  @Override
  public void onRefresh() {
    sceneHandler.onRefresh();
  }

  @VisibleForTesting void setSceneHandler(AboutTopicSceneHandler sceneHandler) {
    this.sceneHandler = sceneHandler;
  }

  @Override
  public void onRotation() {
    if (sceneHandler != null) {
      sceneHandler.onRotation();
    }
  }

  @Override
  public int getCurrentOrientation() {
    return orientation;
  }

  @Override
  public void setCurrentOrientation(int orientation) {
    this.orientation = orientation;
  }

  @Override
  public CardRecyclerView getCardRecyclerView() {
    return cardRecyclerView;
  }

  @Override
  public void debugMode(boolean debugMode) {
  }
}
