/*
 * Operations the find-topic handler calls on its view: supplying cards, giving an activity
 * context, running the intro and exit animations, fading out to finish, and setting prompt texts
 * that also switch the Done button.
 */
package com.solvotec.login.ui.findtopic;

import android.content.Context;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface FindTopicSceneAdapter extends BaseSceneAdapter {
	public void showCards(List<BaseCardView> baseCards);
	public Context getActivityContext();
	public void animateOut();
	public void animateIn();
	public void fadeOutAndFinish();
	public void showFollowAtLeastPrompt(int followAtLeast);
	public void showTopicsFollowedPrompt(int topicsFollowed, int topicsToFollow);
	public void showInterestPrompt();
}
