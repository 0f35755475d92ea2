/*
 * Opens a new history scene filtered to the clicked header's type, taken from the tag that the
 * card factory set on the header data.
 */
package com.solvotec.logic.gameshistory;

import com.solvotec.ui.card.gamehistory.BaseSeeAllHeaderCardHandler;
import com.solvotec.ui.gameshistory.GamesHistoryScene;
import com.solvotec.ui.gameshistory.entity.GamesHistoryType;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

public class SeeAllHeaderCardHandler extends BaseSeeAllHeaderCardHandler {

    @Inject
    Router router;

    @Override
    public void onSeeAllClicked(Object tag) {
        GamesHistoryType type = (GamesHistoryType)tag;
        router.displayScene(GamesHistoryScene.class, GamesHistoryHandler.createArguments(type));
    }
}
