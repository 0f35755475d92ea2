/*
 * Store fragment with a row of seven tab buttons, built in code, above one card recycler. The
 * handler fills each tab's cards, titles and balances through StoreSceneAdapter, and the scene
 * keeps them in arrays indexed by tab. Only the current tab's cards are shown, so switching tabs
 * swaps the list without asking the handler again. The scene can also show a closed layout whose
 * texts it translates.
 */
package com.solvotec.ui.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.navigator.NavigatorWidget;

import javax.inject.Inject;

/**
 * The store: a row of tabs over one card list that shows the selected tab's products. Tabs keep
 * their cards while another tab is shown.
 */
public class StoreScene extends MainBaseFragment implements StoreSceneAdapter, View.OnClickListener, IRoutable {

    /**
     * Sets the array sizes and the tab loop bound, so 0 to 6 are the only valid tab numbers.
     */
    private static final int TAB_COUNT = 7;
    private static final int TOURNAMENT_COINS_TAB = 1;
    private static final int GEMS_TAB = 2;
    private static final int TICKETS_TAB = 3;
    private static final int CHARGES_TAB = 6;

    @Inject StoreSceneHandler sceneHandler;
    @Inject NavigatorWidget navigator;
    @Inject TranslationHandler translationHandler;

    /**
     * Cards per tab, where a null entry means the handler has not sent that tab yet and it shows
     * empty.
     */
    private final BaseCardView[][] tabCards = new BaseCardView[TAB_COUNT][];
    private final String[] tabTitles = new String[TAB_COUNT];
    /**
     * Balance line per tab. Only tabs 1, 2, 3 and 6 are ever set; the others stay null and show
     * their title alone.
     */
    private final String[] tabCounts = new String[TAB_COUNT];
    private final TextView[] tabs = new TextView[TAB_COUNT];
    /**
     * The tab whose cards the recycler shows, starting at the first tab.
     */
    private int currentTab = 0;

    private CardRecyclerAdapter cardRecyclerAdapter;
    private LegacySwipeRefreshLayout swipeRefreshLayout;
    private View closedLayout;
    private TextView closedMainText;
    private TextView closedSecondaryText;

    public StoreScene() {
        super(R.layout.scene_store);
    }

    @Override
    protected void setupView(View view) {
        swipeRefreshLayout = (LegacySwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // The store is refreshed by the handler alone; the layout only shows that it is loading.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.useSolvoTecColorScheme();
        cardRecyclerAdapter = (CardRecyclerAdapter) CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(view, R.id.cards, swipeRefreshLayout, null).getAdapter();
        closedLayout = view.findViewById(R.id.store_closed_layout);
        closedMainText = (TextView) view.findViewById(R.id.store_closed_main_text);
        closedSecondaryText = (TextView) view.findViewById(R.id.store_closed_secondary_text);

        LinearLayout tabRow = (LinearLayout) view.findViewById(R.id.store_tabs);
        for (int i = 0; i < TAB_COUNT; i++) {
            TextView tab = new TextView(view.getContext());
            // The tag is the tab index that onClick passes to switchToTab.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tab.setPadding(16, 16, 16, 16);
            tabRow.addView(tab);
            tabs[i] = tab;
        }
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public boolean onBackPressed() {
        return sceneHandler.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The tabs are the only views given this listener, so the tag is always their Integer
        // index.
        switchToTab((Integer) v.getTag());
    }

    @Override
    public void replaceCards(BaseCardView[] cards, int tab) {
        // Cards are stored for every tab but shown at once only for the current one; other tabs
        // show theirs when switched to.
        tabCards[tab] = cards;
        if (tab == currentTab) {
            cardRecyclerAdapter.replaceBaseCardViews(cards);
        }
    }

    @Override
    public void updateTabTitle(String featured, String tournamentCoins, String gems, String tickets, String boosters,
                               String charges, String mysteryBoxes) {
        // The handler fills tab 5 with mystery boxes and tab 6 with charges.
        String[] titles = {featured, tournamentCoins, gems, tickets, boosters, mysteryBoxes, charges};
        // Copies exactly TAB_COUNT entries, so the local array must keep seven titles in tab
        // order.
        System.arraycopy(titles, 0, tabTitles, 0, TAB_COUNT);
        showTabs();
    }

    @Override
    public void updateTab(int tournamentCoins, int gems, int tickets, Charges charges) {
        tabCounts[TOURNAMENT_COINS_TAB] = String.valueOf(tournamentCoins);
        tabCounts[GEMS_TAB] = String.valueOf(gems);
        tabCounts[TICKETS_TAB] = String.valueOf(tickets);
        // A null Charges clears the charges balance, so that tab shows its title alone.
        tabCounts[CHARGES_TAB] = charges == null ? null : String.valueOf(charges.getBalance());
        showTabs();
    }

    /**
     * A tab reads its title, and below it the player's balance of what it sells.
     */
    private void showTabs() {
        for (int i = 0; i < TAB_COUNT; i++) {
            // Example: a title Gems with a balance of 40 reads Gems, then 40 on a second line; a
            // missing title becomes an empty string.
            String title = tabTitles[i] == null ? "" : tabTitles[i];
            tabs[i].setText(tabCounts[i] == null ? title : title + "\n" + tabCounts[i]);
            // Only the current tab is selected, which lets its look differ from the rest.
            tabs[i].setSelected(i == currentTab);
        }
        // The charges tab is there only while charges are enabled.
        tabs[CHARGES_TAB].setVisibility(sceneHandler.isChargeEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void switchToTab(int tab) {
        currentTab = tab;
        // A tab with no cards yet gets an empty array, which clears the previous tab's cards from
        // the list.
        cardRecyclerAdapter.replaceBaseCardViews(tabCards[tab] == null ? new BaseCardView[0] : tabCards[tab]);
        showTabs();
    }

    @Override
    public void setRefresh(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setNavigatorButton() {
        navigator.setHighlightedButton(NavigatorWidget.ButtonType.STORE_BUTTON);
    }

    /**
     * Both texts are translation keys; the secondary one may be null. The language is the one the
     * handler asked the store in.
     */
    @Override
    public void showStoreAsClosed(String mainText, String secondaryText, String language) {
        // The spinner is stopped as the closed layout is shown.
        swipeRefreshLayout.setRefreshing(false);
        closedLayout.setVisibility(View.VISIBLE);
        closedMainText.setText(translationHandler.translate(mainText));
        // A null secondary key shows an empty line instead of being translated.
        closedSecondaryText.setText(secondaryText == null ? "" : translationHandler.translate(secondaryText));
    }

    @Override
    public void debugMode(boolean enabled) {
    }
}
