/*
 * Drives the play-along screen as a fragment that the scene handler steers through
 * PlayAlongSceneAdapter calls, showing one panel at a time and passing taps back to the handler. A
 * round runs showQuestion, then showAnswers, which starts a countdown timer and a time bar
 * animation. The player's tap and setOpponentAnswerButton both pass through answerReceived, which
 * marks the first answer on the bar and stops the clock at the second. showCorrectAnswer then
 * reveals the result and animates both scores. Round state lives in shared fields, and onDestroy
 * cancels the timers and tracked animations.
 */
package com.solvotec.ui.playalong;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import app.events.LinkType;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.game.util.MatchSceneAnimationsTracker;
import com.solvotec.ui.game.util.PlayAlongSceneAnimationHelper;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.playalong.entities.ProgressWidgetPlayAlongUi;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;
import com.solvotec.ui.widget.AnswerButton;
import com.solvotec.ui.widget.playalong.AdViewPanel;
import com.solvotec.ui.widget.playalong.BioViewPanel;
import com.solvotec.ui.widget.playalong.JoiningViewPanel;
import com.solvotec.ui.widget.playalong.PlayAlongEndBattleViewPanel;
import com.solvotec.ui.widget.playalong.PlayAlongEndShowViewPanel;
import com.solvotec.ui.widget.playalong.PlayAlongMatchViewPanel;
import com.solvotec.ui.widget.playalong.ShowImageViewPanel;
import com.solvotec.ui.widget.playalong.WaitingForShowView;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Bound to the PLAY_ALONG scene type for routing, and acts as its own listener for the answer
 * buttons and for the ad, joining and end-show panels.
 */
