/*
 * Handles the actions on a person card shown in search results. It sets the card's follow and
 * blocking state when the card is added, opens the person's profile, and toggles following and
 * blocking. Card state is reached through the base class field cardAdapter, which the follow and
 * report callbacks read and update. An optional CardActionListener is told to dismiss the
 * surrounding scene before the profile opens.
 */
package com.solvotec.logic.omnisearch;

import android.os.Bundle;
import android.view.View;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.report.ReportHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.people.BasePersonCardHandler;
import com.solvotec.ui.card.people.PersonCard;
import com.solvotec.ui.card.people.PersonDataUi;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

import rx.Observer;

public class PersonCardHandler extends BasePersonCardHandler {

    private final SolvoTecErrorHandler errorHandler;
    private final FollowHelper followHelper;
    private final Router router;
    private final Bundler bundler;
    private final ReportHelper reportHelper;
    private final PlayerManager playerManager;
    /**
     * Set by OmniSearchHandler through setActionListener; if it stays null, no dismissal happens.
     */
    protected CardActionListener actionListener;

    @Inject
    public PersonCardHandler(FollowHelper followHelper, SolvoTecErrorHandler errorHandler, Router router, Bundler bundler, ReportHelper reportHelper, PlayerManager playerManager) {
        this.errorHandler = errorHandler;
        this.followHelper = followHelper;
        this.bundler = bundler;
        this.router = router;
        this.reportHelper = reportHelper;
        this.playerManager = playerManager;
    }

    @Override
    public void onAddCard(PersonCard card) {
        bindCard(card);
    }

    public void bindCard(PersonCard card) {
        // The base class handling runs before the card's data is read here.
        super.onAddCard(card);

        PersonDataUi person = card.getCardData();
        // The starting follow state is derived from the person's id, privacy flag and whether a
        // request is already pending.
        FollowState followState = followHelper.getFollowingState(person.playerId, person.isPrivate, person.hasRequested);

        // Blocking state is set only when the report button is visible; otherwise the card's
        // blocking state is left untouched.
        if (person.reportButtonVisibiity == View.VISIBLE) {
            card.setBlockingState(playerManager.isBlocked(person.playerId));
        }
        card.setFollowState(followState);
    }

    @Override
    public void onProfilePictureClicked(String userId, String optionalUsername) {
        if (actionListener != null) {
            // Dismissing first lets the search scene pop itself before the profile scene is
            // displayed.
            actionListener.onDismiss();
        }
        Bundle bundle = bundler.createPlayerBundle(userId, optionalUsername);
        router.displayScene(ProfileScene.class, bundle, Router.Navigators.BOTH);
    }

    @Override
    public void onFollowClicked(final FollowState currentFollowState) {
        // The person data is captured at click time, so the callbacks below update that same
        // object.
        final PersonDataUi person = cardAdapter.getCardData();
        followHelper.updateFollowState(currentFollowState, person.playerId, person.isPrivate).subscribe(
                new Observer<FollowState>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the card reverts to the state shown before the click; for
                        // IS_PRIVATE the pending-request flag is also reset to false.
                        if (!errorHandler.handleError(e)) {
                            e.printStackTrace();
                        }
                        if (cardAdapter != null) {
                            if (currentFollowState == FollowState.IS_PRIVATE) {
                                person.hasRequested = false;
                            }
                            cardAdapter.setFollowState(currentFollowState);
                        }
                    }

                    @Override
                    public void onNext(FollowState followState) {
                        // hasRequested is recomputed from each emitted state, true after
                        // HAS_REQUESTED and false after any other; the null check skips the card
                        // update when no card adapter is set.
                        person.hasRequested = followState == FollowState.HAS_REQUESTED;
                        if (cardAdapter != null) {
                            cardAdapter.setFollowState(followState);
                        }
                    }
                });
    }

    @Override
    public void onReportClicked() {
        reportHelper.toggleBlock(cardAdapter.getCardData().playerId, new ReportHelper.ProgressListener() {
            @Override
            public void setInProgress(boolean inProgress) {
                // The card's blocking state is set to the in-progress flag reported by the report
                // helper.
                cardAdapter.setBlockingState(inProgress);
            }
        });
    }

    @Override
    public FollowState getFollowState(String userId, boolean isPrivate, boolean hasRequested) {
        return followHelper.getFollowingState(userId, isPrivate, hasRequested);
    }

    public void setActionListener(CardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callback that card handlers use to close the search scene before navigating away.
     */
    public interface CardActionListener {
        void onDismiss();
    }
}
