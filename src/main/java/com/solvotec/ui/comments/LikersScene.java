/*
 * Fragment showing a paged list of likers as cards separated by dividers. When the list's end is
 * reached, it calls loadMoreLikers on the injected LikersSceneHandler. The handler hands cards
 * back through addCards, which appends them. The whole list is redrawn each time the fragment
 * resumes.
 */
package com.solvotec.ui.comments;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.DividerItemDecoration;
import com.solvotec.ui.core.card.EndOfListListener;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

public class LikersScene extends MainBaseFragment implements LikersSceneAdapter, EndOfListListener,
    IRoutable {

  private CardRecyclerAdapter cardRecyclerAdapter;
  @Inject LikersSceneHandler sceneHandler;

  public LikersScene() {
    super(R.layout.scene_list);
  }

  @Override protected LikersSceneHandler getBaseSceneHandler() {
    return sceneHandler;
  }

  @Override protected void setupView(View view) {
    Drawable divider =
        view.getContext().getResources().getDrawable(R.drawable.separator);
    DividerItemDecoration simpleDividerItemDecoration =
        new DividerItemDecoration(divider);
    // cardRecyclerAdapter is only set here, from the factory's adapter, so addCards and the redraw
    // on resume depend on setupView having run.
    CardRecyclerView recyclerView =
        CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(view, R.id.cards, null,
            simpleDividerItemDecoration);
    cardRecyclerAdapter = (CardRecyclerAdapter) recyclerView.getAdapter();
    cardRecyclerAdapter.setEndOfListListener(this);
  }

  @Override public void onResume() {
    super.onResume();
    notifyDataSetChanged();
  }

  @Override public void debugMode(boolean isOn) {
    return;
  }

  @VisibleForTesting protected void notifyDataSetChanged() {
    cardRecyclerAdapter.notifyDataSetChanged();
  }

  @Override public void endOfListReached() {
    sceneHandler.loadMoreLikers();
  }

  @Override public void addCards(List<BaseCardView> views) {
    cardRecyclerAdapter.addBaseCardViews(views);
  }

  /**
   * Test hook that replaces the injected handler; setCardRecyclerAdapter likewise replaces the
   * inflated card adapter.
   */
  @VisibleForTesting protected void setSceneHandler(LikersSceneHandler sceneHandler) {
    this.sceneHandler = sceneHandler;
  }

  @VisibleForTesting protected void setCardRecyclerAdapter(CardRecyclerAdapter cardRecyclerAdapter) {
    this.cardRecyclerAdapter = cardRecyclerAdapter;
  }
}
