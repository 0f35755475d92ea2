/*
 * Drives the single player end game scene by holding its adapter only between add and remove. When
 * a topic is picked, it builds a match bundle for that topic and routes to the single player game
 * scene.
 */
package com.solvotec.logic.singleplayerendgame;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.logic.game.GameHandler;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.SPGameScene;
import com.solvotec.ui.spEndgame.SPEndGameSceneAdapter;
import com.solvotec.ui.spEndgame.SPEndGameSceneHandler;

import javax.inject.Inject;

/*
    Handles the single player end game scene and starts a new single player game for a topic
 */
public class SPEndGameHandler implements SPEndGameSceneHandler {
    private static final String TAG = SPEndGameHandler.class.getSimpleName();
    protected final Router router;
    protected SPEndGameSceneAdapter adapter;

    /**
     * Dagger's generated adapter calls this constructor with the bound Router.
     */
    @Inject
    public SPEndGameHandler(Router router) {
        this.router = router;
    }

    public void onResumeScene() {
    }

    public void onSetTopBar() {
    }

    public void onRemoveScene() {
        // Drops the adapter so no reference to a removed scene is kept.
        adapter = null;
    }

    public void onAddScene(SPEndGameSceneAdapter sceneAdapter, Bundle savedInstanceState) {
        adapter = sceneAdapter;
    }

    public void playTopic(TopicUi topicUi) {
        Log.i(TAG, "Play topic clicked");

        final Bundle matchBundle = GameHandler.createTopicBundle(topicUi);
        // Also stores the whole TopicUi under the key "Topic", next to whatever the shared topic
        // bundle already holds.
        matchBundle.putParcelable("Topic", topicUi);
        router.displayScene(SPGameScene.class, matchBundle);
    }
}
