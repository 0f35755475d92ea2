/*
 * Routes taps on a row of person icons. A reserved player id marks the invite entry: it reports an
 * analytics event and starts the invite share, while any other id opens that player's profile.
 * See-more opens the current player's recently active following list. Play opens a full-screen
 * play popup built from the tapped person's data.
 */
package com.solvotec.logic.solvotec;

import com.solvotec.logic.fellow.FellowHandler;
import com.solvotec.logic.play.PlayUserHandler;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.topic.TopicEventListener;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BasePersonIconsRowCardHandler;
import com.solvotec.ui.card.people.PersonDataUi;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.play.entities.PlayUserUi;
import com.solvotec.ui.play.user.PlayUserScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

public class PersonCardIconRowCardHandler extends BasePersonIconsRowCardHandler {
    /**
     * Neither the constructor nor the adapter's injectMembers assigns this field, so it must be
     * assigned before the invite entry or see-more is tapped.
     */
    TopicEventListener topicAnalytics;
    private Router router;
    private PlayerManager playerManager;
    private Bundler bundler;
    private ShareHelper shareHelper;

    @Inject
    public PersonCardIconRowCardHandler(Router router,PlayerManager playerManager, Bundler bundler, ShareHelper shareHelper) {
        this.router = router;
        this.playerManager = playerManager;
        this.bundler = bundler;
        this.shareHelper = shareHelper;
    }

    @Override
    public void onProfileClicked(PersonDataUi personDataUi) {
        // The literal is a sentinel player id for the invite tile, not a real player, so it must
        // never be turned into a profile bundle.
        if("invite_friends".equals(personDataUi.playerId)) {
            topicAnalytics.onTopicSelected("Invite_Friend");
            shareHelper.inviteFriends();
        }else{
            router.displayScene(ProfileScene.class, bundler.createPlayerBundle(personDataUi.playerId));
        }
    }

    @Override
    public void onSeeMoreClicked() {
        topicAnalytics.onTopicSelected("Invite_Friend_See_All");
        // The list is keyed by the logged-in player's id, so it shows the people that player
        // follows, sorted by last activity.
        router.displayScene(FellowScene.class, FellowHandler.createArguments(playerManager.getPlayer().id,
          FellowsStore.FellowType.LAST_ACTIVE_FOLLOWING));
    }

    @Override
    public void onPlayClicked(PersonDataUi personDataUi) {

        // PersonDataUi carries only the fields copied here; the remaining PlayUserUi fields are
        // filled with empty, zero and false defaults.
        PlayUserUi playUserUi = new PlayUserUi(personDataUi.playerId, personDataUi.displayName, personDataUi.subtitle, personDataUi.profilePictureUrl, "", 0, false, 0,personDataUi.tournamentCrown,personDataUi.tournamentLaurel);

        PlayUserScene.FullScreen playUserFullScreen = new PlayUserScene.FullScreen(PlayUserHandler.createBundle(playUserUi));
        router.showFullScreenPopup(playUserFullScreen);
    }
}
