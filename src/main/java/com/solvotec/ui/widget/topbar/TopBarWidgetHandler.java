/*
 * Declares the controller side of the top bar, bound to a TopBarWidgetAdapter through
 * BaseWidgetHandler. It takes a TopBarWidgetEventListener and exposes click callbacks, several
 * with the View parameter shape of Android click handlers.
 */
package com.solvotec.ui.widget.topbar;

import android.view.View;

import com.solvotec.ui.widget.BaseWidgetHandler;

public interface TopBarWidgetHandler extends BaseWidgetHandler<TopBarWidgetAdapter> {

	public void setTopBarEventListener(
			TopBarWidgetEventListener eventListener);

	public void setTopicNameForPosting(String parseTopicId);

	public void setTopicSlug(String topicSlug);

	public void onSearchClicked(View view);

	public void onChatClicked(View view);

	public void onFunctionalityClicked(View view);

	public void onSaveClicked(View view);

	public void onCancelClicked(View view);

    void onCancelSearchClicked();

    void onLoginCalendarBtnClicked();


	void onTopicsBtnClicked();

	void onTournamentsBtnClicked();
}
