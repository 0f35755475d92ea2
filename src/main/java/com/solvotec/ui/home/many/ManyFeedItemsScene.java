/*
 * Fragment screen that shows a feed as a list of cards. The injected handler drives it through the
 * ManyFeedItemsSceneAdapter methods, and each of those forwards to the CardRecyclerAdapter built
 * in setupView. Those methods need setupView to have run first, or the adapter field is still
 * null.
 */
package com.solvotec.ui.home.many;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.DividerItemDecoration;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

public class ManyFeedItemsScene extends MainBaseFragment implements ManyFeedItemsSceneAdapter, IRoutable {

  private CardRecyclerAdapter cardRecyclerAdapter;

  @Inject ManyFeedItemsSceneHandler handler;

  public ManyFeedItemsScene() {
    super(R.layout.scene_simple_cards);
  }

  @Override
  protected BaseSceneHandler getBaseSceneHandler() {
    // Stays null until member injection has run.
    return handler;
  }

  @Override
  protected void setupView(View view) {
    Drawable divider = view.getContext().getResources().getDrawable(R.drawable.separator);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider);

    // Inflates the list with id cards inside the given view, passes a decoration built from the
    // separator drawable, and keeps the list's adapter; the cast assumes the factory installs a
    // CardRecyclerAdapter.
    cardRecyclerAdapter = (CardRecyclerAdapter) CardRecyclerViewFactory
        .inflateAndSetUp(view, R.id.cards, null, dividerItemDecoration).getAdapter();
  }

  @Override
  public void refresh() {
    cardRecyclerAdapter.refresh();
  }

  @Override
  public void addCards(List<? extends BaseCardView> baseCardView) {
    cardRecyclerAdapter.addBaseCardViews(baseCardView);
  }

  @Override
  public void addCard(BaseCardView baseCardView) {
    cardRecyclerAdapter.addBaseCardView(baseCardView);
  }

  @Override
  public void clearCards() {
    cardRecyclerAdapter.clear();
  }

  @Override
  public void debugMode(boolean enabled) {
  }
}
