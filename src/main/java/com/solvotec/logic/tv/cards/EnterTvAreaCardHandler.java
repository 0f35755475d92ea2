/*
 * Handles the TV area entry card. When the logo is pressed, it builds a topic bundle for one fixed
 * topic id and asks the router to show TopicScene with both navigators and no animation.
 */
package com.solvotec.logic.tv.cards;

import android.content.Context;
import android.os.Bundle;

import app.events.Player;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.tv.BaseEnterTvCardHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;

import javax.inject.Inject;

public class EnterTvAreaCardHandler extends BaseEnterTvCardHandler {

    private final Router router;
    private final Bundler bundler;
    private final Player player;
    private final Context context;

    @Inject
    public EnterTvAreaCardHandler(Router router, Bundler bundler, Player player, Context context) {
        this.router = router;
        this.bundler = bundler;
        this.player = player;
        this.context = context;
    }

    @Override
    public void onNbcLogoPressed() {
        // The id is a constant, so every press opens the same topic scene.
        String TV_SHOW_TOPIC_UID = "_ee5fe1e2-9712-4bf7-8050-8b7f8c0c0d67";
        Bundle bundle = bundler.createTopicBundle(TV_SHOW_TOPIC_UID);
        router.displayScene(TopicScene.class, bundle, Router.Navigators.BOTH_WITH_NO_ANIMATION);
    }
}
