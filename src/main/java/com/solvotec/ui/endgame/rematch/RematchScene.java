/*
 * End-of-match fragment that shows a finished game's result and lets the player ask for a rematch,
 * accept one, leave, or search for another match. setupView binds the views and reads GameData
 * from the arguments, and onActivityCreated relies on those fields. It lays out both players,
 * plays the result sound and calls sceneHandler.sceneReady once the view has a real size. From
 * then on the handler drives the screen through the RematchSceneAdapter methods. A single
 * container is refilled with a different layout each time the two rematch decisions change, and
 * taps on its buttons are passed back to the handler.
 */
package com.solvotec.ui.endgame.rematch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.widget.GameResultsPlayers;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.ProgressIndicator;
import com.squareup.picasso.Picasso;

import java.util.HashSet;

import javax.inject.Inject;

public class RematchScene extends BaseFragment implements View.OnClickListener, RematchSceneAdapter, IRoutable {
    public static final String ARG_PROFILE_SCENE_BUNDLE = "profile_scene";
    private static final String TAG = RematchScene.class.getSimpleName();
    private AnimationHelper animationHelper;
    private GameData gameData;
    private LinearLayout dynamicContainer;
    private RelativeLayout dropDownAnimation;
    private TextView topicName;
    private ProgressIndicator progressBar;
    private TextView tvWinstreak;
    /**
     * Ids of direct children of dynamicContainer that receive this fragment as click listener. It
     * is a set, so a repeated setupView adds nothing new.
     */
    private HashSet<Integer> clickableIdSet = new HashSet<>();
    /**
     * Shared by every instance of the scene; it holds the 4000 ms pause before the win-streak
     * banner slides away.
     */
    private static Handler animHandler = new Handler();
    private TextView score;

    private GameResultsPlayers gameResultsPlayers;

    /**
     * Both decisions start as THINKING, and stateChanged picks the container layout from the pair.
     */
    private RematchDecision opponentRematchDecision = RematchDecision.THINKING;
    private RematchDecision userRematchDecision = RematchDecision.THINKING;
    /**
     * Set true by playAnother so that taps on the profile images are ignored while a new opponent
     * is being searched for.
     */
    private boolean isOnOpponentSearchScreen = false;

    private enum RematchDecision {
        THINKING, NEGATIVE, POSITIVE
    }

    /**
     * Tells the handler whether the player is answering the opponent's request (ACCEPT) or asking
     * first (SEND).
     */
    public enum RematchInitiationType {
        ACCEPT, SEND
    }

    public RematchScene() {
        super(R.layout.scene_rematch);
    }

    @Inject
    RematchSceneHandler sceneHandler;

    @Inject
    Picasso picasso;

    @Inject
    TranslationHandler translationHandler;

    @Inject
    AudioPlayer audioPlayer;

    @Inject
    public PlayerManager playerManager;

