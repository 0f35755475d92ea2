/*
 * Handles the enter-qualification card: it keeps the last card from onAddCard, starts a
 * QualificationTimer bound to itself when built, and on a qualify click routes to the TV topics
 * list scene.
 */
package com.solvotec.logic.tv.cards;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.tv.BaseEnterQualificationCardHandler;
import com.solvotec.ui.card.tv.EnterQualificationCard;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.tv.TvTopicsListScene;

import o.wk;
import timers.QualificationTimer;

public class EnterQualificationCardHandler extends BaseEnterQualificationCardHandler {

    public EnterQualificationCard card;
    private Router router;
    private Bundler bundler;
    public QualificationTimer timer;

    @Override
    public void onAddCard(Object cardData) {
        EnterQualificationCard enterQualificationCard = (EnterQualificationCard) cardData;
        super.onAddCard(enterQualificationCard);
        this.card = (EnterQualificationCard) cardData;
    }

    @wk
    public EnterQualificationCardHandler(Router router, Bundler bundler) {
        this.router = router;
        this.bundler = bundler;
        // This runs before the adapter injects the supertype members, so the timer starts while
        // card is still null.
        this.timer = new QualificationTimer(this);
        this.timer.start();
    }

    @Override public void onQualifyClicked() {
        // The topics-list bundle is always built from the fixed string "en".
        router.displayScene(TvTopicsListScene.class, bundler.createTvTopicListBundle("en"), Router.Navigators.BOTH_WITH_NO_ANIMATION);
    }
}
