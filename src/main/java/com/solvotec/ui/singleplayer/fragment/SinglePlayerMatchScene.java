/*
 * Runs one single-player quiz question on screen: the question text, an optional image and four
 * answer buttons, timed by a countdown, with three consumables (fifty-fifty, two picks, right
 * answer) that change how a click is handled. The hosting activity must implement
 * SinglePlayerMatchSceneHandler; it is stored on attach and drives the scene through the adapter
 * methods showQuestion, showAnswers, beginRound, answerPeriodStarted, answerPeriodEnded and
 * showCorrectAnswer. Player clicks and consumable choices flow back through onPlayerAnswered and
 * onConsumableWidgetClicked. beginRound must come before answerPeriodStarted, because the
 * countdown timer it builds is started there. The answered flag and the two consumable flags are
 * shared by the click, timer and consumable paths.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.plattysoft.leonids.ParticleSystem;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.imgix.ImgixAspectRatio;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.game.util.MatchSceneAnimationsTracker;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.solvotec.ui.game.util.SinglePlayerAnimationHelper;
import com.solvotec.ui.singleplayer.R;
import com.solvotec.ui.widget.AnswerButton;
import com.solvotec.ui.widget.ConsumableWidget;
import com.solvotec.ui.widget.SimpleGridLayout;
import com.squareup.picasso.Picasso;

import app.events.ConsumableConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SinglePlayerMatchScene extends BaseFragment implements SinglePlayerMatchSceneAdapter,
                                                                    AnswerButton.AnswerButtonListener,
                                                                    ConsumableWidget.ConsumableWidgetListener {

    /**
     * The click loop, setupQuestion, hideTwoWrongAnswers and showCorrectAnswer all assume exactly
     * four buttons and at least four answers.
     */
    private static final int MAX_ANSWER_BTNS = 4;
    /**
     * Turns remaining time into elapsed time. With 3200 ms left the player is reported as taking
     * 10000 - 3200 = 6800 ms, and an unanswered round reports the full 10000.
     */
    private static final long ROUND_TIME_MS = 10 * 1000;
    private final String LOGTAG = SinglePlayerMatchScene.class.getSimpleName();
    /**
     * The hosting activity, set in onAttach and cleared in onDetach. Several callbacks check it
     * for null because they may run while it is cleared.
     */
    private SinglePlayerMatchSceneHandler handler;

    private CountDownTimer countDownTimer;
    private CountDownState countDownState;
    /**
     * Makes the five-second warning sound start once per countdown; it is reset each time a timer
     * is built.
     */
    private boolean haveStartedCntDownSound;

    private enum CountDownState {
        PRIMARY_COUNTDOWN,
        SECONDARY_COUNTDOWN,
        COUNTDOWN_HALT
    }

    /* UI Views */
    private String countDownText;

    /**
     * Filled in layout order in setupView, so index i is the answer index sent to the handler and
     * received by setPlayerAnswerButtonResult.
     */
    private final List<AnswerButton> answerButtons = new ArrayList<>(MAX_ANSWER_BTNS);

    private ImageView questionImageView;
    private TextView questionTextView;
    private TextViewFitter questionTextFitWrapper;
    private TextViewFitter answereButtonsTextFitWrapper;
    private SimpleGridLayout answerButtonsContainer;
    private ConsumableWidget consumableWidget;

    /* Animations */
    // Tracks the created animations so they can be cancelled in onDestroy
    private MatchSceneAnimationsTracker animationsTracker = new MatchSceneAnimationsTracker();

    /* Values */
    private long currentCountDownValue;

    /* Boolean */
    private boolean answered;
    /**
     * Set when the right-answer consumable is used. That path clicks the correct button itself,
     * and this flag stops that click from greying out the consumables again.
     */
    private boolean hasUserChosenRightAnswer;

    /**
     * Set by the two-picks consumable. While true, a wrong click only marks that button wrong, but
     * the flag is cleared after that click, so the next click is recorded whatever it is.
     */
    private boolean hasUserChosenTwoPicks;

    @Inject Picasso picasso;
    @Inject SinglePlayerAnimationHelper singlePlayerAnimationHelper;
    @Inject AudioPlayer audioPlayer;
    @Inject TranslationHandler translationHandler;

    /**
     * Stream id returned when the five-second sound starts, kept so answerPeriodEnded and
     * onDestroy can stop that sound.
     */
    private int fiveSecondStreamIdFadeOut;


    public SinglePlayerMatchScene() {
        super(R.layout.scene_sp_game_fragment_match);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Prepares the next round of the scene.
     */
    public void restartFragment() {
        // Without a root view the view fields have not been set, so nothing is reset.
        if (getRootView() != null) {

            // stop animations
            animationsTracker.cancelAllAnimations();

            // stop timer
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            for (int i = 0; i < answerButtons.size(); i++) {
                AnswerButton answerButton = answerButtons.get(i);
                // Clears leftover view animations such as the fifty-fifty zoom-out, which is
                // started on the view and not held by the tracker.
                answerButton.clearAnimation();
            }

            // Views are hidden and reset before the handler is asked for the next topic and scene,
            // the same order setupView uses on first creation.
            setupRound();
            handler.getTopicData();
            handler.prepareMatchScene();
        }
    }



    @Override protected void setupView(View rootView) {
        questionImageView = (ImageView) rootView.findViewById(R.id.question_image_view);
        questionTextView = (GothamTextView) rootView.findViewById(R.id.question_text_view);
        final AnswerButton button1 = (AnswerButton) rootView.findViewById(R.id.answer_button_one);
        final AnswerButton button2 = (AnswerButton) rootView.findViewById(R.id.answer_button_two);
        final AnswerButton button3 = (AnswerButton) rootView.findViewById(R.id.answer_button_three);
        final AnswerButton button4 = (AnswerButton) rootView.findViewById(R.id.answer_button_four);
        answerButtonsContainer =
                (SimpleGridLayout) rootView.findViewById(R.id.answer_buttons_container);
        consumableWidget = (ConsumableWidget) rootView.findViewById(R.id.consumable_widget);

        // The buttons are appended in layout order, one to four. No code here clears the list, so
        // each call adds four more entries.
        answered = false;
        answerButtons.add(button1);
        answerButtons.add(button2);
        answerButtons.add(button3);
        answerButtons.add(button4);

        questionTextFitWrapper = new TextViewFitter(questionTextView,
                getResources().getDimension(R.dimen.match_question_max_text_size));

        // A single fitter spans all four button texts, using the max and min sizes from resources.
        answereButtonsTextFitWrapper = new TextViewFitter(answerButtonsTextViews(),
                getResources().getDimension(R.dimen.answer_button_max_text_size),
                getResources().getDimension(R.dimen.answer_button_min_text_size));

        setupRound();
        handler.getTopicData();
        handler.prepareMatchScene();
    }

    private TextView[] answerButtonsTextViews() {
        // Built in list order so each text view lines up with its button index.
        final TextView[] textViews = new TextView[answerButtons.size()];
        for (int i = 0; i < answerButtons.size(); i++) {
            textViews[i] = answerButtons.get(i).getButtonTextView();
        }
        return textViews;
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onAnswerButtonClicked(AnswerButton answerButton) {
        // Finds the clicked button's index. The index, not the answer id, is what goes to
        // onPlayerAnswered along with the remaining time.
        for (int i = 0; i < MAX_ANSWER_BTNS; i++) {
            if (answerButton.equals(answerButtons.get(i))) {

                // The tag holds the answer id stored by setAnswerButton; comparing it with the
                // handler's correct id decides the two-picks outcome.
                final String answerId = (String) answerButton.getAnswerButtonTag();

                /*
                 * Check if user has selected the two choices consumable if so, check if the selected
                 * answer is the correct answer if so, capture it otherwise don't. If the user has
                 * not selected the two choices consumable capture the answer regardless
                 */
                if (hasUserChosenTwoPicks) {
                    if (answerId.equals(handler.getCorrectAnswerId())) {
                        disableConsumableWidgetListener();
                        disableConsumable();
                        // Both overloads are called: first with the remaining ms and the button
                        // index, then with the elapsed ms. For example, 3200 ms left reports 6800.
                        handler.onPlayerAnswered(currentCountDownValue, i);
                        answered = true;
                        handler.onPlayerAnswered(ROUND_TIME_MS - currentCountDownValue);
                    } else {
                        // A wrong pick under two-picks only marks the button wrong. answered stays
                        // false, so the round is not recorded by this click.
                        setPlayerAnswerButtonResult(i, AnswerButton.IndicatorStatus.WRONG);
                    }
                } else {

                    disableConsumableWidgetListener();

                    // When the right-answer consumable triggered this click, its highlight is left
                    // as it is. Otherwise the consumables are greyed out because an answer is in.
                    if (!hasUserChosenRightAnswer) {
                        disableConsumable();
                    }

                    handler.onPlayerAnswered(currentCountDownValue, i);
                    answered = true;
                    handler.onPlayerAnswered(ROUND_TIME_MS - currentCountDownValue);
                }
                // Both consumable flags are cleared after every matched click, whichever branch
                // ran.
                hasUserChosenTwoPicks = false;
                hasUserChosenRightAnswer = false;
                break;
            }
        }
    }

    @Override public void beginRound(int round, long totalRoundTime) {
        // Clears the answered flag and builds, but does not start, a timer of the given length.
        // answerPeriodStarted starts it.
        answered = false;
        setupCountDownTimer(totalRoundTime);
    }


    @Override public void showQuestion(QuestionUi questionUi) {
        // Hides and resets everything before the new question is filled in, so nothing from the
        // previous round shows during the intro animations.
        setupRound();
        setupQuestion(questionUi);
        questionTextView.setVisibility(View.VISIBLE);
        // Drops the previous image before showQuestionImage either loads a new one or hides the
        // view.
        questionImageView.setImageDrawable(null);
        showQuestionImage(questionUi);
        showConsumables();
    }

    @Override public void showAnswers() {
        for (AnswerButton answerButton : answerButtons) {
            answerButton.setVisibility(View.VISIBLE);
        }
        // Tracked so restartFragment and onDestroy can cancel it.
        animationsTracker.trackAnimation(
                singlePlayerAnimationHelper.animateAnswerButtonsIn(answerButtons));
    }

    @Override public void answerPeriodStarted() {
        // Depends on beginRound having created countDownTimer for this round.
        countDownTimer.start();
        for (AnswerButton answerButton : answerButtons) {
            // Buttons accept clicks only from here on; setAnswerButton removed their listeners
            // when the question was set.
            answerButton.setListener(this);
        }
        enableOrDisableConsumablesIfNecessary();

        // With autoplay on, the correct button is clicked for the player shortly after the period
        // opens.
        performAutoPlayIfNecessary(handler.isAutoPlayEnabled());
    }

    @Override public void answerPeriodEnded() {
        // If no click was recorded, the player is reported as using the whole 10000 ms window.
        if (!answered) {
            handler.onPlayerAnswered(ROUND_TIME_MS);
        }
        countDownTimer.cancel();
        // Stops the five-second sound in case the window closes while it is still playing.
        audioPlayer.stopPlayingEvent(fiveSecondStreamIdFadeOut);
        disableAllAnswerButtonListeners();
        disableConsumableWidgetListener();
    }



    /*
     * ============ Private methods ============
     */

    /**
     * Prepares necessary fields for a new round update.
     */
    private void setupRound() {

        questionTextView.setVisibility(View.INVISIBLE);
        questionImageView.setVisibility(View.INVISIBLE);
        consumableWidget.setVisibility(View.INVISIBLE);

        for (AnswerButton answerButton : answerButtons) {
            answerButton.setVisibility(View.INVISIBLE);
            answerButton.highlightAnswerButton(false);
        }

        // Without consumables the button container is laid out at the bottom of its parent.
        // Otherwise the consumable widget is set up for the handler's locale.
        if (handler != null && !handler.isConsumablesAvailable()) {
            setAnswerButtonContainerLayout();
        } else {
            final boolean isTournament =
                    "SP_TOURNAMENT".equals(getArguments().getString("TOURNAMENT_TYPE"));
            consumableWidget.setUpConsumableUi(true, handler.getLocale());
        }
    }

    private void setupCountDownTimer(long totalMS) {
        countDownState = CountDownState.PRIMARY_COUNTDOWN;
        makeCountDownText(totalMS);
        currentCountDownValue = totalMS;
        haveStartedCntDownSound = false;
        // Ticks every 10 ms. Each tick stores the remaining time and pushes a formatted seconds
        // string to the handler.
        countDownTimer = new CountDownTimer(totalMS, 10) {

            @Override public void onTick(long remainingMs) {
                // In the halt state the previous value is kept and sent again, so the displayed
                // time freezes while the ticks continue.
                if (countDownState == CountDownState.COUNTDOWN_HALT) {
                    // do nothing.
                } else {
                    currentCountDownValue = remainingMs;
                }
                makeCountDownText(currentCountDownValue);
                if (handler != null) {
                    handler.onUpdateCountDown(currentCountDownValue, countDownText);
                }

                // Starts the stress sound the first time fewer than 5000 ms remain; with a 10000
                // ms timer that is just past halfway.
                if (remainingMs < 5000 && !haveStartedCntDownSound) {
                    fiveSecondStreamIdFadeOut =
                            audioPlayer.playStoppableEvent(AudioEvent.MATCH_FIVE_SEC_LEFT_STRESS_FADE);
                    haveStartedCntDownSound = true;
                }
            }

            // Forces the display to 00. The last tick can arrive with a few ms left, e.g. 3 ms,
            // which rounds up to 01.
            @Override public void onFinish() {
                if (countDownState == CountDownState.COUNTDOWN_HALT) {
                    // do nothing.
                } else {
                    makeCountDownText(0);
                    if (handler != null) {
                        handler.onUpdateCountDown(0, countDownText);
                    }
                }
            }
        };
    }

    private void setupQuestion(QuestionUi questionUi) {
        // Answer k goes to button k, so the index later sent to the handler follows the question's
        // answer order.
        questionTextView.setText(questionUi.questionText);
        setAnswerButton(answerButtons.get(0), questionUi.answers.get(0).answerText, questionUi.answers.get(0).answerId);
        setAnswerButton(answerButtons.get(1), questionUi.answers.get(1).answerText, questionUi.answers.get(1).answerId);
        setAnswerButton(answerButtons.get(2), questionUi.answers.get(2).answerText, questionUi.answers.get(2).answerId);
        setAnswerButton(answerButtons.get(3), questionUi.answers.get(3).answerText, questionUi.answers.get(3).answerId);
    }

    private void showConsumables() {
        // The consumable row is shown only when the handler reports consumables; otherwise the
        // widget stays invisible.
        if (handler != null && handler.isConsumablesAvailable()) {
            consumableWidget.setVisibility(View.VISIBLE);

            // Fills the widget with the three consumable configs and the gem balance from the
            // handler.
            consumableWidget.setUpConsumableGemsView(translationHandler,
                    handler.getFiftyFiftyConsumableData(), handler.getTwoChoiceConsumableData(),
                    handler.getRightAnswerConsumableData(), handler.getGemsOwned());

            Animator consumableAnimator =
                    singlePlayerAnimationHelper.animateConsumableUiIn(consumableWidget);
            animationsTracker.trackAnimation(consumableAnimator);
            // Consumables start greyed out during the intro. answerPeriodStarted re-enables the
            // ones the player can use.
            disableConsumable();
            // Clears leftover choices so a new question never inherits a consumable from the
            // previous one.
            hasUserChosenTwoPicks = false;
            hasUserChosenRightAnswer = false;
        } else {
            consumableWidget.setVisibility(View.INVISIBLE);
        }
    }

    private void disableConsumable() {

        // Need to disconnect the view's click listener in order to prevent any new clicks
        disableConsumableWidgetListener();
        // Greys out all three consumables; removing the listener first stops a click from slipping
        // in during the animation.
        singlePlayerAnimationHelper.disableConsumableView(getActivity(),
                consumableWidget.getFiftyFiftyConsumable(),
                consumableWidget.getTwoPicksConsumable(),
                consumableWidget.getRightAnswerConsumable());
    }

    /**
     * Greys out two of the three consumables: with true, fifty-fifty and two-picks; with false,
     * two-picks and right-answer.
     */
    private void disableConsumable(boolean disableFiftyFifty) {

        // Need to disconnect the view's click listener in order to prevent any new clicks
        disableConsumableWidgetListener();
        if (disableFiftyFifty) {
            singlePlayerAnimationHelper.disableConsumableView(getActivity(),
                    consumableWidget.getFiftyFiftyConsumable(),
                    consumableWidget.getTwoPicksConsumable());
        } else {
            singlePlayerAnimationHelper.disableConsumableView(getActivity(),
                    consumableWidget.getTwoPicksConsumable(),
                    consumableWidget.getRightAnswerConsumable());
        }
    }

    private void disableConsumableWidgetListener() {
        consumableWidget.setListener(null);
    }

    /**
     * Enable/Disable the consumable ui depending on the number of free consumables and gems
     */
    private void enableOrDisableConsumablesIfNecessary() {
        // With no network the listener stays detached, and the consumables keep the greyed state
        // set in showConsumables.
        if (isNetworkAvailable()) {
            consumableWidget.setListener(this);
            enableOrDisableConsumable(handler.getFiftyFiftyConsumableData(),
                    consumableWidget.getFiftyFiftyConsumable());
            enableOrDisableConsumable(handler.getTwoChoiceConsumableData(),
                    consumableWidget.getTwoPicksConsumable());
            enableOrDisableConsumable(handler.getRightAnswerConsumableData(),
                    consumableWidget.getRightAnswerConsumable());
        }
    }

    /**
     * Enable/Disable the given consumable ui depending on the number of free consumables and gems
     */
    private void enableOrDisableConsumable(ConsumableConfig consumableConfig, View consumable) {
        if (consumableConfig != null) {
            // Enabled when any free balance remains, or else when the gem cost after free uses is
            // within the gems owned. For example, a cost of 5 with 5 gems owned enables it; with 4
            // gems it stays disabled.
            if (consumableConfig.freeBuffBalance > 0 || consumableConfig.freeBalance > 0) {

                // A free or free buff balance is left, so the consumable is enabled.
                singlePlayerAnimationHelper.enableConsumableUi(getActivity(), consumable);
            } else if (consumableConfig.getGemsCostPostFree() <= handler.getGemsOwned()) {
                singlePlayerAnimationHelper.enableConsumableUi(getActivity(), consumable);
            } else {
                singlePlayerAnimationHelper.disableConsumableView(getActivity(), consumable);
            }
        } else {

            // No data for this consumable, so it is disabled.
            singlePlayerAnimationHelper.disableConsumableView(getActivity(), consumable);
        }
    }

    @Override public void onConsumableWidgetClicked(String consumableString) {

        if (isNetworkAvailable()) {
            // The listener is removed at once, so only one consumable can be used per question. It
            // is attached again only in enableOrDisableConsumablesIfNecessary at the next answer
            // period.
            disableConsumableWidgetListener();

            if (consumableString != null
                    && consumableString.equals("fifty_fifty_consumable")) {
                // The handler receives the remaining time at the moment of use. The first view
                // passed to highlightSelectedConsumable is the chosen one and the other two
                // follow.
                handler.onConsumableWidgetClicked(consumableString, currentCountDownValue);

                singlePlayerAnimationHelper.highlightSelectedConsumable(getActivity(),
                        consumableWidget.getFiftyFiftyConsumable(),
                        consumableWidget.getTwoPicksConsumable(),
                        consumableWidget.getRightAnswerConsumable());

                // Fifty-fifty removes two wrong answers right away, leaving the correct answer and
                // one wrong answer.
                hideTwoWrongAnswers();
            } else if (consumableString != null
                    && consumableString.equals("two_picks_consumable")) {

                handler.onConsumableWidgetClicked(consumableString, currentCountDownValue);

                singlePlayerAnimationHelper.highlightSelectedConsumable(getActivity(),
                        consumableWidget.getTwoPicksConsumable(),
                        consumableWidget.getFiftyFiftyConsumable(),
                        consumableWidget.getRightAnswerConsumable());

                // Two-picks changes nothing visible here; it only lets onAnswerButtonClicked
                // absorb one wrong pick.
                hasUserChosenTwoPicks = true;
            } else if (consumableString != null
                    && consumableString.equals("right_answer_consumable")) {

                handler.onConsumableWidgetClicked(consumableString, currentCountDownValue);

                singlePlayerAnimationHelper.highlightSelectedConsumable(getActivity(),
                        consumableWidget.getRightAnswerConsumable(),
                        consumableWidget.getTwoPicksConsumable(),
                        consumableWidget.getFiftyFiftyConsumable());

                // Set before the automatic click so onAnswerButtonClicked skips greying out the
                // consumables.
                hasUserChosenRightAnswer = true;

                onRightAnswerConsumableClicked();
            }

            // Refreshes the shown gem count after the handler has processed the purchase.
            consumableWidget.setGemCount(String.valueOf(handler.getGemsOwned()));
        } else {
            // Offline, the click is not forwarded and all consumables are greyed out.
            disableConsumable();
        }
    }

    /**
     * Makes a delayed call to onAnswerButtonClicked
     */
    private void performAutoPlayIfNecessary(boolean autoPlay) {
        if (autoPlay) {
            // Runs 200 ms later on the current thread's looper, then clicks every button whose tag
            // matches the correct id.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    for (AnswerButton answerButton : answerButtons) {
                        final String answerId = (String) answerButton.getAnswerButtonTag();
                        // The handler may have been cleared during the delay, in which case
                        // nothing is clicked.
                        if (handler != null
                                && answerId.equals(handler.getCorrectAnswerId())) {
                            onAnswerButtonClicked(answerButton);
                            startParticleAnimation(answerButton);
                        }
                    }
                }
            }, 200);
        }
    }

    /**
     * Finds the right answer and clicks it for the player.
     */
    private void onRightAnswerConsumableClicked() {
        for (AnswerButton answerButton : answerButtons) {
            // Calls the normal click path for the matching button, so timing and scoring follow
            // the same rules as a real tap.
            if (((String) answerButton.getAnswerButtonTag()).equals(
                    handler.getCorrectAnswerId())) {
                onAnswerButtonClicked(answerButton);
                startParticleAnimation(answerButton);
            }
        }
    }

    /**
     * Hide two wrong answers
     */
    private void hideTwoWrongAnswers() {
        // Collects the indices of buttons whose tag differs from the correct id. With one correct
        // answer among four, this yields three.
        List<Integer> wrongPositions = new ArrayList<Integer>();

        for (int i = 0; i < 4; i++) {
            if (!((String) answerButtons.get(i).getAnswerButtonTag()).equals(
                    handler.getCorrectAnswerId())) {
                wrongPositions.add(i);
            }
        }

        // Shuffling decides which two wrong answers disappear; the remaining wrong answer stays
        // clickable.
        Collections.shuffle(wrongPositions);

        for (int i = 0; i < 2; i++) {
            // Add the animation and set the view to be invisible.
            answerButtons.get(wrongPositions.get(i))
                         .startAnimation(
                                 singlePlayerAnimationHelper.getZoomOutAndDisappearAnimator(
                                         getActivity()));
            startParticleAnimation(answerButtons.get(wrongPositions.get(i)));
            // Hidden buttons also lose their listener, so they cannot register a click while
            // zoomed out.
            answerButtons.get(wrongPositions.get(i)).setListener(null);
        }
    }

    /**
     * Start particle animation on the given view.
     */
    private void startParticleAnimation(View animatedView) {
        // Pool of up to 100 star particles, each living 350 ms. oneShot then bursts 70 of them
        // from the view.
        ParticleSystem ps =
                new ParticleSystem(getActivity(), 100, com.solvotec.ui.R.drawable.star_white, 350);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedRange(0.1f, 0.25f);
        ps.setRotationSpeedRange(90, 180);
        ps.setFadeOut(200, new AccelerateInterpolator());
        ps.oneShot(animatedView, 70);
    }

    private void showQuestionImage(QuestionUi questionUi) {
        if (questionUi.imageFile != null) {
            // With an image, the buttons use two columns and the container width is set once the
            // image has been measured. Without one, they use a single column and a desired width
            // of 0.
            answerButtonsContainer.setNumberOfColumns(2);
            loadQuestionImage(picasso, questionUi.imageFile);
            questionImageView.setVisibility(View.VISIBLE);
            Animator questionAnim =
                    singlePlayerAnimationHelper.animateQuestionIn(
                            questionTextView, questionImageView);
            animationsTracker.trackAnimation(questionAnim);
        } else {
            answerButtonsContainer.setNumberOfColumns(1);
            answerButtonsContainer.setDesiredWidth(0);
            questionImageView.setVisibility(View.GONE);
            Animator questionAnim =
                    singlePlayerAnimationHelper.animateQuestionIn(
                            questionTextView);
            animationsTracker.trackAnimation(questionAnim);
        }
    }

    /**
     * This will load the given file into the question imageview.
     *
     * @param picasso Instance of {@link com.squareup.picasso.Picasso}.
     * @param file The question image file
     *
     */
    public void loadQuestionImage(final Picasso picasso, final File file) {
        // Posted so the image view has been laid out and getWidth returns its real width.
        questionImageView.post(new Runnable() {

            @Override public void run() {
                // get the surrounding layout width
                int desiredWidth = questionImageView.getWidth();
                // height follows the aspect ratio, minus the consumable widget if shown
                int consumableHeight = 0;
                if (handler != null && handler.isConsumablesAvailable()) {
                    consumableHeight = consumableWidget.getHeight();
                }
                // Height is the width times the aspect ratio, less the consumable widget's height.
                // For example, a width of 600, a ratio of 0.5 and a 100 px widget give 200.
                int desiredHeight =
                        ((int)(desiredWidth * ImgixAspectRatio.ASPECT_SP_QUESTION_IMAGES))
                                - consumableHeight;
                // set the correct size for the image
                ViewGroup.LayoutParams params = questionImageView.getLayoutParams();
                params.height = desiredHeight;
                questionImageView.setLayoutParams(params);

                // Loading is skipped when either size is zero or negative, as before layout or
                // when the widget is taller than the scaled image.
                if (desiredWidth > 0 && desiredHeight > 0) {
                    final File imgFile = new File(file.getAbsolutePath());

                    // The memory cache is skipped, so each file is decoded again and the
                    // rounded-corner transform is applied on every load.
                    picasso.load(imgFile)
                            .noFade()
                            .transform(new RoundedTransformation((int) getResources().getDimension(com.solvotec.ui.R.dimen.match_question_image_round_corner), 0))
                            .skipMemoryCache()
                            .into(questionImageView);
                    answerButtonsContainer.setDesiredWidth(desiredWidth);
                }
            }
        });
    }

    private void makeCountDownText(long millis) {
        // Rounds up to whole seconds, so 4001 ms shows 05 and 4000 ms shows 04.
        int seconds = (int) Math.ceil(millis / 1000.0);
        countDownText = String.format("%02d", Long.valueOf(seconds));
    }

    private void setAnswerButton(AnswerButton answerButton, String text, Object tag) {
        // Each button is reset to its base height and an unspecified result, and its listener is
        // removed until the answer period starts.
        int height = getResources().getDimensionPixelSize(R.dimen.match_answer_button_height_original);
        answerButton.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height));
        answerButton.setAnswerText(text).setPlayerAnswerResultIndicator(AnswerButton.IndicatorStatus.UNSPECIFIED)
                    .setAnswerButtonTag(tag).setListener(null);
    }

    /* *************************************
     * SinglePlayerMatchSceneAdapter
     * *************************************
     */

    @Override
    public void setPlayerAnswerButtonResult(int answerIndex, AnswerButton.IndicatorStatus status) {

        // Any status other than CORRECT plays the incorrect sound.
        if (status.equals(AnswerButton.IndicatorStatus.CORRECT)) {
            audioPlayer.playEvent(AudioEvent.CORRECT);
        } else {
            audioPlayer.playEvent(AudioEvent.INCORRECT);
        }

        // An index of -1 plays the sound but marks no button.
        if (answerIndex > -1) {
            answerButtons.get(answerIndex).setSinglePlayerAnswerResult(status);
        }

    }

    @Override public void onDestroy() {
        super.onDestroy();
        animationsTracker.cancelAllAnimations();
        // The sound is stopped only when a timer exists, since the stream id is set only by a
        // timer tick.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            audioPlayer.stopPlayingEvent(fiveSecondStreamIdFadeOut);
        }
    }

    @Override public void showCorrectAnswer(int correctAnswerIdx) {
        // Highlights the correct button and animates the other three out, tracking each animation
        // so it can be cancelled.
        answerButtons.get(correctAnswerIdx).setCorrectAnswerHighlight();
        for (int i = 0; i < 4; i++) {
            if (i != correctAnswerIdx) {
                final Animator animator =
                        singlePlayerAnimationHelper.animateSinglePlayerAnswerButtonOut(answerButtons.get(
                                i));
                animationsTracker.trackAnimation(animator);
            }
        }
    }

    @Override
    public void backButtonPressed() {
        if (null != handler) {
            handler.onMatchUserWant2Cancel();
        }

    }

    private void disableAllAnswerButtonListeners() {
        for (AnswerButton answerButton : answerButtons) {
            answerButton.setListener(null);
        }
    }

    @Override public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the handler interface. This cast also registers the
            // scene with the host.
            handler = (SinglePlayerMatchSceneHandler) activity;
            handler.onAddMatch(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PreMatchHandler");
        }
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            handler = (SinglePlayerMatchSceneHandler) activity;
            handler.onAddMatch(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PreMatchHandler");
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        // Unregisters from the host before dropping the reference; callbacks that check the
        // handler for null then do nothing.
        handler.onRemoveMatch();
        handler = null;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void setAnswerButtonContainerLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the answer buttons to the bottom, centred horizontally, with a bottom margin taken
        // from resources.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(
                R.dimen.answer_buttons_container_margin_bottom));
        answerButtonsContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }
}
