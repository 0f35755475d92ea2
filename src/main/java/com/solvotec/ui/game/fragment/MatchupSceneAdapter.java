/*
 * Operations a matchup screen offers: taking player, opponent and topic data, exposing its
 * activity, and handling back presses.
 */
package com.solvotec.ui.game.fragment;

import android.app.Activity;

import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.play.entities.TopicUi;

/**
 * Public interface for the MatchupScene.
 *
 */
public interface MatchupSceneAdapter {
	void setMatchData(PlayerUi currentUser, Opponent opponent,
			  TopicUi topicUi);

	Activity getGameActivity();

	void backButtonPressed();
}
