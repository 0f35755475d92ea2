/*
 * Calls the end-game scene and its pages make on their controller: filling in game data, reacting
 * to topic, share, rankings and arrow clicks, signalling that a child page is ready, and looking
 * up player and image values.
 */
package com.solvotec.ui.singleplayer.endgame;

import android.app.Activity;

import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.play.entities.TopicUi;

public interface SinglePlayerGameEndedSceneHandler extends BaseSceneHandler<SinglePlayerGameEndedSceneAdapter> {

    void populateWidgetsWithGameData();

    void playTopic(Activity activity, TopicUi topicUi);

    void onShareResultClicked();

    void onRankingsClicked();

    void onTopicNameClicked(Activity activity);

    void onChildFragmentReady();

    String getPlayerName();

    String getPlayerImageUrl();

    String getQuizzyImageUrl();

    void onArrowItemClicked(int offset);

}
