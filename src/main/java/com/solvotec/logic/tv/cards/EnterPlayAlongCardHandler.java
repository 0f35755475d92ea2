/*
 * Handles the enter-play-along card by sending the injected Router to PlayAlongScene when its
 * button is clicked.
 */
package com.solvotec.logic.tv.cards;

import com.solvotec.ui.card.tv.BaseEnterPlayAlongCardHandler;
import com.solvotec.ui.playalong.PlayAlongScene;
import com.solvotec.ui.router.Router;

import o.wk;

public class EnterPlayAlongCardHandler extends BaseEnterPlayAlongCardHandler {

    private Router router;

    /**
     * Package-private constructor that the injection adapter in this same package calls.
     */
    @wk
    EnterPlayAlongCardHandler(Router router) {
        this.router = router;
    }

    @Override public void onEnterPlayAlongClicked() {
        router.displayScene(PlayAlongScene.class, null, Router.Navigators.NEITHER_WITH_NO_ANIMATION);
    }
}
