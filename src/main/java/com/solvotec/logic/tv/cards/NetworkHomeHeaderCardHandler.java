/*
 * Drives the network home header card. It works out which play-along phase the show is in from the
 * show and qualification times, shows that phase, and runs a countdown to the phase's end.
 * setOriginalNetworkBoxState must run before the card is attached, because attachCard hands
 * networkBoxState to setNetworkBoxState, which uses getRemainingMillis and updateCountDown to turn
 * the stored dates into remaining time. A finishing timer advances the phase through
 * setNetworkBoxState, which starts the next timer. Button handlers route to scenes or toggle
 * following through FollowHelper, and cardAdapter is inherited from the base handler.
 */
package com.solvotec.logic.tv.cards;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.Log;

import app.events.PlayAlongPhase;

import com.solvotec.logic.FollowHelper;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.tv.BaseNetworkHomeHeaderCardHandler;
import com.solvotec.ui.card.tv.NetworkHomeHeaderCard;
import com.solvotec.ui.card.tv.entity.NetworkHomeHeaderDataUi;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.playalong.PlayAlongScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.tv.EpisodesScene;
import com.solvotec.ui.tv.FillQualifyInfoScene;
import com.solvotec.ui.tv.HowToPlayScene;
import com.solvotec.ui.tv.TvTopicsListScene;
import com.solvotec.ui.tv.entities.NetworkBoxStateUi;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NetworkHomeHeaderCardHandler extends BaseNetworkHomeHeaderCardHandler {
	
	private static final String TAG = NetworkHomeHeaderCardHandler.class.getSimpleName();
    /**
     * The current phase; it is null until setOriginalNetworkBoxState runs, and both onBoxClicked
     * and attachCard read it.
     */
    protected PlayAlongPhase networkBoxState;
    protected Date showTime;
    protected Date qualifyStartTime;
    protected Date nextQualifyStartTime;
    /**
     * Held in seconds and added, after multiplying by 1000, to a qualification start to give that
     * qualification's end.
     */
    private int qualificationLengthSec;
    private final FollowHelper followHelper;

    private final Router router;
    private final Bundler bundler;
    private final Context context;
    private final TranslationHandler translationHandler;
    private final TimeUtilities timeUtilities;
    
    /**
     * Holds the single running countdown; startCountDownTimer cancels the old one before replacing
     * it, and onRemoveCard cancels it.
     */
    private CountDownTimer countDownTimer;
    
    @Inject
	public NetworkHomeHeaderCardHandler(Router router, FollowHelper followHelper, Bundler bundler, Context context, TranslationHandler translationHandler, TimeUtilities timeUtilities) {
        this.router = router;
        this.followHelper = followHelper;
        this.bundler = bundler;
		this.context = context;
        this.translationHandler = translationHandler;
        this.timeUtilities = timeUtilities;
		
	}

    /*
    * It listen for click on follow button
    * */
    @Override
    public void onFollowBtnClicked(final NetworkHomeHeaderDataUi data) {

        // The slug serves as the topic id for following.
        String topicId = data.getSlug();
        Observable<Boolean> observable;
        // Choosing the opposite of the current state makes each click a toggle.
        if (data.isFollowed()) {
            observable = followHelper.unfollowTopic(topicId);
        } else {
            observable = followHelper.followTopic(topicId);
        }

        // The result is handled on the main thread because it updates the card. The data takes the
        // returned state, not the requested one.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isFollowed) {
                data.setFollowed(isFollowed);
                // cardAdapter can be null when no card is attached; the data is still updated.
                if(cardAdapter!=null) {
                    cardAdapter.followed(isFollowed);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                // Failures are only logged, so the data and the card keep their previous follow
                // state.
                Log.e(TAG, "Follow pressed failed", error);
            }
        });
    }

    @Override
    public boolean isFollowed(NetworkHomeHeaderDataUi data) {
        Log.d(TAG, "Followed button clicked");
        // Asks the helper synchronously and stores the answer on the data so a later toggle knows
        // which way to go.
        boolean isFollowed = followHelper.isFollowingTopic(data.getSlug());
        data.setFollowed(isFollowed);
        return isFollowed;
    }

    @Override
    public void onHowToPlayBtnClicked() {
        Log.d(TAG, "How to play button clicked");
        router.displayScene(HowToPlayScene.class, null, Router.Navigators.NEITHER_WITH_NO_ANIMATION);
    }

    @Override
    public void onEpisodesBtnClicked() {
        Log.d(TAG, "Episodes button clicked");
        router.displayScene(EpisodesScene.class, null, Router.Navigators.BOTH_WITH_NO_ANIMATION);
    }

    @Override
    public void onCastingBtnClicked() {
        router.showFullScreenPopup(new FillQualifyInfoScene.FullScreen(null));
    }

    @Override
    public void onBoxClicked() {
        switch (networkBoxState) {
            case QUALIFICATION_GOING_ON:
            case NEXT_QUALIFICATION_GOING_ON:
            case WAITING_FOR_PLAY_ALONG:
                // The three countdown phases open the topic list with the phase and the seconds
                // remaining; "en" is passed as the language.
                Bundle cardData = bundler.createTvTopicListBundle("en");
                cardData.putParcelable("arg_network_box_state", new NetworkBoxStateUi(networkBoxState));
                // Integer division truncates; for example, 90,500 ms remaining becomes 90 seconds.
                cardData.putLong("arg_sec_left_count_down", getRemainingMillis()/1000);
                router.displayScene(TvTopicsListScene.class, cardData, Router.Navigators.BOTH_WITH_NO_ANIMATION);
                break;
            case PLAY_ALONG_GOING_ON:
                // Go straight to the play along
                router.displayScene(PlayAlongScene.class, null, Router.Navigators.NEITHER_WITH_NO_ANIMATION);
                break;
            default:
                Log.e(TAG, "Unhandled case when clicking the box - doing nothing");
        }
    }

    @Override
    public void setOriginalNetworkBoxState(NetworkHomeHeaderDataUi data) {
        // The dates are kept so getRemainingMillis can recompute the time left whenever a
        // countdown restarts.
        showTime = data.showTime;
        qualifyStartTime = data.qualifyStartTime;
        nextQualifyStartTime = data.nextQualifyStartTime;
        qualificationLengthSec = data.qualificationLengthSec;

        Date now = new Date();
        // The first boundary that now falls before decides the phase. For example, with
        // qualification at 10:00 lasting 3600 s, the show at 12:00, next qualification at 13:00,
        // and now 11:30, the time is past 11:00 but before 12:00, giving WAITING_FOR_PLAY_ALONG. A
        // time before qualification starts also counts as QUALIFICATION_GOING_ON, because only the
        // end is compared.
        if (now.getTime() < (data.qualifyStartTime.getTime() + data.qualificationLengthSec*1000)) {
            networkBoxState = PlayAlongPhase.QUALIFICATION_GOING_ON;
        } else if (now.getTime() < data.showTime.getTime()) {
            networkBoxState = PlayAlongPhase.WAITING_FOR_PLAY_ALONG;
        } else if (now.getTime() < data.nextQualifyStartTime.getTime()) {
            networkBoxState = PlayAlongPhase.PLAY_ALONG_GOING_ON;
        } else {
            networkBoxState = PlayAlongPhase.NEXT_QUALIFICATION_GOING_ON;
        }
    }

    @Override
    public void onAddCard(NetworkHomeHeaderCard card) {
        attachCard(card);
    }

    public void attachCard(NetworkHomeHeaderCard card) {
        // After the base class takes the card, the phase display and countdown are rebuilt from
        // the current time, so a re-added card gets a fresh countdown.
        super.onAddCard(card);
        setNetworkBoxState(networkBoxState, false);
    }

    @Override
    public void onRemoveCard() {
        super.onRemoveCard();
        // A detached card has no countdown; attachCard starts it again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * When longPress is true, only the display changes; any running timer keeps going, and its
     * onFinish may later move the phase on.
     */
    protected void setNetworkBoxState(PlayAlongPhase state, boolean longPress) {
        this.networkBoxState = state;

        // Update box to reflect new phase
        cardAdapter.showNetworkBoxState(state);

        if(longPress) {
            return;
        }

        // Update timer to reflect time left of new phase
        if (this.networkBoxState.equals(PlayAlongPhase.QUALIFICATION_GOING_ON)) {
            updateCountDown(PlayAlongPhase.QUALIFICATION_GOING_ON);
        } else if (this.networkBoxState.equals(PlayAlongPhase.WAITING_FOR_PLAY_ALONG)) {
            updateCountDown(PlayAlongPhase.WAITING_FOR_PLAY_ALONG);
        }  else if (this.networkBoxState.equals(PlayAlongPhase.PLAY_ALONG_GOING_ON)) {
            updateCountDown(PlayAlongPhase.PLAY_ALONG_GOING_ON);
        } else if (this.networkBoxState.equals(PlayAlongPhase.NEXT_QUALIFICATION_GOING_ON)) {
            updateCountDown(PlayAlongPhase.NEXT_QUALIFICATION_GOING_ON);
        }
    }

    protected void updateCountDown(PlayAlongPhase phase) {
        // With more than a day left, a phase shows a static day count; otherwise a ticking timer
        // starts.
        long remainingMillis = getRemainingMillis();
        long day = DateUtils.DAY_IN_MILLIS;

        if (phase.equals(PlayAlongPhase.QUALIFICATION_GOING_ON) || phase.equals(PlayAlongPhase.NEXT_QUALIFICATION_GOING_ON)) {
            // With more than a day left but no card, the else branch starts a timer anyway.
            if (remainingMillis > day && cardAdapter != null) {
                cardAdapter.setQualifyCountDown(formatTimeLeft(remainingMillis));
            } else {
                startCountDownTimer(phase, remainingMillis);
            }
        } else if (phase.equals(PlayAlongPhase.WAITING_FOR_PLAY_ALONG)) {
            if (remainingMillis > day  && cardAdapter != null) {
                cardAdapter.setPlayAlongCountDown(formatTimeLeft(remainingMillis));
            } else {
                startCountDownTimer(phase, remainingMillis);
            }
        } else if (phase.equals(PlayAlongPhase.PLAY_ALONG_GOING_ON)) {
            // Play along starts a timer only under a day and never sets static text.
            if (remainingMillis < day) {
                startCountDownTimer(phase, remainingMillis);
            }
        }
    }

    /**
     * Returns milliseconds until the current phase ends. For example, in WAITING_FOR_PLAY_ALONG
     * with the show two hours away, it returns 7,200,000. It is negative once the boundary has
     * passed and 0 for any other phase.
     */
    protected long getRemainingMillis() {
        long duration = 0;
        if(networkBoxState.equals(PlayAlongPhase.QUALIFICATION_GOING_ON) || networkBoxState.equals(PlayAlongPhase.NEXT_QUALIFICATION_GOING_ON)) {
            // Both qualification phases add the same length, measured from either the current or
            // the next start.
            Date relativeTime = networkBoxState.equals(PlayAlongPhase.QUALIFICATION_GOING_ON) ? qualifyStartTime : nextQualifyStartTime;
            duration = relativeTime.getTime() + qualificationLengthSec * 1000 - new Date().getTime();
        } else if(networkBoxState.equals(PlayAlongPhase.WAITING_FOR_PLAY_ALONG)) {
            duration = showTime.getTime() - new Date().getTime();
        } else if(networkBoxState.equals(PlayAlongPhase.PLAY_ALONG_GOING_ON)) {
            duration = nextQualifyStartTime.getTime() - new Date().getTime();
        }
        return duration;
    }


    private String formatTimeLeft(long duration) {
        // A single day uses the singular key; any other count, including zero, uses the plural key
        // with the count.
        long days = timeUtilities.getDaysLeft(duration/1000);
        if (days == 1) {
            return translationHandler.translate("[[time-left.day]]").toString();
        }

        return translationHandler.translate("[[time-left.days]]", days);
    }

    private void startCountDownTimer(final PlayAlongPhase phase, final long duration) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // A 1 ms interval asks for ticks as often as the timer can deliver them. Only the
        // qualification and waiting phases write text on tick.
        countDownTimer = new CountDownTimer(duration, 1) {

            public void onTick(long millisUntilFinished) {
                if(cardAdapter != null) {
                    String timeAsString = timeUtilities.getTimeAsStringUpWithMinutesOrHours(millisUntilFinished/1000);
                    if (phase.equals(PlayAlongPhase.QUALIFICATION_GOING_ON)) {
                        cardAdapter.setQualifyCountDown(timeAsString);
                    } else if (phase.equals(PlayAlongPhase.WAITING_FOR_PLAY_ALONG)) {
                        cardAdapter.setPlayAlongCountDown(timeAsString);
                    }
                }
            }

            // Finishing moves to the next phase, and setNetworkBoxState starts that phase's timer.
            // Phases therefore chain: qualification, waiting, play along, next qualification. Other
            // phases stop here.
            public void onFinish() {
                if (phase.equals(PlayAlongPhase.QUALIFICATION_GOING_ON)) {
                    setNetworkBoxState(PlayAlongPhase.WAITING_FOR_PLAY_ALONG, false);
                } else if (phase.equals(PlayAlongPhase.WAITING_FOR_PLAY_ALONG)) {
                    setNetworkBoxState(PlayAlongPhase.PLAY_ALONG_GOING_ON, false);
                } else if (phase.equals(PlayAlongPhase.PLAY_ALONG_GOING_ON)) {
                    setNetworkBoxState(PlayAlongPhase.NEXT_QUALIFICATION_GOING_ON, false);
                }
            }
        }.start();
    }

    @Override
    public void onBoxLongClicked() {
        // Uses the injected activity Context for the dialog. Choices set the phase with longPress
        // true, so no new countdown starts.
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setTitle("Choose state for network box");
        CharSequence[] items = {"State: Qualification Going On", "State: Waiting For Play Along", "State: Play Along Going On"};
        builderSingle.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped item; indexes 0 to 2 map to the three listed
                // phases, and NEXT_QUALIFICATION_GOING_ON is not offered.
                switch (which) {
                    case 0:
                        setNetworkBoxState(PlayAlongPhase.QUALIFICATION_GOING_ON, true);
                        break;
                    case 1:
                        setNetworkBoxState(PlayAlongPhase.WAITING_FOR_PLAY_ALONG, true);
                        break;
                    case 2:
                        setNetworkBoxState(PlayAlongPhase.PLAY_ALONG_GOING_ON, true);
                        break;
                }
            }
        });
        builderSingle.show();
    }

}
