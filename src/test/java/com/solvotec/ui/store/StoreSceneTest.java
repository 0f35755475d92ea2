/*
 * Inflates the store layout into a StoreScene whose handler is a proxy. The tests read two views:
 * the adapter behind R.id.cards, for how many cards show, and the children of R.id.store_tabs, for
 * each tab's text and visibility.
 */
package com.solvotec.ui.store;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.ui.R;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.core.card.BaseCardView;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store's tabs keep their own products and show the player's balances under their titles.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSceneTest {

  private Context context;
  private StoreScene scene;
  private View root;

  @Before public void setUp() {
    context = RuntimeEnvironment.getApplication();
    scene = new StoreScene();
    // Charges are off, as StoreHandler has them.
    scene.sceneHandler = (StoreSceneHandler) Proxy.newProxyInstance(StoreSceneHandler.class.getClassLoader(),
        new Class<?>[]{StoreSceneHandler.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
    root = LayoutInflater.from(context).inflate(R.layout.scene_store, null);
    scene.setupView(root);
  }

  private int shownCards() {
    return ((RecyclerView) root.findViewById(R.id.cards)).getAdapter().getItemCount();
  }

  private TextView tab(int index) {
    return (TextView) ((ViewGroup) root.findViewById(R.id.store_tabs)).getChildAt(index);
  }

  @Test public void cardsOfAnotherTabWaitUntilItIsShown() {
    // The cards are given to tab 3 while another tab is shown, so none appear yet.
    scene.replaceCards(new BaseCardView[]{new LoadingCard(context), new LoadingCard(context)}, 3);
    assertEquals(0, shownCards());
    scene.switchToTab(3);
    assertEquals(2, shownCards());
    // Tab 0 was never given cards, so going back shows none, and tab 3's cards do not leak into
    // it.
    scene.switchToTab(0);
    assertEquals(0, shownCards());
  }

  @Test public void tabsShowBalancesAndHideChargesWhenOff() {
    scene.updateTabTitle("Featured", "Coins", "Gems", "Tickets", "Boosters", "Charges", "Boxes");
    // The first three numbers are the coin, gem and ticket balances; each is put on a new line
    // under its tab's title, as in "Coins\n5".
    scene.updateTab(5, 12, 3, new Charges(0, 4, 0, 5));
    assertEquals("Featured", tab(0).getText().toString());
    assertEquals("Coins\n5", tab(1).getText().toString());
    assertEquals("Gems\n12", tab(2).getText().toString());
    assertEquals("Tickets\n3", tab(3).getText().toString());
    // Child 6 of the tab strip is expected gone while the handler answers false to every boolean
    // question.
    assertEquals(View.GONE, tab(6).getVisibility());
  }
}
