/*
 * Opens other scenes from a card that shows a line of people who liked a post. The see-all action
 * hands the card's current likers and next-page cursor to the likers scene, and a profile picture
 * tap opens that player's profile.
 */
package com.solvotec.logic.comments;

import android.os.Bundle;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.comments.liked.BaseLikedLineHandler;
import com.solvotec.ui.card.comments.liked.entity.LikedLineDataUi;
import com.solvotec.ui.card.people.PersonDataUi;
import com.solvotec.ui.comments.LikersScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;

import java.util.List;

import javax.inject.Inject;

public class LikedLineHandler extends BaseLikedLineHandler {

    private final Router router;
    private final Bundler bundler;

    @Inject
    public LikedLineHandler(Router router, Bundler bundler) {
        this.router = router;
        this.bundler = bundler;
    }

    @Override
    public void onSeeAllClicked() {
        LikedLineDataUi data = cardAdapter.getCardData();

        List<PersonDataUi> likers = data.personUiData;
        String nextPage = data.nextPage;

        // createArguments stores these values under the keys that LikersHandler.bindScene reads,
        // so the likers scene continues paging from this card's cursor.
        Bundle arguments = LikersHandler.createArguments(nextPage, likers);
        router.displayScene(LikersScene.class, arguments, Router.Navigators.TOP_BAR);
    }

    @Override
    public void onProfilePictureClicked(String playerId, String nick) {
        Bundle args = bundler.createPlayerBundle(playerId, nick);
        router.displayScene(ProfileScene.class, args);
    }
}