    @Override
    protected RematchSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View view) {
        setClickableIds();
        isOnOpponentSearchScreen = false;
        animationHelper = new AnimationHelper();
        // The match data must be present under "ARG_MATCH_DATA_KEY"; if it is absent, the topic
        // name lookup just below fails.
        gameData = getArguments().getParcelable("ARG_MATCH_DATA_KEY");

        dynamicContainer = view.findViewById(R.id.rematch_dynamic_container);
        score = view.findViewById(R.id.score_text_view);
        topicName = view.findViewById(R.id.topic_name_text_view);
        topicName.setText(gameData.getPlayedTopic().name);
        dropDownAnimation = view.findViewById(R.id.drop_down_mb);
        progressBar = view.findViewById(R.id.level_progress);
        tvWinstreak = view.findViewById(R.id.winstreak_text);
    }

    private float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts with the display density; for example, -140 dp at density 2.0 gives -280 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    private void setClickableIds() {
        clickableIdSet.add(R.id.rematch_accept);
        clickableIdSet.add(R.id.rematch_ask);
        clickableIdSet.add(R.id.rematch_cancel);
        clickableIdSet.add(R.id.rematch_view_result);
        clickableIdSet.add(R.id.rematch_view_result_left);
        clickableIdSet.add(R.id.rematch_play_another);
        clickableIdSet.add(R.id.rematch_play_another_opponent_left);
    }

    /**
     * A true argument shows the rematch-or-play choice and a false one shows the
     * tournament/results layout. animateViewsIn passes false only for an ERROR end state.
     */
    private void setLayoutWithOtWithoutOpponent(boolean opponentDidNotLeave) {
        int layoutId;
        if (opponentDidNotLeave) {
            Log.d(TAG, "Show ask for rematch");
            layoutId = R.layout.view_rematch_or_play;
        } else {
            Log.d(TAG, "Show tournament");
            layoutId = R.layout.view_tournament_rematch_or_results;
        }
        showDynamicContainer(layoutId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no view there is nothing to lay out or measure, so none of the setup below runs.
        if (getView() == null) {
            return;
        }

        isOnOpponentSearchScreen = false;
        gameResultsPlayers = new GameResultsPlayers(getView(), translationHandler, animationHelper, false);
        gameResultsPlayers.layout(gameData, sceneHandler.shouldShowRank(), false, false, null, null,
                getResources(), picasso);
        gameResultsPlayers.playerProfileImage.setOnClickListener(this);
        gameResultsPlayers.opponentProfileImage.setOnClickListener(this);

        // When music is on, the long result track plays once as background music; otherwise only
        // the short sound event plays. End states not listed, such as ERROR, play nothing.
        switch (gameData.getResult().endState) {
            case OPPONENT_WON:
                if (audioPlayer.isMusicOn()) {
                    audioPlayer.playBackgroundMusic(AudioEvent.END_GAME_YOU_LOSE, 1, false);
                } else
                    audioPlayer.playEvent(AudioEvent.END_GAME_YOU_LOSE_SHORT);
                break;
            case PLAYER_WON:
                if (audioPlayer.isMusicOn()) {
                    audioPlayer.playBackgroundMusic(AudioEvent.END_GAME_YOU_WIN, 1, false);
                } else
                    audioPlayer.playEvent(AudioEvent.END_GAME_YOU_WIN_SHORT);
                break;
            case DRAW:
                if (audioPlayer.isMusicOn()) {
                    audioPlayer.playBackgroundMusic(AudioEvent.END_GAME_RESULT_TIE, 1, false);
                } else
                    audioPlayer.playEvent(AudioEvent.END_GAME_RESULT_TIE_SHORT);
                break;
            default:
                break;
        }
        // If the player reports isBackgroundMidcPause, the track that was just started is paused
        // again at once.
        if (audioPlayer.isBackgroundMidcPause()) {
            audioPlayer.pauseBackgroundMusic(true);
        }

        String keyText = gameData.getResult().getLiveGameResultText(getView().getContext());
        score.setText(translationHandler.translate(keyText));

        // Waits for the first pre-draw in which the view has a non-zero width and height, so the
        // handler is notified only after layout. The listener then removes itself, which makes
        // sceneReady fire once.
        getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The observer is fetched again on each pass and checked with isAlive, because a
                // dead observer cannot be used to remove the listener.
                ViewTreeObserver observer = getView().getViewTreeObserver();

                if (observer.isAlive() && getView().getWidth() > 0 && getView().getHeight() > 0) {
                    // Scene is ready
                    RematchScene.this.sceneHandler.sceneReady();
                    observer.removeOnPreDrawListener(this);
                }

                return true;
            }
        });

    }

    @Override
    public void showWinStreakDropDown(final GameData data, final DropDownAnimationListener dropDownAnimationListener) {
        tvWinstreak.setText(translationHandler.translate("[[multiplayer.winstreak]]",
                new Object[]{data.getWinCounter(), data.getRequiredWins()}));
        progressBar.setMax(data.getRequiredWins());
        progressBar.setProgress(data.getWinCounter());
        progressBar.setSecondaryProgressColor(progressBar.getContext().getResources().getColor(R.color.white));
        progressBar.setProgressColor(progressBar.getContext().getResources().getColor(R.color.green_primary));
        progressBar.setSecondaryProgress(data.getRequiredWins());
        progressBar.setDrawRoundRectProgressbar(true);
        progressBar.setVisibility(View.VISIBLE);

        dropDownAnimation.animate()
                .translationY(0)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dropDownAnimation.animate()
                                        .translationY(dpToPx(dropDownAnimation.getContext(), -140))
                                        .withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (dropDownAnimationListener != null) {
                                                    dropDownAnimationListener.onComplete();
                                                }
                                            }
                                        });
                            }
                        }, 4000);

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The tapped view is disabled first so that a double tap cannot send the same action
        // twice. Only the energy up-sell paths and handled profile-image taps enable it again;
        // every other button stays disabled.
        view.setEnabled(false);
        int ID = view.getId();
        if (ID == R.id.rematch_accept) {
            // When the player lacks energy, the up-sell is shown instead and the button is enabled
            // again so the player can retry afterwards.
            if (sceneHandler.shouldShowEnergyUpSell()) {
                view.setEnabled(true);
                sceneHandler.showEnergyUpSell();
            } else {
                acceptRematch();
            }
        } else if (ID == R.id.rematch_ask) {
            if (sceneHandler.shouldShowEnergyUpSell()) {
                view.setEnabled(true);
                sceneHandler.showEnergyUpSell();
            } else {
                requestRematch();
            }
        } else if (ID == R.id.rematch_view_result) {
            // The flag tells viewResults whether the button came from the layout shown after the
            // opponent left.
            sceneHandler.viewResults(false);
            closeScene();
        } else if (ID == R.id.rematch_view_result_left) {
            sceneHandler.viewResults(true);
            closeScene();
        } else if (ID == R.id.rematch_cancel) {
            cancelRematch();
        } else if (ID == R.id.rematch_play_another) {
            if (sceneHandler.shouldShowEnergyUpSell()) {
                view.setEnabled(true);
                sceneHandler.showEnergyUpSell();
            } else {
                playAnother(false);
            }
        } else if (ID == R.id.rematch_play_another_opponent_left) {
            if (sceneHandler.shouldShowEnergyUpSell()) {
                view.setEnabled(true);
                sceneHandler.showEnergyUpSell();
            } else {
                playAnother(true);
            }
        } else if (ID == R.id.player_profile_image) {
            // Taps made during the opponent search do nothing, and the image stays disabled.
            if (!isOnOpponentSearchScreen) {
                sceneHandler.onPlayerImageClicked(getActivity(), gameData.getPlayer().playerId, true);
                enableView(view);
            }
        } else if (ID == R.id.opponent_profile_image) {
            if (!isOnOpponentSearchScreen) {
                sceneHandler.onPlayerImageClicked(getActivity(), gameData.getOpponent().playerId, false);
                enableView(view);
            }
        }
    }

    /**
     * Forwards the back press with the ad action chosen by the activity.
     */
    public void onBackPressedDetectedByActivity(RematchAdAction rematchAdAction) {
        sceneHandler.onBackPressed(rematchAdAction);
    }

    private void enableView(View v) {
        v.setEnabled(true);
    }

    /**
     * Called by the handler; the opponent's decision is stored before stateChanged picks the
     * layout.
     */
    public void opponentDeclinedRematch() {
        opponentRematchDecision = RematchDecision.NEGATIVE;
        stateChanged();
    }

    public void opponentAcceptedRematch() {
        opponentRematchDecision = RematchDecision.POSITIVE;
        stateChanged();
    }

    public void animateProfileImagesIn() {
        View playerImage = getView().findViewById(R.id.player_picture_placeholder);
        View opponentImage = getView().findViewById(R.id.opponent_picture_placeholder);
        float imageSizeInPixels = getResources().getDimension(R.dimen.results_scene_player_image_size);
        float heightOfImageView = getResources().getDimension(R.dimen.match_profile_image_height);

        animationHelper.animateProfileImage(gameResultsPlayers.playerProfileImage, playerImage, imageSizeInPixels,
                heightOfImageView, gameResultsPlayers.playerStateColor);
        animationHelper.animateProfileImage(gameResultsPlayers.opponentProfileImage, opponentImage, imageSizeInPixels,
                heightOfImageView, gameResultsPlayers.opponentStateColor);
    }

    /**
     * Chooses the first container layout from the end state, then starts the player animations and
     * fades in the score, the container and, with a different second argument, the topic name.
     */
    public void animateViewsIn() {
        setLayoutWithOtWithoutOpponent(gameData.getResult().endState != Result.State.ERROR);

        gameResultsPlayers.animateViews();
        animationHelper.fadeInViews(900, 0, score, dynamicContainer);
        animationHelper.fadeInViews(900, 600, topicName);
        dynamicContainer.setVisibility(View.VISIBLE);
    }

    public void onAcceptRematch() {
        audioPlayer.stopBackgroundMusic();
    }

    /**
     * Order matters: an opponent who declined overrides everything, then the player's own yes
     * shows the waiting layout, then the opponent's yes shows the join layout. Example: if both
     * are POSITIVE, the waiting layout is shown; if both are THINKING, the container is left
     * unchanged.
     */
    private void stateChanged() {
        if (opponentRematchDecision == RematchDecision.NEGATIVE) {
            Log.d(TAG, "Show opponent left");
            switchViews(R.layout.view_rematch_opponent_left_or_play);
        } else if (userRematchDecision == RematchDecision.POSITIVE) {
            Log.d(TAG, "Show waiting");
            switchViews(R.layout.view_rematch_waiting);
        } else if (opponentRematchDecision == RematchDecision.POSITIVE) {
            Log.d(TAG, "Show opponent wants a rematch");
            switchViews(R.layout.view_rematch_join_or_play);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // animationHelper is null if setupView never ran, so the check avoids a crash on an early
        // stop.
        if (animationHelper != null) {
            animationHelper.cancelAnimations();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any result music still playing when the scene is destroyed.
        audioPlayer.stopBackgroundMusic();
    }

    /**
     * Fades the container to 20% opacity and only swaps the layout when the fade ends. It then
     * fades back in, wires the new buttons, fits the status text and updates the energy badges.
     * Every layout passed here must contain rematch_status.
     */
    private void switchViews(@LayoutRes final int layoutId) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(dynamicContainer, View.ALPHA, 1, 0.2f);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The fragment may have been detached during the fade, and without an activity
                // there is nothing to inflate with, so the old layout is left as it is.
                if (getActivity() != null) {
                    Log.d(TAG, "emptying dynamic view");
                    dynamicContainer.removeAllViews();
                    LayoutInflater.from(getActivity()).inflate(layoutId, dynamicContainer, true);
                    dynamicContainer.animate().alpha(1).start();
                    addClickListener();
                    TextView text = dynamicContainer.findViewById(R.id.rematch_status);
                    TextViewFitter textViewFitter = new TextViewFitter(text, text.getTextSize());
                    setEnergyUI();
                } else {
                    Log.d(TAG, "Activity is null");
                }
            }
        });
        oa.start();
    }

    private void setEnergyUI() {
        // Energy badges are shown only when charging is enabled. Buttons absent from the current
        // layout are skipped inside TrySetChargeRequired.
        if (playerManager != null && playerManager.isChargeEnabled() && dynamicContainer != null) {
            TrySetChargeRequired(R.id.rematch_ask);
            TrySetChargeRequired(R.id.rematch_accept);
            TrySetChargeRequired(R.id.rematch_play_another);
            TrySetChargeRequired(R.id.rematch_play_another_opponent_left);
        }
    }

    /**
     * Unlike switchViews, this swaps the layout at once and fills the status text with the
     * translated result banter. The container is emptied even when there is no activity, in which
     * case it stays empty.
     */
    private void showDynamicContainer(@LayoutRes int layoutId) {
        dynamicContainer.removeAllViews();

        if (getActivity() != null) {
            LayoutInflater.from(getActivity()).inflate(layoutId, dynamicContainer, true);
            addClickListener();
            TextView text = dynamicContainer.findViewById(R.id.rematch_status);
            String keyText = gameData.getResult().getResultBanterForRematchScene();

            text.setText(translationHandler.translate(keyText));
            TextViewFitter textViewFitter = new TextViewFitter(text, text.getTextSize(), 0);
            setEnergyUI();
        }
    }

    /**
     * Ids missing from the current layout are skipped. A view found under the id must be a
     * SolvoTecButtonWithCharge, or the assignment throws ClassCastException.
     */
    private void TrySetChargeRequired(int resID) {
        SolvoTecButtonWithCharge buttonWithCharge;
        buttonWithCharge = dynamicContainer.findViewById(resID);
        if (buttonWithCharge != null)
            buttonWithCharge.setUpAndShowEnergyView(playerManager.getChargeEnergy());
    }

    /**
     * Only direct children are checked, so a clickable id nested deeper in the layout is not
     * wired. This must run after every inflate, because the new views start with no listener.
     */
    protected void addClickListener() {
        for (int i = 0; i < dynamicContainer.getChildCount(); i++) {
            if (clickableIdSet.contains(dynamicContainer.getChildAt(i).getId())) {
                Log.d(TAG, "Adding click listener");
                dynamicContainer.getChildAt(i).setOnClickListener(this);
            }
        }
    }

    /**
     * playAnother calls this so that no container button can be tapped while the search is
     * running.
     */
    protected void removeClickListener() {
        for (int i = 0; i < dynamicContainer.getChildCount(); i++) {
            if (clickableIdSet.contains(dynamicContainer.getChildAt(i).getId())) {
                dynamicContainer.getChildAt(i).setOnClickListener(null);
            }
        }
    }

    private void acceptRematch() {
        sceneHandler.rematchAccepted(RematchInitiationType.ACCEPT);
        // Records the player's yes after notifying the handler, which moves the container to the
        // waiting layout unless the opponent has already declined.
        setRematchDecisionPositive();
    }

    private void requestRematch() {
        sceneHandler.rematchAccepted(RematchInitiationType.SEND);
        setRematchDecisionPositive();
    }

    private void setRematchDecisionPositive() {
        userRematchDecision = RematchDecision.POSITIVE;
        stateChanged();
    }

    /**
     * finishGame runs before rematchDeclined, so the handler finishes the game first and only then
     * learns the rematch is off.
     */
    private void closeScene() {
        sceneHandler.finishGame(getActivity());
        sceneHandler.rematchDeclined();
    }

    private void cancelRematch() {
        closeScene();
    }

    /**
     * Marks the search screen first, so profile taps stop at once, then hands the played topic's
     * slug to the handler.
     */
    private void playAnother(boolean opponentLeft) {
        isOnOpponentSearchScreen = true;
        removeClickListener();
        sceneHandler.playAnother(gameData.getPlayedTopic().slug, opponentLeft);
    }

    @Override
    public Context getcontext() {
        return getActivity().getApplicationContext();
    }

    /**
     * Called once the win-streak banner has finished sliding back out.
     */
    public interface DropDownAnimationListener {
        void onComplete();
    }
}
