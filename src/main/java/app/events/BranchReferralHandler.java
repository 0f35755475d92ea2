/*
 * Bridges Branch deep-link referrals and Branch credits into the game. initBranchSession parses
 * the link parameters into a SessionPayload and keeps it in pendingReferral, and followReferrer
 * later consumes that payload to follow the referring player and, on a first session, to track an
 * invite event. A referral can arrive before a real player exists, so the payload is held and
 * followReferrer has to be called again once the player is available. loadBranchRewards works
 * separately: it reads the Branch credit balance and, when that balance is positive, asks the
 * store service for referral rewards, only logging the outcome.
 */
package app.events;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.store.api.StoreService;
import com.solvotec.service.model.store.api.requests.ReferralRewardData;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

import retrofit.client.Response;

import rx.Observer;

public class BranchReferralHandler {
    private final String logTag = BranchReferralHandler.class.getSimpleName ();
    /**
     * Name of the Branch credit bucket whose balance decides whether referral rewards are
     * requested.
     */
    private final String creditBucket = "gems";
    private Activity activity;
    private PlayerManager playerManager;
    private StoreService storeService;
    private PlayerStore playerStore;
    private PopupNotificationsLayerAdapter popupLayerAdapter;
    private PopupNotificationsListHandler popupListHandler;
    private TranslationHandler translationHandler;
    private AnalyticsManager analyticsManager;

    /**
     * Referral waiting to be applied; it is set after a successful link init and cleared by
     * followReferrer only once a valid referrer has been handled.
     */
    private SessionPayload pendingReferral;

    public BranchReferralHandler(Activity activity,
            PlayerManager playerManager,
            StoreService storeService,
            PlayerStore playerStore,
            PopupNotificationsLayerAdapter popupLayerAdapter,
            PopupNotificationsListHandler popupListHandler,
            TranslationHandler translationHandler,
            AnalyticsManager analyticsManager) {
        this.activity = activity;
        this.playerManager = playerManager;
        this.storeService = storeService;
        this.playerStore = playerStore;
        this.popupLayerAdapter = popupLayerAdapter;
        this.popupListHandler = popupListHandler;
        this.translationHandler = translationHandler;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Also called with null to drop the pending referral.
     */
    public void setPendingReferral(SessionPayload promoSession) {
        this.pendingReferral = promoSession;
    }

    /**
     * Starts the Branch session with the activity intent's data URI so that a link which launched
     * the activity can be matched. The listener runs later, so pendingReferral may be set after
     * this method has returned.
     */
    public void initBranchSession() {
        Branch
                .getInstance(activity.getApplicationContext())
                .initSession(new Branch.BranchReferralInitListener() {
                    @Override
                    public void onInitFinished(JSONObject referringParams, BranchError error) {
                        if (error == null) {
                            Log.i(logTag, referringParams.toString());
                            // Gson maps the raw parameter JSON onto SessionPayload, and keys
                            // without a matching field are ignored.
                            SessionPayload s = new Gson().fromJson(referringParams.toString(), SessionPayload.class);
                            // Only sessions opened from a clicked link are stored, so a plain app
                            // open leaves any earlier pending referral as it was.
                            if (s != null && s.clickedBranchLink) {
                                setPendingReferral(s);
                                // Without a real player the referral stays pending until a later
                                // followReferrer call applies it.
                                if (playerManager.hasRealPlayer()) {
                                    followReferrer();
                                }
                            }
                        } else {
                            Log.i(logTag, error.getMessage());
                        }
                    }
                }, activity.getIntent().getData(), activity);
    }


    /**
     * The referrer must come from a clicked link, carry a player id and differ from the current
     * player's id. When there is no current player, userId is null and any non-null referrer id
     * passes. If the check fails, the pending referral is kept for a later call; if it passes, the
     * referral is cleared whether or not a follow happened.
     */
    public void followReferrer() {
        if (pendingReferral == null) return;
        Player user = playerManager.getPlayer();
        String userId = user == null ? null : user.id;

        boolean isValidReferrer = pendingReferral != null &&
                pendingReferral.clickedBranchLink &&
                pendingReferral.playerId != null &&
                !pendingReferral.playerId.equals(userId);
        boolean isFirstSession = pendingReferral != null && pendingReferral.isFirstSession;

        if (isValidReferrer) {
            // An existing follow is not repeated and no invite is tracked for it, but the referral
            // is still consumed below.
            if (!playerManager.isFollowing(pendingReferral.playerId)) {
                // The invite event is tracked before followPlayer runs, and only when the referral
                // reports a first session.
                if (isFirstSession) trackInviteEvent(pendingReferral.playerId);
                popupListHandler.followPlayer(pendingReferral.playerId, false);
            }
            setPendingReferral(null);
        }
    }

    private void trackInviteEvent(String playerId) {
        InviteEventProperties properties = new InviteEventProperties().setPlayerId(playerId);
        analyticsManager.trackEvent(EventNames.INVITE_FRIENDS, properties);
    }

    /**
     * Asks Branch to refresh credit state; the listener runs asynchronously, acts only when no
     * error is reported, and reads the gems bucket balance after the refresh.
     */
    public void loadBranchRewards() {
        Branch
                .getInstance(activity.getApplicationContext())
                .loadRewards(new Branch.BranchReferralStateChangedListener() {
                    @Override
                    public void onStateChanged(boolean changed, BranchError error) {
                        if (error == null) {
                            int credits = Branch.getInstance(activity.getApplicationContext()).getCreditsForBucket(creditBucket);
                            // A balance of zero or less skips the store request, and the balance
                            // is logged either way.
                            if (credits > 0) {
                                Player p = playerManager.getPlayer();
                                // The store request needs a player id, so nothing is sent until a
                                // player with an id exists.
                                if (p != null && p.id != null) {
                                    ReferralRewardData body = new ReferralRewardData(p.id);
                                    // The store result is only logged; onNext casts each emitted
                                    // item to a Retrofit Response, so the observable is expected
                                    // to emit that type.
                                    storeService.referralRewards(body).subscribe(new Observer() {
                                        @Override
                                        public void onCompleted() {
                                            Log.d(logTag, "onStateChanged: referralRewards gems onCompleted");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Log.d(logTag, "onStateChanged: referralRewards gems : onError " + e.getMessage());
                                        }

                                        @Override
                                        public void onNext(Object o) {
                                            Response r = (Response) o;
                                            logReferralResponse(r);
                                        }

                                        public void logReferralResponse(Response r) {
                                            Log.d(logTag, "onStateChanged: referralRewards gems : " + r.getReason());
                                        }
                                    });
                                    // Logged right after subscribing, which can be before the
                                    // store request finishes.
                                    Log.d(logTag, "onStateChanged: referralRewards gems : " + credits);
                                }
                            }
                            Log.d(logTag, "onStateChanged: CreditsForBucket gems : " + credits);
                        }
                    }
                });
    }

}