@SceneInfo(NavigationInfo.SceneType.PLAY_ALONG)
public class PlayAlongScene extends BaseFragment
        implements PlayAlongSceneAdapter, IRoutable, AnswerButton.AnswerButtonListener,
        AdViewPanel.PlayAlongAdEventListener, JoiningViewPanel.EventListener,
        PlayAlongEndShowViewPanel.EventListener {

    /**
     * Set by field injection before use. It is also returned to BaseFragment through
     * getBaseSceneHandler, and it receives every forwarded tap.
     */
    @Inject PlayAlongSceneHandler sceneHandler;
    @Inject Picasso               picasso;
    @Inject PlayAlongSceneAnimationHelper animationHelper;

    @Inject TimeUtilities timeUtilities;

    @Inject TranslationHandler translationHandler;

    private static final String LOGTAG = "PlayAlongScene";

    /**
     * Passed to the score-increase animation along with the new total.
     */
    private static final int  SCORE_MULTIPLIER = 1;
    /**
     * Round length in milliseconds. ROUND_TIME_SEC must stay equal to this divided by 1000,
     * because it is the label shown before the first countdown tick.
     */
    private static final int  ROUND_TIME_MS    = 10 * 1000;
    private static final int  ROUND_TIME_SEC   = 10;

    /**
     * Holds every score and answer-button animator started here, so onDestroy can cancel them
     * together.
     */
    private MatchSceneAnimationsTracker animationsTracker = new MatchSceneAnimationsTracker();

    /**
     * False until the first answer of the current round from either side; initRound resets it.
     */
    private boolean someoneHasAnswered = false;

    /**
     * Index of the button the player tapped for the current question, or null if the player has
     * not answered; showQuestion clears it.
     */
    private Integer playerAnswerIndex;

    private PlayAlongMatchViewPanel     matchViewPanel;
    private PlayAlongEndBattleViewPanel endBattleViewPanel;
    private PlayAlongEndShowViewPanel   endShowViewPanel;
    private WaitingForShowView     waitingForShowViewPanel;
    /**
     * Panels hidden by makeAllViewPanelsGone. The joining panel is not in this list, so it is
     * hidden only through hideJoiningViewPanel.
     */
    private List<ViewGroup>             allViewPanels;
    private AdViewPanel                 adViewPanel;
    private JoiningViewPanel            joiningViewPanel;
    private BioViewPanel                bioViewPanel;
    private ShowImageViewPanel          showImageViewPanel;

    /**
     * Created anew for each round in initCountDown and null until the first showAnswers, which is
     * why onDestroy checks for null.
     */
    private CountDownTimer           countDownTimerMatchView;
    private ObjectAnimator           timeAnimator;
    /**
     * Milliseconds left in the round, updated on every tick; roundTimeMs minus this gives the
     * elapsed answer time.
     */
    private long                     countDownValueMs;
    private long                     roundTimeMs;

    public PlayAlongScene() {
        super(R.layout.scene_play_along);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View rootLayout) {
        matchViewPanel = (PlayAlongMatchViewPanel) rootLayout.findViewById(R.id.play_along_match_view);
        endBattleViewPanel = (PlayAlongEndBattleViewPanel) rootLayout.findViewById(R.id.play_along_end_battle_view);
        endShowViewPanel = (PlayAlongEndShowViewPanel) rootLayout.findViewById(R.id.play_along_end_show_view);
        waitingForShowViewPanel = (WaitingForShowView) rootLayout.findViewById(R.id.waiting_for_show_view);
        joiningViewPanel = (JoiningViewPanel) rootLayout.findViewById(R.id.joining_view_panel);
        adViewPanel = (AdViewPanel) rootLayout.findViewById(R.id.ad_view_panel);
        bioViewPanel = (BioViewPanel) rootLayout.findViewById(R.id.bio_view_panel);
        showImageViewPanel = (ShowImageViewPanel) rootLayout.findViewById(R.id.show_image_view_panel);

        // A fixed-size list over the seven panels, built only after all the findViewById lookups
        // above.
        allViewPanels = Arrays.asList(adViewPanel, bioViewPanel, matchViewPanel, endBattleViewPanel, endShowViewPanel,
                waitingForShowViewPanel, showImageViewPanel);

        adViewPanel.playAlongAdEventListener = this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        joiningViewPanel.eventListener = this;
        endShowViewPanel.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the tracked animations and, once a round has started, the countdown and the time
        // bar animator, so their callbacks no longer update the views.
        animationsTracker.cancelAllAnimations();
        if (countDownTimerMatchView != null) {
            countDownTimerMatchView.cancel();
        }
        if (timeAnimator != null) {
            timeAnimator.cancel();
        }
        joiningViewPanel.onDestroyScene();
    }

    /**
     * Make all panels gone, optionally leaving the visibility of the waiting for show
     * panel unchanged
     */
    private void makeAllViewPanelsGone(boolean exceptWaitingPanel) {
        for (ViewGroup viewPanel : allViewPanels) {
            if (exceptWaitingPanel && viewPanel instanceof WaitingForShowView) {
                continue;
            }
            setVisibility(View.GONE, viewPanel);
        }
    }

    @Override
    public void showGamePlayViewPanel(PlayerUi playerUi, PlayerUi opponentUi, int opponentScore, int playerScore) {
        makeAllViewPanelsGone(false);
        setVisibility(View.VISIBLE, matchViewPanel, matchViewPanel.getTimeBar(), matchViewPanel.getPlayerProfileImage(),
                matchViewPanel.getOpponentProfileImage(), matchViewPanel.getPlayerScoreTextView(),
                matchViewPanel.getOpponentScoreTextView(), matchViewPanel.getPlayerNameTextView(),
                matchViewPanel.getOpponentNameTextView(), matchViewPanel.getTimeRemainingTextView(),
                matchViewPanel.getTimeRemainingLabelTextView());

        // The third int goes to the opponent's score view and the fourth to the player's, so
        // callers pass the opponent's score first.
        matchViewPanel.setOpponentNameTextView(opponentUi.playerName);
        // Picasso loads each profile picture into its image view.
        picasso.load(opponentUi.profilePictureUrl).into(matchViewPanel.getOpponentProfileImage());
        matchViewPanel.getOpponentScoreTextView().setText(String.valueOf(opponentScore));

        matchViewPanel.setPlayerNameTextView(playerUi.playerName);
        picasso.load(playerUi.profilePictureUrl).into(matchViewPanel.getPlayerProfileImage());
        matchViewPanel.getPlayerScoreTextView().setText(String.valueOf(playerScore));
    }

    @Override
    public void showEndShowViewPanel(List<ProgressWidgetPlayAlongUi> resultWidgetDiscs) {
        makeAllViewPanelsGone(false);
        setVisibility(View.VISIBLE, endShowViewPanel);
    }

    @Override
    public void showEndBattleViewPanel(List<ProgressWidgetPlayAlongUi> resultWidgetDiscs,
                                       GameData gameData, int qualificationStatus, int roundNumber) {
        makeAllViewPanelsGone(false);
        setVisibility(View.VISIBLE, endBattleViewPanel);
        endBattleViewPanel.setViews(roundNumber, picasso, resultWidgetDiscs, translationHandler, gameData,
                animationHelper, qualificationStatus);
    }

    @Override
    public void showJoiningViewPanel(JoiningViewPanel.State state) {
        // Passing true leaves the waiting-for-show panel as it was, so it can stay visible next to
        // the joining panel.
        makeAllViewPanelsGone(true);
        setVisibility(View.VISIBLE, joiningViewPanel);
        joiningViewPanel.setState(state);
    }

    @Override
    public void hideJoiningViewPanel() {
        // Hidden directly because makeAllViewPanelsGone never touches this panel.
        joiningViewPanel.hideAndStopAnimatingWaves();
        joiningViewPanel.setVisibility(View.GONE);
    }

    @Override
    public void showAdViewPanel(@Nullable String adUrl, LinkType adType) {
        makeAllViewPanelsGone(false);
        setVisibility(View.VISIBLE, adViewPanel);
        // adUrl may be null, as the Nullable annotation allows, and is passed on unchanged.
        adViewPanel.showAd(adUrl, adType);
    }

    @Override
    public void debugMode(boolean enable) {
    }

    @Override
    public void showPlayerBio(String name, String desc, String subtitle, String bioImageUrl,
                              List<TopicUi> topicUiList) {
        makeAllViewPanelsGone(false);
        setVisibility(View.VISIBLE, bioViewPanel);
        bioViewPanel.init(picasso, name, desc, subtitle, bioImageUrl, topicUiList);
    }

    @Override
    public void showImage(String bioImageUrl) {
        makeAllViewPanelsGone(false);
        setVisibility(View.VISIBLE, showImageViewPanel);
        showImageViewPanel.setImage(picasso, bioImageUrl);
    }

    /**
     * Applies the same visibility value to each given view in turn.
     */
    private void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Builds the timer from the current countDownValueMs, so callers must set that value first;
     * the timer is not started here.
     */
    private void initRound() {
        initCountDown();
        matchViewPanel.initTimeProgressBar();
        someoneHasAnswered = false;
    }

    private void initCountDown() {
        // A 1 ms interval asks for ticks as often as the platform delivers them, which keeps
        // countDownValueMs close to the real remaining time for the answer-time report.
        countDownTimerMatchView = new CountDownTimer(countDownValueMs, 1) {

            @Override
            public void onTick(long l) {
                countDownValueMs = l;
                updateCountDownText(countDownValueMs);
            }

            @Override
            public void onFinish() {
                // When the countdown runs out, forces the label to 0 and empties the time bar.
                updateCountDownText(0);
                matchViewPanel.getTimeBar().setProgress(0);
            }
        };
    }

    /**
     * Expects exactly four answer buttons, at indices 0 to 3.
     */
    private void setPlayerAnswerButton(int buttonIndex) {
        playerAnswerIndex = buttonIndex;
        // Runs before the visual changes, so the time bar records this answer if it is the first
        // of the round.
        answerReceived();
        // The three other buttons turn transparent, and the chosen one shows the player's picture
        // URL taken from the handler.
        for (int i = 0; i < 4; i++) {
            if (i != buttonIndex) {
                matchViewPanel.getAnswerButtons()[i].setPlayAlongTransparentBackground();
            }
        }
        matchViewPanel.getAnswerButtons()[buttonIndex]
                      .setPlayAlongPlayerAnswerResultIndicator(picasso, sceneHandler.getPlayerProfilePictureUrl());
    }

    @Override
    public void setOpponentAnswerButton(int opponentAnswer) {
        // Counts as an answer for the time bar even when the index is -1.
        answerReceived();
        // An index of -1 means none was available; it is only logged.
        if (opponentAnswer != -1) {
            matchViewPanel.getAnswerButtons()[opponentAnswer]
                          .setPlayAlongOpponentAnswerResultIndicator(picasso, sceneHandler.getOpponentProfilePictureUrl());
        } else {
            Log.e(LOGTAG, "Couldn't get answer index when showing studio contestant answer");
        }
    }

    @Override
    public void showCorrectAnswer(int correctAnswer, int pointsPlayer, int totalPlayerScore, int pointsOpponent,
                                  int totalOpponentScore) {
        // An index of -1 means there is no correct index: nothing is revealed and neither score
        // animates.
        if (correctAnswer != -1) {
            for (int i = 0; i < 4; i++) {
                if (i != correctAnswer) {
                    // Keeps the correct button and the player's chosen button opaque. With correct
                    // 2 and player 0, buttons 1 and 3 turn transparent; with no player answer,
                    // buttons 0, 1 and 3 do.
                    if (playerAnswerIndex == null || (playerAnswerIndex != null && i != playerAnswerIndex)) {
                        matchViewPanel.getAnswerButtons()[i].setPlayAlongTransparentBackground();
                    }
                }
            }
            matchViewPanel.getAnswerButtons()[correctAnswer].highlightPlayAlongAnswerButton(true);

            // Update score UI separately
            animateOpponentScore(pointsOpponent, totalOpponentScore);
            animatePlayerScore(pointsPlayer, totalPlayerScore);
        } else {
            Log.e(LOGTAG, "Couldn't get answer index when showing correct answer and score for the players");
        }
    }

    /**
     * With positive points, the score rises to totalOpponentScore in green; with zero or negative
     * points, a red no-gain animation plays instead. A yellow end-of-round animation follows in
     * both cases, and each animator is tracked so onDestroy can cancel it.
     */
    private void animateOpponentScore(int pointsOpponent, int totalOpponentScore) {
        if (pointsOpponent > 0) {
            Animator animatorOpponent = animationHelper.animateScoreIncrease(null,
                    matchViewPanel.getOpponentProfileImage(), matchViewPanel.getOpponentScoreTextView(),
                    totalOpponentScore, SCORE_MULTIPLIER, getResources().getColor(R.color.green_primary));
            animationsTracker.trackAnimation(animatorOpponent);
        } else {
            Animator animatorOpponent = animationHelper.animateScoreNotIncreased(null,
                    matchViewPanel.getOpponentProfileImage(), matchViewPanel.getOpponentScoreTextView(),
                    getResources().getColor(R.color.red_primary));
            animationsTracker.trackAnimation(animatorOpponent);
        }

        Animator animatorFinishAnimation = animationHelper.animateEndOfRound(null,
                matchViewPanel.getOpponentProfileImage(), matchViewPanel.getOpponentScoreTextView(),
                getResources().getColor(R.color.yellow_primary));
        animationsTracker.trackAnimation(animatorFinishAnimation);
    }

    /**
     * Same sequence as animateOpponentScore, applied to the player's picture and score view.
     */
    private void animatePlayerScore(int pointsPlayer, int totalPlayerScore) {
        if (pointsPlayer > 0) {
            Animator animatorPlayer = animationHelper.animateScoreIncrease(null,
                    matchViewPanel.getPlayerProfileImage(), matchViewPanel.getPlayerScoreTextView(),
                    totalPlayerScore, SCORE_MULTIPLIER, getResources().getColor(R.color.green_primary));
            animationsTracker.trackAnimation(animatorPlayer);
        } else {
            Animator animatorPlayer = animationHelper.animateScoreNotIncreased(null,
                    matchViewPanel.getPlayerProfileImage(), matchViewPanel.getPlayerScoreTextView(),
                    getResources().getColor(R.color.red_primary));
            animationsTracker.trackAnimation(animatorPlayer);
        }

        Animator animatorFinishAnimation = animationHelper.animateEndOfRound(null,
                matchViewPanel.getPlayerProfileImage(), matchViewPanel.getPlayerScoreTextView(),
                getResources().getColor(R.color.yellow_primary));
        animationsTracker.trackAnimation(animatorFinishAnimation);
    }

    @Override
    public void showAnswers(List<String> answers) {

        // Shows one button per answer, so with fewer than four answers the rest stay hidden, as
        // showQuestion left them.
        for (int i = 0; i < answers.size(); i++) {
            AnswerButton answerButton = matchViewPanel.getAnswerButtons()[i];
            answerButton.setVisibility(View.VISIBLE);
            answerButton.clearPlayAlongAnswerButton();
            answerButton.setAnswerTextForPlayAlong(answers.get(i));
        }

        // The order matters: both time fields are reset before initRound, because initCountDown
        // builds the timer from countDownValueMs.
        enableAllAnswerButtonListeners();
        roundTimeMs = ROUND_TIME_MS;
        countDownValueMs = ROUND_TIME_MS;
        initRound();

        // The label starts at the full round length, and updateCountDownText takes over from the
        // first tick.
        matchViewPanel.getTimeRemainingTextView().setText(String.valueOf(ROUND_TIME_SEC));

        List<Animator> answerButtonAnimators = animationHelper.animateAnswerButtonsIn(
                matchViewPanel.getAnswerButtons());
        animationsTracker.trackAnimation(answerButtonAnimators);

        countDownTimerMatchView.start();
        // Animates the bar's progress from its current value down to 0, over a duration in
        // milliseconds equal to the bar's max.
        timeAnimator = ObjectAnimator.ofInt(matchViewPanel.getTimeBar(), "progress", 0);
        timeAnimator.setDuration(matchViewPanel.getTimeBar().getMax());
        timeAnimator.setInterpolator(new LinearInterpolator());
        timeAnimator.start();
    }

    private void updateCountDownText(long remainingTime) {
        // Adding 0.9 before truncating rounds up, except within a tenth of a whole second: 7300 ms
        // gives 8, 7050 ms gives 7, and 0 ms gives 0.
        float remainingSecondsFloat = ((float) remainingTime / 1000.0f);
        String remainingSeconds = String.format("%d", (int) (remainingSecondsFloat + 0.9));
        matchViewPanel.getTimeRemainingTextView().setText(remainingSeconds);
    }

    @Override
    public void onAnswerButtonClicked(AnswerButton clickedView) {
        // Listeners are removed first, so a second tap in the same round is ignored.
        disableAllAnswerButtonListeners();

        // Find index of the clicked view
        for (int i = 0; i < 4; i++) {
            // Finds the tapped button's index by comparing it with each of the four buttons.
            if (clickedView.equals(matchViewPanel.getAnswerButtons()[i])) {
                setPlayerAnswerButton(i);
                // Elapsed seconds are the round length minus the last ticked remaining time; with
                // 7300 ms left this gives (10000 - 7300) / 1000 = 2.7.
                sceneHandler.onPlayerAnswered(i, ((double) (roundTimeMs - countDownValueMs)) / 1000);
                break;
            }
        }
    }

    private void disableAllAnswerButtonListeners() {
        for (int i = 0; i < 4; i++) {
            matchViewPanel.getAnswerButtons()[i].setListener(null);
        }
    }

    private void enableAllAnswerButtonListeners() {
        for (int i = 0; i < 4; i++) {
            matchViewPanel.getAnswerButtons()[i].setListener(this);
        }
    }

    @Override
    public void setPlayerName(String playerName) {
        matchViewPanel.getPlayerNameTextView().setText(playerName);
    }

    @Override
    public void answerTimeEnded() {
        // Expects showAnswers to have run, since it creates both the timer and the animator
        // cancelled here.
        disableAllAnswerButtonListeners();
        countDownTimerMatchView.cancel();
        timeAnimator.cancel();
    }

    @Override
    public void initProgressScoreBars() {
        matchViewPanel.initTimeProgressBar();
    }

    @Override
    public void showQuestion(String question) {
        // A new question clears the player's previous pick, so showCorrectAnswer does not keep
        // that button opaque.
        playerAnswerIndex = null;
        matchViewPanel.getAnswerButtonsContainer().setNumberOfColumns(1);
        matchViewPanel.setQuestionText(question);

        // The answer buttons stay hidden until showAnswers shows one per answer.
        for (AnswerButton answerButton : matchViewPanel.getAnswerButtons()) {
            answerButton.setVisibility(View.GONE);
        }
        animationHelper.animateQuestionIn(matchViewPanel.getQuestionTextView());
    }

    /** Marks the first answer on the time bar; a later answer stops the timer and the time bar animation */
    private void answerReceived() {
        if (!someoneHasAnswered) {
            someoneHasAnswered = true;
            // Records the remaining time as secondary progress. An opponent answer with 6200 ms
            // left marks 6200, and a later player answer then stops the clock.
            matchViewPanel.getTimeBar().setSecondaryProgress((int) countDownValueMs);
        } else {
            timeAnimator.cancel();
            countDownTimerMatchView.cancel();
        }
    }

    /**
     * The callbacks from here on forward panel events to the scene handler. onEventAddedToCalendar
     * goes the other way, from the handler to the ad panel.
     */
    @Override
    public void onPermissionButtonClicked() {
        sceneHandler.onPermissionButtonClicked();
    }

    @Override
    public void onCloseSyncViewClicked() {
        sceneHandler.onCloseSyncViewClicked();
    }

    @Override
    public void onCloseOnboardingViewClicked() {
        sceneHandler.onCloseOnboardingViewClicked();
    }

    @Override
    public void onAddToCalendarClicked() {
        sceneHandler.onAddToCalendarClicked();
    }

    @Override
    public void onEventAddedToCalendar() {
        adViewPanel.onEventAddedToCalendar();
    }

    @Override
    public void onCloseButtonClicked() {
        sceneHandler.onCloseButtonClicked();
    }

}
