/*
 * Handles the popup's view-profile action by routing to the profile scene with a bundle built from
 * the chosen player id.
 */
package com.solvotec.logic.profile;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.profile.PopupDialogHandler;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

public class PopupHandler implements PopupDialogHandler {

    private final Router router;
    private final Bundler bundler;

    @Inject
    public PopupHandler(Router router, Bundler bundler) {
        this.router = router;
        this.bundler = bundler;
    }

    @Override
    public void onViewProfileClicked(String playerId) {
        router.displayScene(ProfileScene.class, bundler.createPlayerBundle(playerId));
    }
}
