/*
 * Declares what a top-bar view offers its controller: title, chat and help counts, coin, gem and
 * ticket displays, the search bar and its loading indicator, the functional button, and the
 * settings or topic-store modes. A TopBarWidgetHandler is attached through setHandler. Listeners
 * for settings save and the topic-store toggle are each set and removed through matching method
 * pairs.
 */
package com.solvotec.ui.widget.topbar;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public interface TopBarWidgetAdapter {

	/**
	 * Takes a string resource id; the overload below takes literal text instead.
	 */
	void setTitle(@StringRes int title);

	void setTitle(String title);

	void clearChatCount();

	void setChatCount(int unreadChatCount);

    void setTopicNameForPosting(String parseTopicId);

    void setTopicSlugForPosting(String topicSlug);

	void hideFunctionalButton();

    void setFunctionalButtonIcon(@DrawableRes int drawableId);

    void setNormalTopBar();

    void setSettingsTopBar();

    void setPlayerName(String name);

    /**
     * Paired with removeSettingsSaveListener, which detaches what this registers.
     */
    void setSettingsSaveEventListener(TopBarWidgetEventListener eventListener);

    void removeSettingsSaveListener();

    void cancelSearch();

    void setHelpshiftNotificationCount(int enquiriesCount);

    void hideKeyboard();

    void disableFunctionalityButton();

    void enableFunctionalityButton();

    void showTournamentCoin(String tournamentCoins);

    void setTournamentBtntext(String tourBtntext);

    void hideTournamentCoinLayout();

	void showGemCnt(String tournamentCoins);

	void showSearchLoadingIndicator();

	void showTicketCount(String ticketCount);

	void showKeyboardForSearch();

	Context getContext();

	void startLoadingIndicator();

	void setHandler(TopBarWidgetHandler topBarWidgetHandler);

	void stopLoadingIndicator();

    void showSceneTitleOnly();

    void hideAndClearSearchBar();

    void hideCalendarIcon();

	/**
	 * Takes the SearchBarManager listener to use for this search bar.
	 */
	void showSearchBar(SearchBarManager.SearchListener searchListener);

	void hideSearchLoadingIndicator();

	void showTournamentCoinLayout();

	void hideTicketCount();

	void showTopicStoreToggle();

	void hideTopicStoreToggle();

	void setTopicStoreToggleBtnSelected(boolean selected);

	void setTopicsStoreToggleEventListener(TopBarWidgetEventListener topicsStoreToggleEventListener);

	void removeTopicsStoreToggleEventListener();
}
