/*
 * Reacts to taps on a player's profile header card: follow, play, chat, the followers and
 * following lists, profile picture, report, games history, banner and share. Most taps become
 * Router calls that open a scene, popup or dialog. Follow and report instead change fields of the
 * card's data and redraw the card. The follow flow is asynchronous: FollowHelper returns an
 * Observable of the new state, delivered on the main thread, and its callbacks re-read the
 * inherited cardAdapter and cast it to HeadPieceCard. Banner and share taps build a ShareObject
 * and pass it to ShareHelper.
 */
package com.solvotec.logic.profile.cards;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.fellow.FellowHandler;
import com.solvotec.logic.play.PlayUserHandler;
import com.solvotec.logic.report.ReportHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareObject;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler;
import com.solvotec.ui.card.profile.headpiece.HeadPieceCard;
import com.solvotec.ui.card.profile.headpiece.entity.HeadPieceDataUi;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.gameshistory.GamesHistoryScene;
import com.solvotec.ui.play.user.PlayUserScene;
import com.solvotec.ui.profile.ProfilePopupDialog;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.bannerPager.BannerData;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class HeadPieceCardHandler extends BaseHeadPieceCardHandler {

    private static final String TAG = HeadPieceCardHandler.class.getName();
    private final Router router;
    private final ErrorHandler errorHandler;
    private final ReportHelper reportHelper;
    private final FollowHelper followHelper;
    private final TrackingNavigationInfo navigationInfo;
    private final TranslationHandler translationHandler;
    private final PlayerManager playerManager;
    private final WalletManager walletManager;
    private ShareHelper shareHelper;

    @Inject
    public HeadPieceCardHandler(Router router, ReportHelper reportHelper, ErrorHandler errorHandler,
                                FollowHelper followHelper, ShareHelper shareHelper,
                                TrackingNavigationInfo navigationInfo, TranslationHandler translationHandler,
                                PlayerManager playerManager, WalletManager walletManager) {
        this.router = router;
        this.errorHandler = errorHandler;
        this.reportHelper = reportHelper;
        this.followHelper = followHelper;
        this.shareHelper = shareHelper;
        this.navigationInfo = navigationInfo;
        this.translationHandler = translationHandler;
        this.playerManager = playerManager;
        this.walletManager = walletManager;
    }

    @Override
    public void onAddCard(Object card) {
        // The cast assumes the added card is a HeadPieceCard; any other type throws
        // ClassCastException.
        bindCard((HeadPieceCard) card);
    }

    public void bindCard(HeadPieceCard card) {
        // super is called directly, so this class's onAddCard override is not entered again and
        // cannot recurse.
        super.onAddCard(card);
        HeadPieceDataUi cardData = card.getCardData();
        // The initial follow state is derived from the player ID, the privacy flag and whether a
        // follow request is already pending.
        card.setFollowState(followHelper.getFollowingState(cardData.playerId,
                cardData.isPrivateProfile(), cardData.hasRequested));
    }

    @Override
    public void onPlayClicked(View v, HeadPieceDataUi dataUi) {
        Log.d(TAG, "onPlayClicked");
        // Records the current scene as the last game-start scene before the full-screen play popup
        // opens.
        navigationInfo.setLastGameStartedScene(navigationInfo.getCurrentScene());
        Bundle bundle = PlayUserHandler.createBundleFromHeadPiece(dataUi);
        router.showFullScreenPopup(new PlayUserScene.FullScreen(bundle));
    }

    @Override
    public void onFollowClicked(final FollowState followState) {
        // Without a bound card there is no player ID to follow, so the tap does nothing.
        if (cardAdapter != null) {
            HeadPieceDataUi cardData = ((HeadPieceCard) cardAdapter).getCardData();
            // The requested state is sent together with the player ID and the privacy flag, and
            // the Observable emits the resulting state.
            Observable<FollowState> observable = followHelper.updateFollowState(followState,
                    cardData.playerId, cardData.isPrivateProfile());
            Observer<FollowState> observer = new Observer<FollowState>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // The error dialog appears only when handleError returns false; the stack
                    // trace is printed either way.
                    if (!errorHandler.handleError(e)) {
                        router.showSolvoTecDialog(ErrorDialog.build()
                                        .setTracker(HeadPieceCardHandler.class, "onFollowClicked", e)
                        );
                    }
                    e.printStackTrace();
                    // cardAdapter is read again when the callback runs and may be null by then, so
                    // it is checked before rolling back.
                    if (cardAdapter != null) {
                        HeadPieceDataUi cardData = ((HeadPieceCard) cardAdapter).getCardData();
                        // revert HEADPIECE!!!!
                        if (followState == FollowState.IS_PRIVATE) {
                        // Only a failed IS_PRIVATE request clears the pending-request flag; for
                        // any other state the data is left as it is and the card is just redrawn.
                        cardData.hasRequested = false;
                        }
                        ((HeadPieceCard) cardAdapter).updateCard();
                    }
                }

                @Override
                public void onNext(FollowState followState) {
                    // The onNext parameter shadows the captured followState, so the emitted state
                    // is applied, not the requested one.
                    applyFollowState(followState);
                }

                public void applyFollowState(FollowState followState) {
                    if (cardAdapter != null) {
                        HeadPieceDataUi cardData = ((HeadPieceCard) cardAdapter).getCardData();
                        // hasRequested becomes true only for HAS_REQUESTED and false for every
                        // other state, so any later state clears an earlier request.
                        cardData.hasRequested = followState == FollowState.HAS_REQUESTED;
                        ((HeadPieceCard) cardAdapter).setFollowState(followState);
                    }
                }
            };
            // observeOn delivers every callback that edits the card on the Android main thread,
            // and subscribe starts the follow update.
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    @Override
    public void onChatClicked(View v, String chatId) {
        Log.d(TAG, "onChatClicked");
        router.displayChat(chatId, false);
    }

    @Override
    public void onFollowersClicked(View v, String playerId) {
        Log.d(TAG, "onFollowersClicked");
        // Opens the fellow list for this player in followers mode; onFollowingClicked differs only
        // in passing the FOLLOWING type.
        router.displayScene(FellowScene.class, FellowHandler.createArguments(playerId, FellowsStore.FellowType.FOLLOWERS));
    }

    @Override
    public void onFollowingClicked(View v, String playerId) {
        Log.d(TAG, "onFollowingClicked");
        router.displayScene(FellowScene.class, FellowHandler.createArguments(playerId, FellowsStore.FellowType.FOLLOWING));
    }

    @Override
    public void onProfilePictureClicked(View v) {
        // The large picture URL comes from the bound card's data, not from the tapped view.
        String url = ((HeadPieceCard) cardAdapter).getCardData().largeProfilePictureUrl;
        router.displayDialog(ProfilePopupDialog.createDialog(url));
    }

    @Override
    public void onReportClicked(View v, final HeadPieceDataUi dataUi) {
        // On every call, the listener copies the dialog's in-progress flag into dataUi.isBlocked
        // and redraws the card if one is bound.
        reportHelper.showBlockDialog(dataUi.playerId, new ReportHelper.ProgressListener() {
            @Override
            public void setInProgress(boolean isInProgress) {
                dataUi.isBlocked = isInProgress;
                if (cardAdapter != null) {
                    ((HeadPieceCard) cardAdapter).updateCard();
                }
            }
        });
    }

    @Override
    public void onGamesClicked(boolean canOpenGames) {
        // When games cannot be opened the tap is ignored; otherwise the history scene opens with
        // no arguments.
        if (canOpenGames) {
            router.displayScene(GamesHistoryScene.class, null);
        }
    }

    @Override
    protected void onBannerClicked(BannerData dataUi) {
        // The two banner lines are joined with one space, so "Top" and "Bottom" become "Top
        // Bottom". The ShareObject's second argument is an empty string.
        String text = dataUi.topText + " " + dataUi.bottomText;
        ShareObject shareData = new ShareObject(text, "",
                dataUi.shareUrl,
                null,
                ShareObject.ShareType.BANNER,
                dataUi.topicSlug,
                dataUi.scope);
        shareHelper.share(shareData);
    }

    @Override
    protected void onShareClicked(HeadPieceDataUi dataUi) {
        ShareObject shareData;
        // The player's bio is the share description; when it is null, the translated text for the
        // share-to-facebook.description key is used instead.
        shareData = new ShareObject(dataUi.displayName,
                dataUi.bio != null ? dataUi.bio : translationHandler.translate("[[share-to-facebook.description]]").toString(),
                ShareObject.ShareType.PROFILE,
                dataUi.profilePictureUrl,
                dataUi.playerId);
        shareHelper.share(shareData);
    }
}
