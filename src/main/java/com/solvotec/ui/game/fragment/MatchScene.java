/*
 * Android fragment that runs the on-screen quiz match and is driven, round by round, by the host
 * activity, which onAttach casts to MatchSceneHandler. Each round goes beginRound (topic intro and
 * a timer that is built but not started), showQuestion and showAnswers, then answerPeriodStarted
 * (timer, bar and answer listeners run), score updates, answerPeriodEnded, showCorrectAnswer, and
 * finally matchEnded. Answer taps and consumable taps (fifty-fifty, two picks, right answer) share
 * the per-round flags and the countdown value, which is reported with each answer. Consumable
 * stock is spent from buff first, then free balance, then gems, and each spend is reported back
 * through the handler. Every animation started here is registered with an animation tracker so
 * that matchEnded can cancel all of them at once.
 */
package com.solvotec.ui.game.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.plattysoft.leonids.ParticleSystem;
import com.solvotec.ui.R;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.game.util.MatchSceneAnimationHelper;
import com.solvotec.ui.game.util.MatchSceneAnimationsTracker;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.widget.AnswerButton;
import com.solvotec.ui.widget.ConsumableWidget;
import com.solvotec.ui.widget.MatchView;
import com.solvotec.ui.widget.ProgressIndicator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.events.LifelineType;
import app.events.BuffType;
import app.events.ConsumableConfig;
import app.events.ConsumableType;
import app.events.EquippedBuff;
import app.events.EquippedQuizzyAndBuff;

public class MatchScene extends BaseFragment implements MatchSceneAdapter, AnswerButton.AnswerButtonListener, ConsumableWidget.ConsumableWidgetListener {

    /**
     * Scores are scaled by this factor on the score bars; setMaxScore(20) gives bars with a
     * maximum of 200.
     */
    private final int SCORE_MULTIPLIER = 10;
    private final String LOGTAG = MatchScene.class.getSimpleName();
    /**
     * Set in onResume by showOrHideConsumableUi; it gates the consumable widget, the answer button
     * heights and the image layout for the whole match.
     */
    private boolean shouldShowConsumable = false;

    @Inject
    ImgixHandler imgixHandler;
    @Inject
    AudioPlayer audioPlayer;
    @Inject
    Picasso picasso;
    @Inject
    TranslationHandler translationHandler;
    @Inject
    MatchSceneAnimationHelper matchSceneAnimationHelper;
    private boolean isAutoPlayEnabled;
    private int numberOfRounds;
    private boolean haveStartedCntDownSound;
    /**
     * Stream id returned when the five-second warning sound starts; it is kept so onPause,
     * answerPeriodEnded, answerReceived and matchEnded can stop that stream.
     */
    private int fiveSecondStreamIdFadeOut;
    /**
     * The host activity, assigned in onAttach and cleared in onDetach; most methods dereference it
     * without a null check, so they require the fragment to be attached.
     */
    private MatchSceneHandler mHandler;

    private ConsumableWidget consumableWidget;
    /**
     * Per-match stock and pricing for each consumable: setupView fills free balances,
     * setConsumableDataByType fills prices and limits, setBuffConsumableData fills buff balances,
     * and taps in onConsumableWidgetClicked decrement them.
     */
    ConsumableConfig fiftyFifty = new ConsumableConfig();
    ConsumableConfig twoPicks = new ConsumableConfig();
    ConsumableConfig rightAnswer = new ConsumableConfig();

    private TextView roundNumberTextView;
    private ImageView crown;
    private TextView topicNameTextView;
    private TextView topicCategoryTextView;
    private TextView topicNameTextViewForTournament;
    private TextView topicCategoryTextViewForTournament;
    private TextView tournamentTitle;
    private TextView motivationTextView;
    private ImageView topicImageView;
    private TextView roundProgressTextView;
    private MatchView matchView;
    private ObjectAnimator timeAnimator;
    private CountDownTimer countDownTimer;
    /**
     * Tracks how many score reports have arrived this round; answerReceived advances it and
     * setupCountDownTimer resets it to PRIMARY_COUNTDOWN.
     */
    private CountDownState countDownState;
    private String countDownText;
    /**
     * The last scores seen, used to choose between the increase and the no-increase animation.
     */
    private int prevPlayerScore;
    private int prevOpponentScore;
    /**
     * Milliseconds left in the round; it stops updating once the state is COUNTDOWN_HALT and is
     * sent to the handler as the answer time.
     */
    private long currentCountDownValue;
    private QuestionUi questionUi;
    private View tournamentTopicTitleDivider;
    private RelativeLayout crown_layout;
    private MatchSceneAnimationsTracker animationsTracker = new MatchSceneAnimationsTracker();
    private ParticleSystem emitterParticleSystem;
    private ParticleSystem emitterParticleSystemForIcon;
    /**
     * True between a two-picks tap and the answer it allows; while set, a wrong first tap does not
     * end the player's turn.
     */
    private boolean hasUserChosenTwoPicks;
    private boolean hasUserChosenRightAnswer;
    /**
     * Reset to NONE in showQuestion and set by a consumable tap, then read when an answer is
     * tapped to choose which analytics event to send.
     */
    private SelectedConsumable selectedConsumable;
    private int totalGemsSpentForFiftyFityConsumables;
    private int totalGemsSpentForTwoPicksConsumables;
    private int totalGemsSpentForRighAnswerConsumables;
    /**
     * Countdown value at the moment a consumable was tapped, sent to analytics along with the
     * value at answer time.
     */
    private long consumableClickedTime;
    private int totalConsumableUsageCount;

    public MatchScene() {
        super(R.layout.scene_game_fragment_match);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }

    @Override
    protected void setupView(View mainContentView) {
        // Balances come from mHandler, which onAttach sets before the fragment's view is built; a
        // null count from the handler is treated as zero.
        matchView = (MatchView) mainContentView.findViewById(R.id.match_view);
        roundNumberTextView = (TextView) mainContentView.findViewById(R.id.round_number_text_view);
        roundProgressTextView = (TextView) mainContentView.findViewById(R.id.round_progress_text_view);
        topicNameTextView = (TextView) mainContentView.findViewById(R.id.topic_name_text_view);
        topicCategoryTextView = (TextView) mainContentView.findViewById(R.id.category_name_text_view);
        motivationTextView = (TextView) mainContentView.findViewById(R.id.motivation_text_view);
        topicImageView = (ImageView) mainContentView.findViewById(R.id.topic_image_view);
        crown = (ImageView) mainContentView.findViewById(R.id.crown);
        topicNameTextViewForTournament = (TextView) mainContentView.findViewById(R.id.topic_name_text_view_for_tournament);
        topicCategoryTextViewForTournament = (TextView) mainContentView.findViewById(R.id.category_name_text_view_for_tournament);
        tournamentTitle = (TextView) mainContentView.findViewById(R.id.tournament_title);
        tournamentTopicTitleDivider = mainContentView.findViewById(R.id.tournament_title_divider);
        crown_layout = (RelativeLayout) mainContentView.findViewById(R.id.crown_topic_layout);
        consumableWidget = (ConsumableWidget) mainContentView.findViewById(R.id.consumable_widget);
        fiftyFifty.freeBalance = mHandler.getFiftyFiftyConsumablesOwned() != null ? mHandler.getFiftyFiftyConsumablesOwned().intValue() : 0;
        twoPicks.freeBalance = mHandler.getTwoPicksConsumablesOwned() != null ? mHandler.getTwoPicksConsumablesOwned().intValue() : 0;
        rightAnswer.freeBalance = mHandler.getRightAnswerConsumablesOwned() != null ? mHandler.getRightAnswerConsumablesOwned().intValue() : 0;

        // An initial async game has no live opponent score yet, so the opponent's score slot shows
        // a waiting label and the profile image is marked unavailable.
        if (mHandler.isInitialAsyncGame()) {
            setOpponentScoreTextViewAsyncStyle();
        }
    }

    private void setOpponentScoreTextViewAsyncStyle() {
        GothamTextView opponentScoreTextView = matchView.getOpponentScoreTextView();
        opponentScoreTextView.setText(R.string.waiting);
        opponentScoreTextView.setTextColor(getResources().getColor(R.color.gray_primary));
        matchView.getOpponentProfileImage().setUnavailable(true);
        new TextViewFitter(opponentScoreTextView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The consumable decision runs after the handler prepares the scene, and it reads the
        // start prices that setConsumableDataByType may have set by then.
        mHandler.prepareMatchScene();
        showOrHideConsumableUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the five-second warning sound so it does not keep playing while the fragment is
        // paused.
        audioPlayer.stopPlayingEvent(fiveSecondStreamIdFadeOut);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tournament matches get their own background music; the short result and error sounds are
        // preloaded so they can play without a load delay later.
        if(mHandler.isTournament()) {
            audioPlayer.playBackgroundMusic(AudioEvent.TOURNAMENT_GAME_MUSIC, 1f, false);
        }
        else {
            audioPlayer.playBackgroundMusic(AudioEvent.GAME_MUSIC, 1f, false);
        }
        audioPlayer.preLoad(AudioEvent.MATCH_OUT_OF_TIME);
        audioPlayer.preLoad(AudioEvent.MATCH_FIVE_SEC_LEFT_STRESS_FADE);
        audioPlayer.preLoad(AudioEvent.END_GAME_RESULT_TIE_SHORT);
        audioPlayer.preLoad(AudioEvent.END_GAME_YOU_LOSE_SHORT);
        audioPlayer.preLoad(AudioEvent.END_GAME_YOU_WIN_SHORT);
        audioPlayer.preLoad(AudioEvent.END_GAME_THEIR_RETURN);
        audioPlayer.preLoad(AudioEvent.END_GAME_ERROR);
    }

    @Override
    public void setPlayer(PlayerUi player) {
        matchView.getPlayerNameTextView().setText(player.playerName);
        // With no picture URL nothing is loaded, and the image view keeps whatever it had.
        if (player.profilePictureUrl != null) {
            picasso.load(player.profilePictureUrl)
                    .into(matchView.getPlayerProfileImage());
        }
    }

    @Override
    public void setOpponent(Opponent opponent) {
        matchView.getOpponentNameTextView().setText(opponent.getPlayerName());
        if (opponent.profilePictureUrl != null) {
            picasso.load(opponent.profilePictureUrl).into(matchView.getOpponentProfileImage());
        }
    }

    @Override
    public void setTopic(TopicUi topic, boolean isTournament) {
        if (topic != null) {
            if (isTournament) {
                topicNameTextViewForTournament.setText(topic.name);
                topicCategoryTextViewForTournament.setText(topic.category);
                // getDimension already returns pixels, so the size is not scaled again.
                roundNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.match_round_number_tournament_text_size));
                // The tournament title is looked up by topic slug and the current locale string,
                // for example "en_US".
                tournamentTitle.setText(mHandler.getTournamentTitle(topic.slug,getActivity().getResources().getConfiguration().locale.toString()));
                roundProgressTextView.setTextColor(getResources().getColor(R.color.white));
            } else {
                topicNameTextView.setText(topic.name);
                topicCategoryTextView.setText(topic.category);
                roundNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.match_round_number_text_size));
            }
            // When the topic has an image, it is rounded and a colored placeholder based on the
            // URL's hash shows while it loads; with no URL, a colored drawable built with seed 0
            // is shown instead.
            if (topic.imageUrl != null) {
                picasso.load(topic.imageUrl)
                        .transform(new RoundedTransformation(50, 0))
                        .placeholder(new RandomColorDrawable(getActivity(), 0.08f, topic.imageUrl.hashCode()))
                        .into(topicImageView);
            } else {
                topicImageView.setImageDrawable(new RandomColorDrawable(getActivity(), 0.08f, 0L));
            }
        }
    }

    @Override
    public void setMaxScore(int score) {
        matchView.getPlayerScoreBar().setMax(score * SCORE_MULTIPLIER);
        matchView.getOpponentScoreBar().setMax(score * SCORE_MULTIPLIER);
    }

    @Override
    public void setNumberOfRounds(int rounds) {
        numberOfRounds = rounds;
    }

    @Override
    public void setConsumableDataByType(ConsumableType consumableType, Long price, Long startPricePoint, Long incrementValue) {
        // Only the three known types are stored; each gets a fixed limit of 7 uses per game, and a
        // null start price or increment becomes 0. A start price of 0 keeps showOrHideConsumableUi
        // from showing the widget.
        if (ConsumableType.CONSUMABLE_FIFTY_FIFTY.equals(consumableType)) {

            fiftyFifty.type = consumableType;
            fiftyFifty.limitPerGame = 7;
            fiftyFifty.startPricePoint = startPricePoint != null ? startPricePoint.intValue() : 0;
            fiftyFifty.incrementValue = incrementValue != null ? incrementValue.intValue() : 0;

        } else if (ConsumableType.CONSUMABLE_TWO_CHOICE.equals(consumableType)) {

            twoPicks.type = consumableType;
            twoPicks.limitPerGame = 7;
            twoPicks.startPricePoint = startPricePoint != null ? startPricePoint.intValue() : 0;
            twoPicks.incrementValue = incrementValue != null ? incrementValue.intValue() : 0;

        } else if (ConsumableType.CONSUMABLE_RIGHT_ANSWER.equals(consumableType)) {

            rightAnswer.type = consumableType;
            rightAnswer.limitPerGame = 7;
            rightAnswer.startPricePoint = startPricePoint != null ? startPricePoint.intValue() : 0;
            rightAnswer.incrementValue = incrementValue != null ? incrementValue.intValue() : 0;
        }
    }

    @Override
    public void setBuffConsumableData(EquippedQuizzyAndBuff equippedBuff) {
        EquippedBuff equippedConsumable;
        // With no equipped pair nothing changes, and only fifty-fifty and right-answer buffs are
        // recorded; this method sets no two-picks buff.
        if(equippedBuff != null) {
            equippedConsumable  = equippedBuff.getEquippedBuff();
        }
        else {
            return;
        }

        // A per-match buff grants its amount, and a per-duration buff grants its count; the buff
        // type is stored so a tap knows whether it also has to withdraw from the server-side buff.
        if(equippedConsumable != null && BuffType.CONSUMABLE_X_PER_MATCH.equals(equippedConsumable.getType())) {
            if(equippedConsumable.getConsumableType().equals(LifelineType.FIFTY_FIFTY)) {
                fiftyFifty.freeBuffBalance = equippedConsumable.getAmount();
                fiftyFifty.buffType = equippedConsumable.getType();
            }
            else if(equippedConsumable.getConsumableType().equals(LifelineType.RIGHT_ANSWER)) {
                rightAnswer.freeBuffBalance = equippedConsumable.getAmount();
                rightAnswer.buffType = equippedConsumable.getType();
            }
        }
        else if (equippedConsumable != null && BuffType.CONSUMABLE_X_PER_DURATION.equals(equippedConsumable.getType())) {
            if(equippedConsumable.getConsumableType().equals(LifelineType.FIFTY_FIFTY)) {
                fiftyFifty.freeBuffBalance = equippedConsumable.getCount();
                fiftyFifty.buffType = equippedConsumable.getType();
            }
            else if(equippedConsumable.getConsumableType().equals(LifelineType.RIGHT_ANSWER)) {
                rightAnswer.freeBuffBalance = equippedConsumable.getCount();
                rightAnswer.buffType = equippedConsumable.getType();
            }
        }
    }

    @Override
    public void setTotalConsumableUsageCount(int count) {
        totalConsumableUsageCount = count;
    }

    @Override
    public int getTotalConsumableUsageCount() {
        return totalConsumableUsageCount;
    }

    @Override
    public void setFiftyFiftyGemCount(int gems) {
        // Adds to a running total rather than replacing it, so each paid use adds its gem cost for
        // the match.
        totalGemsSpentForFiftyFityConsumables = totalGemsSpentForFiftyFityConsumables + gems;
    }

    @Override
    public int getTotalGemsSpentForFiftyConsumable() {
        return totalGemsSpentForFiftyFityConsumables;
    }

    @Override
    public void setTwoPicksGemCount(int gems) {
        totalGemsSpentForTwoPicksConsumables = totalGemsSpentForTwoPicksConsumables + gems;
    }

    @Override
    public int getTotalGemsSpentForTwoPicksConsumable() {
        return totalGemsSpentForTwoPicksConsumables;
    }

    @Override
    public void setIsAutoPlayEnabled(boolean isAutoPlayEnabled) {
        this.isAutoPlayEnabled = isAutoPlayEnabled;
    }

    @Override
    public void beginRound(int roundNum, long questionTime, boolean isLastRound, boolean isTournament) {
        // Sets up the round's views and a fresh timer; the timer only starts in
        // answerPeriodStarted, so the intro animations do not use up question time.
        setupRound(roundNum, isLastRound, questionTime, isTournament);
        setupCountDownTimer(questionTime);
    }

    @Override
    public void showQuestion(QuestionUi question) {
        setupQuestion(question);
        // Hides the round intro views; setViewsVisibility also clears any running view animation
        // on them.
        setViewsVisibility(false,
                topicImageView,
                topicCategoryTextView,
                topicNameTextView,
                roundNumberTextView,
                motivationTextView,
                roundProgressTextView,
                crown,
                topicNameTextViewForTournament,
                topicCategoryTextViewForTournament,
                tournamentTitle
        );
        matchView.getQuestionImageView().setImageDrawable(null); // Clear any image left over from the previous question.
        setViewsVisibility(true,
                matchView.getQuestionTextView(),
                matchView.getTimeRemainingTextView()
        );
        showQuestionImage();
        // Clears the consumable chosen in the previous question so that answer analytics only
        // reflect a tap made on this question.
        selectedConsumable = SelectedConsumable.NONE;
        if(shouldShowConsumable) {
            // The widget is shown here but stays disabled until answerPeriodStarted enables the
            // entries that can be afforded.
            prepareConsumablesUi();
        }
    }

    private void setupQuestion(QuestionUi question) {
        matchView.setQuestionText(question.questionText);
        // Assumes each question has at least four answers, one for each answer button; fewer would
        // throw on get(i).
        for (int i = 0; i < 4; i++) {
            setAnswerButton(matchView.getAnswerButtons()[i], question.answers.get(i).answerText, question.answers.get(i).answerId);
        }
        questionUi = question;

    }

    private void showQuestionImage() {
        // Questions with an image get a two-column answer grid beside the image; questions without
        // one get a single column and a hidden image view, so no space is left for it.
        if (questionUi.imageFile != null) {
            matchView.getAnswerButtonsContainer().setNumberOfColumns(2);
            matchView.loadQuestionImage(picasso, questionUi.imageFile, null, shouldShowConsumable);
            matchView.getQuestionImageView().setVisibility(View.VISIBLE);

            Animator questionInAnimator = matchSceneAnimationHelper.animateQuestionIn(matchView.getQuestionTextView(), matchView.getQuestionImageView());
            animationsTracker.trackAnimation(questionInAnimator);

        } else {
            matchView.getAnswerButtonsContainer().setNumberOfColumns(1);
            matchView.getAnswerButtonsContainer().setDesiredWidth(0);
            matchView.getQuestionImageView().setVisibility(View.GONE);

            Animator questionInAnimator = matchSceneAnimationHelper.animateQuestionIn(matchView.getQuestionTextView());
            animationsTracker.trackAnimation(questionInAnimator);
        }
    }

    @Override
    public void showAnswers() {
        setViewsVisibility(true, matchView.getAnswerButtons());

        List<Animator> answerButtonsInAnimators = matchSceneAnimationHelper.animateAnswerButtonsIn(matchView.getAnswerButtons());
        animationsTracker.trackAnimation(answerButtonsInAnimators);
    }

    @Override
    public void answerPeriodStarted() {
        // Animates the time bar from its current progress, which setupCountDownTimer set to
        // questionTime, down to 0, over getMax() milliseconds, which is also questionTime, so the
        // bar empties in step with the countdown.
        timeAnimator = ObjectAnimator.ofInt(matchView.getTimeBar(), "progress", 0);
        timeAnimator.setDuration(matchView.getTimeBar().getMax());
        timeAnimator.setInterpolator(new LinearInterpolator());
        timeAnimator.start();

        // countDownTimer is created in beginRound, so beginRound must have run for this round
        // before the answer period starts.
        countDownTimer.start();
        for (int i = 0; i < 4; i++) {
            // Listeners are attached only now; setAnswerButton cleared them, so taps during the
            // intro are ignored.
            matchView.getAnswerButtons()[i].setListener(this);
        }
        if(shouldShowConsumable) {
            enableOrDisableConsumableIfNecessary();
        }

        // Auto play taps the correct answer shortly after the answer period starts.
        performAutoPlayIfNecessary(isAutoPlayEnabled);
    }

    @Override
    public void answerPeriodEnded() {
        // timeAnimator is only created in answerPeriodStarted, so this must follow it in the same
        // round.
        timeAnimator.cancel();
        countDownTimer.cancel();
        audioPlayer.stopPlayingEvent(fiveSecondStreamIdFadeOut);
        disableAllAnswerButtonListeners();
        // Forces the shown countdown to read 0 whether the time ran out or the answers came in
        // early.
        currentCountDownValue = 0;
        updateCountDownText();
        disableConsumable();
    }

    private void setupRound(int roundIndex, boolean isLastRound, long questionTime, boolean isTournament) {
        setViewsVisibility(false,
                matchView.getQuestionTextView(),
                matchView.getQuestionImageView()
        );
        // Buttons are made INVISIBLE rather than GONE so they keep their place in the layout for
        // showAnswers.
        for (int i = 0; i < 4; i++) {
            matchView.getAnswerButtons()[i].setVisibility(View.INVISIBLE);
            matchView.getAnswerButtons()[i].highlightAnswerButton(false);
        }

        consumableWidget.setVisibility(View.INVISIBLE);
        // Per-question consumable choices are cleared at the start of each round.
        hasUserChosenTwoPicks = false;
        hasUserChosenRightAnswer = false;
        setViewsVisibility(true,
                topicImageView,
                topicCategoryTextView,
                topicNameTextView,
                roundNumberTextView,
                motivationTextView,
                roundProgressTextView
        );
        // Tournament rounds show the tournament title, crown and tournament topic labels and
        // remove the normal topic labels from the layout; normal rounds do the reverse.
        if (isTournament) {
            setViewsVisibility(true,
                    topicImageView,
                    topicCategoryTextViewForTournament,
                    topicNameTextViewForTournament,
                    roundNumberTextView,
                    motivationTextView,
                    roundProgressTextView,
                    tournamentTitle,
                    crown
            );
            setViewsVisibilityToGone(false,
                    topicCategoryTextView,
                    topicNameTextView);
        } else {
            setViewsVisibilityToGone(false,
                    topicCategoryTextViewForTournament,
                    topicNameTextViewForTournament,
                    tournamentTitle,
                    crown);
            setViewsVisibility(true,
                    topicImageView,
                    topicCategoryTextView,
                    topicNameTextView,
                    roundNumberTextView,
                    motivationTextView,
                    roundProgressTextView
            );
        }
        // Shows whole seconds before the timer starts; for example 15000 ms shows "15".
        matchView.getTimeRemainingTextView().setText(String.valueOf(questionTime / 1000));

        if (isLastRound) {
            roundNumberTextView.setTextColor(getResources().getColor(R.color.green_primary));
            roundNumberTextView.setText("[[match-scene.last-round]]");
        } else {
            roundNumberTextView.setText(translationHandler.translate("[[match-scene.round]]", new Object[]{roundIndex}));
        }
        roundProgressTextView.setText(translationHandler.translate("[[match-scene.round-x-of-x]]", new Object[]{roundIndex, numberOfRounds}));
        // Round 1 also animates in the players, scores and time bar, and in tournaments shows the
        // divider under the title only on that first round.
        if (roundIndex == 1) {
            matchStartAnimation();
            if(isTournament) {
                tournamentTopicTitleDivider.setVisibility(View.VISIBLE);
            }
        } else {
            if(isTournament) {
                tournamentTopicTitleDivider.setVisibility(View.GONE);
            }
        }
        List<Animator> startOfRoundAnimators;
        if (isTournament) {
            // Normal rounds pass null for the title and crown, since those views are hidden there.
            startOfRoundAnimators = matchSceneAnimationHelper.animateStartOfRound(tournamentTitle, topicImageView, topicCategoryTextViewForTournament, topicNameTextViewForTournament, roundNumberTextView, motivationTextView, roundProgressTextView, crown, roundIndex, isTournament);
        } else {
            startOfRoundAnimators = matchSceneAnimationHelper.animateStartOfRound(null, topicImageView, topicCategoryTextView, topicNameTextView, roundNumberTextView, motivationTextView, roundProgressTextView, null, roundIndex, isTournament);
        }
        animationsTracker.trackAnimation(startOfRoundAnimators);
    }

    private void matchStartAnimation() {
        setViewsVisibility(true,
                matchView.getPlayerProfileImage(),
                matchView.getOpponentProfileImage(),
                matchView.getPlayerNameTextView(),
                matchView.getOpponentNameTextView(),
                matchView.getPlayerScoreTextView(),
                matchView.getOpponentScoreTextView(),
                matchView.getTimeBar(),
                matchView.getTimeRemainingTextView(),
                matchView.getTimeRemainingLabelTextView()
        );
        Animator startOfGameAnimator = matchSceneAnimationHelper.animateStartOfMatch(
                matchView.getPlayerProfileImage(),
                matchView.getOpponentProfileImage(),
                matchView.getPlayerNameTextView(),
                matchView.getOpponentNameTextView(),
                matchView.getPlayerScoreTextView(),
                matchView.getOpponentScoreTextView(),
                matchView.getTimeBar(),
                matchView.getTimeRemainingTextView(),
                matchView.getTimeRemainingLabelTextView()
        );
        animationsTracker.trackAnimation(startOfGameAnimator);
    }

    private void setupCountDownTimer(long questionTime) {
        // The bar works in milliseconds, so a 15000 ms question gives max and progress 15000; the
        // secondary progress, which marks the first answer, starts empty.
        matchView.getTimeBar().setMax((int) questionTime);
        matchView.getTimeBar().setProgress((int) questionTime);
        matchView.getTimeBar().setSecondaryProgress(0);

        countDownState = CountDownState.PRIMARY_COUNTDOWN;
        makeCountDownText(questionTime);
        updateCountDownText();
        currentCountDownValue = questionTime;
        haveStartedCntDownSound = false;
        // Ticks every millisecond so the countdown value sent with an answer is as precise as the
        // timer delivers it.
        countDownTimer = new CountDownTimer(questionTime, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once both answers are in (COUNTDOWN_HALT), the stored value stops changing, so
                // the display freezes at the last recorded time.
                if (countDownState != CountDownState.COUNTDOWN_HALT) {
                    currentCountDownValue = millisUntilFinished;
                }
                makeCountDownText(currentCountDownValue);
                updateCountDownText();
                // The warning sound starts once per round, on the first tick below 5000 ms; the
                // flag is reset in setupCountDownTimer.
                if (millisUntilFinished < 5000 && !haveStartedCntDownSound) {
                    fiveSecondStreamIdFadeOut = audioPlayer.playStoppableEvent(AudioEvent.MATCH_FIVE_SEC_LEFT_STRESS_FADE);
                    haveStartedCntDownSound = true;
                }
            }

            @Override
            public void onFinish() {
                // When time runs out before both answers are in, the bar and text are forced to 0
                // and the out-of-time sound plays.
                if (countDownState != CountDownState.COUNTDOWN_HALT) {
                    matchView.getTimeBar().setProgress(0);
                    makeCountDownText(0);
                    updateCountDownText();
                    audioPlayer.playEvent(AudioEvent.MATCH_OUT_OF_TIME);
                }
            }
        };
    }

    private void updateCountDownText() {
        matchView.getTimeRemainingTextView().setText(countDownText);
    }

    private void makeCountDownText(long val) {
        double r = 0.9;
        // Adds 0.9 before truncating, so a second rounds up once it is at least 0.1 s into it:
        // 4200 ms gives 5.1 and shows "5", 4050 ms gives 4.95 and shows "4", and 0 ms shows "0".
        countDownText = String.format("%d", (int) (val / 1000f + r));
    }

    private void setAnswerButton(AnswerButton aB, String answerText, Object answerId) {
        // Without the consumable widget the buttons get their original fixed height, while the
        // match spans the parent's width.
        if (!mHandler.isConsumablesEnabled() || !shouldShowConsumable ) {
            int heightSpecs = this.getResources().getDimensionPixelSize(R.dimen.match_answer_button_height_original);
            aB.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightSpecs));
        }
        // Resets both result markers, stores the answer id as the button tag (later cast to String
        // and compared with correctAnswerId), and clears the listener until the answer period
        // starts.
        aB.setAnswerText(answerText)
                .setPlayerAnswerResultIndicator(AnswerButton.IndicatorStatus.UNSPECIFIED)
                .setOpponentAnswerResultIndicator(AnswerButton.IndicatorStatus.UNSPECIFIED)
                .setAnswerButtonTag(answerId)
                .highlightAnswerButton(false)
                .setListener(null);
    }

    @Override
    public void setPlayerScore(int score) {
        // Each score report counts as one answer arriving, which advances the countdown state
        // whether or not the score changed.
        answerReceived();
        if (score > prevPlayerScore) {
            Log.d(LOGTAG, "Animate player increased score");
            Animator scoreChangeAnimator = matchSceneAnimationHelper.animateScoreIncrease(matchView.getPlayerScoreBar(), matchView.getPlayerProfileImage(), matchView.getPlayerScoreTextView(), score, SCORE_MULTIPLIER, getResources().getColor(R.color.green_primary));
            animationsTracker.trackAnimation(scoreChangeAnimator);
        } else {
            Log.d(LOGTAG, "Animate player did not increase score");
            Animator scoreChangeAnimator = matchSceneAnimationHelper.animateScoreNotIncreased(matchView.getPlayerScoreBar(), matchView.getPlayerProfileImage(), matchView.getPlayerScoreTextView(), getResources().getColor(R.color.red_primary));
            animationsTracker.trackAnimation(scoreChangeAnimator);
        }
        prevPlayerScore = score;
    }

    @Override
    public void setOpponentScore(int score) {
        answerReceived();
        // During an initial async game the opponent's score is not animated, but the previous
        // score and the countdown state still update.
        if (!mHandler.isInitialAsyncGame()) {
            if (score > prevOpponentScore) {
                Log.d(LOGTAG, "Animate opponent increased score");
                Animator scoreChangeAnimator = matchSceneAnimationHelper.animateScoreIncrease(matchView.getOpponentScoreBar(), matchView.getOpponentProfileImage(), matchView.getOpponentScoreTextView(),
                        score, SCORE_MULTIPLIER, getResources().getColor(R.color.green_primary));
                animationsTracker.trackAnimation(scoreChangeAnimator);
            } else {
                Log.d(LOGTAG, "Animate opponent did not increase score");
                Animator scoreChangeAnimator = matchSceneAnimationHelper.animateScoreNotIncreased(matchView.getOpponentScoreBar(), matchView.getOpponentProfileImage(), matchView.getOpponentScoreTextView(),
                        getResources().getColor(R.color.red_primary));
                animationsTracker.trackAnimation(scoreChangeAnimator);
            }
        }
        prevOpponentScore = score;
    }

    @Override
    public void setPlayerAnswerButtonIndicator(int buttonIndex, AnswerButton.IndicatorStatus status) {
        matchView.getAnswerButtons()[buttonIndex].setPlayerAnswerResultIndicator(status);
    }

    @Override
    public void setOpponentAnswerButtonIndicator(int buttonIndex, AnswerButton.IndicatorStatus status) {
        matchView.getAnswerButtons()[buttonIndex].setOpponentAnswerResultIndicator(status);
    }

    @Override
    public void showCorrectAnswer(int correctButtonIndex) {
        // The player's bar always plays the end-of-round animation; the opponent's bar plays it
        // only when an opponent score is shown.
        Animator playerEndOfRoundAnimator = matchSceneAnimationHelper.animateEndOfRound(matchView.getPlayerScoreBar(), matchView.getPlayerProfileImage(), matchView.getPlayerScoreTextView(), getResources().getColor(R.color.yellow_primary));
        animationsTracker.trackAnimation(playerEndOfRoundAnimator);
        if (!mHandler.isInitialAsyncGame()) {
            Animator opponentEndOfRoundAnimator = matchSceneAnimationHelper.animateEndOfRound(matchView.getOpponentScoreBar(), matchView.getOpponentProfileImage(), matchView.getOpponentScoreTextView(), getResources().getColor(R.color.yellow_primary));
            animationsTracker.trackAnimation(opponentEndOfRoundAnimator);
        }
        matchView.getAnswerButtons()[correctButtonIndex].highlightAnswerButton(true);
        // Only wrong answers animate out, leaving the highlighted correct one before the question,
        // buttons and widget animate away together.
        for (int i = 0; i < 4; i++) {
            if (i != correctButtonIndex) {
                Animator answerButtonOutAnimator = matchSceneAnimationHelper.animateAnswerButtonOut(matchView.getAnswerButtons()[i]);
                animationsTracker.trackAnimation(answerButtonOutAnimator);
            }
        }
        Animator questionOutAnimator = matchSceneAnimationHelper.animateViewsOutEndOfRound(matchView.getQuestionTextView(), matchView.getQuestionImageView(),
                matchView.getAnswerButtons()[0], matchView.getAnswerButtons()[1], matchView.getAnswerButtons()[2], matchView.getAnswerButtons()[3],
                consumableWidget);
        animationsTracker.trackAnimation(questionOutAnimator);
    }

    @Override
    public void backButtonPressed() {
        if (mHandler != null) {
            mHandler.onMatchUserWant2Cancel();
        }
    }

    @Override
    public void matchEnded(Result.State result) {
        // If both answers already arrived, answerReceived has already cancelled the timer and
        // sound. The null checks cover a match that ends before any round started.
        if (countDownState != CountDownState.COUNTDOWN_HALT) {
            if (timeAnimator != null) {
                timeAnimator.cancel();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
                audioPlayer.stopPlayingEvent(fiveSecondStreamIdFadeOut);
            }
        }
        // Cancels every tracked animation before the exit animation starts, so round animations
        // cannot fight with it.
        animationsTracker.cancelAllAnimations();
        matchSceneAnimationHelper.animateViewsOutEndOfMatch(matchView.getTimeBar(), matchView.getTimeRemainingTextView(),
                matchView.getPlayerScoreBar(), matchView.getOpponentScoreBar(), matchView.getPlayerNameTextView(), matchView.getPlayerScoreTextView(),
                matchView.getOpponentNameTextView(), matchView.getOpponentScoreTextView(), matchView.getTimeRemainingLabelTextView(),
                matchView.getQuestionTextView(), matchView.getQuestionImageView(),
                matchView.getAnswerButtons()[0],
                matchView.getAnswerButtons()[1],
                matchView.getAnswerButtons()[2],
                matchView.getAnswerButtons()[3],
                topicImageView,
                topicCategoryTextView,
                topicNameTextView,
                roundNumberTextView,
                motivationTextView,
                roundProgressTextView,
                topicNameTextViewForTournament,
                topicCategoryTextViewForTournament,
                tournamentTitle,
                crown,
                consumableWidget);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MatchSceneHandler; any other activity makes attach fail
        // with a ClassCastException. The fragment registers itself with the handler here.
        try {
            mHandler = (MatchSceneHandler) activity;
            mHandler.onAddMatch(this);
        } catch (ClassCastException cce) {
            throw new ClassCastException(activity.toString() + " must implement PreMatchHandler");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters and drops the handler; backButtonPressed checks for null because it may be
        // called after this.
        mHandler.onRemoveMatch();
        mHandler = null;
    }

    @Override
    public void onAnswerButtonClicked(AnswerButton ansButton) {
        // In two-picks mode, a correct tap ends the turn and logs the two-picks use with success
        // "1". A wrong tap only marks that button wrong and clears the flag, leaving the listeners
        // on so the next tap goes through the normal branch.
        if(hasUserChosenTwoPicks) {
            for (int i = 0; i < 4; i++) {
                if(ansButton.equals(matchView.getAnswerButtons()[i])) {
                     if(((String) ansButton.getAnswerButtonTag()).equals(questionUi.correctAnswerId)) {
                         setPlayerAnswerButtonIndicator(i, AnswerButton.IndicatorStatus.CORRECT);
                         hasUserChosenTwoPicks = false;
                         disableAllAnswerButtonListeners();
                         disableConsumable();
                         mHandler.onPlayerAnswered(questionUi.questionId, ansButton.getAnswerButtonTag(), currentCountDownValue, i);
                         // Price logged is startPricePoint + (clickCountPostFree - 1) *
                         // incrementValue, with clickCountPostFree already counting this use;
                         // start 10, increment 5 and count 3 logs "20". A count of 0 logs the use
                         // as free at price "0".
                         mHandler.trackOnConsumablesClicked(twoPicks.clickCountPostFree == 0 ? "1" : "0",
                                 twoPicks.clickCountPostFree == 0 ? "0" : String.valueOf(twoPicks.startPricePoint + (twoPicks.clickCountPostFree  - 1) * twoPicks.incrementValue),
                                 "1",
                                 String.valueOf(consumableClickedTime),
                                 String.valueOf(currentCountDownValue),
                                 "TWO_CHOICE"
                                 );
                         break;
                     }
                    setPlayerAnswerButtonIndicator(i, AnswerButton.IndicatorStatus.WRONG);
                    hasUserChosenTwoPicks = false;
                    break;
                }
            }
        }
        else {
            disableAllAnswerButtonListeners();
            // A right-answer tap reaches here through onRightAnswerConsumableClicked with the
            // widget listener already cleared, so the consumable view is not disabled again; the
            // flag is then reset for the next answer.
            if(!hasUserChosenRightAnswer) {
                disableConsumable();
            }
            hasUserChosenRightAnswer = false;
            for(int i = 0; i < 4; i++) {
                if(ansButton.equals(matchView.getAnswerButtons()[i])) {
                    // The answer is reported with its id, the remaining milliseconds and the
                    // button index, and then consumable analytics are logged based on
                    // selectedConsumable.
                    mHandler.onPlayerAnswered(questionUi.questionId, ansButton.getAnswerButtonTag(), currentCountDownValue, i);
                    trackAnalyticsBasedOnSelectedConsumable((String)ansButton.getAnswerButtonTag());

                    break;
                }
            }
        }
    }

    private void disableAllAnswerButtonListeners() {
        for (int i = 0; i < 4; i++) {
            matchView.getAnswerButtons()[i].setListener(null);
        }
    }

    private void answerReceived() {
        // The first score report in a round moves to SECONDARY_COUNTDOWN and marks the time left
        // on the bar's secondary progress. The second halts the countdown, stops the bar, timer
        // and warning sound. Any further report changes nothing.
        if (countDownState == CountDownState.PRIMARY_COUNTDOWN) {
            countDownState = CountDownState.SECONDARY_COUNTDOWN;
            matchView.getTimeBar().setSecondaryProgress((int) currentCountDownValue);
        } else if (countDownState == CountDownState.SECONDARY_COUNTDOWN) {
            countDownState = CountDownState.COUNTDOWN_HALT;
            timeAnimator.cancel();
            countDownTimer.cancel();
            audioPlayer.stopPlayingEvent(fiveSecondStreamIdFadeOut);
        }
    }

    private void setViewsVisibility(boolean visible, View... views) {
        for (View v : views) {
            // INVISIBLE keeps the view's space in the layout, and clearAnimation drops any view
            // animation still applied to it.
            v.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            v.clearAnimation();
        }
    }

    private void setViewsVisibilityToGone(boolean visible, View... views) {
        for (View v : views) {
            // GONE removes the view from the layout, and unlike setViewsVisibility this does not
            // clear animations.
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private enum CountDownState {
        PRIMARY_COUNTDOWN, SECONDARY_COUNTDOWN, COUNTDOWN_HALT
    }

    @Override
    public void onConsumableWidgetClicked(String consumableType) {
        // Without a network connection the tap spends nothing and the consumables are disabled for
        // the question.
        if(isNetworkAvailable()) {
            // The widget listener is removed first, so only one consumable can be used per
            // question and a double tap cannot spend twice.
            disableConsumableWidgetListener();
            consumableClickedTime = currentCountDownValue;
            if (consumableType.equals("fifty_fifty_consumable")) {

                selectedConsumable = SelectedConsumable.FIFTY_FIFTY;
                int gemsSpent = 0;
                // usageCount counts every use against limitPerGame, whether it was paid from buff,
                // from free balance or with gems.
                fiftyFifty.usageCount ++;
                // Buff balance is spent first; a per-duration buff also withdraws one use through
                // the handler, while a per-match buff only decreases locally.
                if(fiftyFifty.freeBuffBalance > 0) {
                    if(BuffType.CONSUMABLE_X_PER_DURATION.equals(fiftyFifty.buffType)) {
                        fiftyFifty.freeBuffBalance--;
                        mHandler.withdrawBuffConsumable();
                    }
                    else if(BuffType.CONSUMABLE_X_PER_MATCH.equals(fiftyFifty.buffType)) {
                        fiftyFifty.freeBuffBalance--;
                    }
                } else {
                    if (fiftyFifty.freeBalance > 0) {
                        mHandler.updateWalletStatusToServer("fifty_fifty", 1);
                        fiftyFifty.freeBalance--;
                    } else {
                        // With no buff or free stock left, the gem cost is reported to the wallet,
                        // added to the match total, and taken off the widget's shown gem count,
                        // which must parse as an integer. clickCountPostFree is then increased,
                        // which raises the price logged for the next paid use.
                        gemsSpent = fiftyFifty.getGemsCostPostFree();
                        mHandler.updateWalletStatusToServer("gems", gemsSpent);
                        setFiftyFiftyGemCount(gemsSpent);
                        int gemsOwned = Integer.parseInt(consumableWidget.getTotalGemCountValue()) - gemsSpent;
                        consumableWidget.setGemCount(String.valueOf(gemsOwned));
                        fiftyFifty.clickCountPostFree ++;
                    }

                }
                matchSceneAnimationHelper.highlightSelectedConsumable(getActivity(),consumableWidget.getFiftyFiftyConsumable(), consumableWidget.getRightAnswerConsumable());
                // Fifty-fifty takes effect right away by removing two wrong answers; the player
                // still answers normally.
                hideTwoWrongAnswers();
                trackCurrencySpentForConsumables(gemsSpent, "CONSUMABLE_FIFTY_FIFTY");

            } else if (consumableType.equals("two_picks_consumable")) {

                selectedConsumable = SelectedConsumable.TWO_PICKS;
                twoPicks.usageCount ++;
                int gemsSpent = 0;
                if(twoPicks.freeBuffBalance > 0) {
                    if(BuffType.CONSUMABLE_X_PER_DURATION.equals(twoPicks.buffType)) {
                        twoPicks.freeBuffBalance--;
                        mHandler.withdrawBuffConsumable();
                    }
                    else if(BuffType.CONSUMABLE_X_PER_MATCH.equals(twoPicks.buffType)) {
                        twoPicks.freeBuffBalance--;
                    }
                }
                else {
                    if (twoPicks.freeBalance > 0) {
                        twoPicks.freeBalance--;
                        mHandler.updateWalletStatusToServer("two_picks", 1);

                    } else {
                        gemsSpent = twoPicks.getGemsCostPostFree();
                        mHandler.updateWalletStatusToServer("gems", gemsSpent);
                        setTwoPicksGemCount(gemsSpent);
                        int gemsOwned = Integer.parseInt(consumableWidget.getTotalGemCountValue()) - gemsSpent;
                        consumableWidget.setGemCount(String.valueOf(gemsOwned));
                        twoPicks.clickCountPostFree ++;
                    }
                }
                // Two picks only sets a flag; onAnswerButtonClicked then allows one wrong tap
                // before the turn ends.
                hasUserChosenTwoPicks = true;
                matchSceneAnimationHelper.highlightSelectedConsumable(getActivity(), consumableWidget.getTwoPicksConsumable(), consumableWidget.getFiftyFiftyConsumable());
                trackCurrencySpentForConsumables(gemsSpent, "CONSUMABLE_TWO_CHOICE");

            } else if (consumableType.equals("right_answer_consumable")) {
                selectedConsumable = SelectedConsumable.RIGHT_ANSWER;
                rightAnswer.usageCount ++;
                hasUserChosenRightAnswer = true;
                // Right answer taps the correct button right away, so the answer and its
                // analytics, logged in onAnswerButtonClicked, are sent before this branch updates
                // the balance and clickCountPostFree below.
                onRightAnswerConsumableClicked();
                matchSceneAnimationHelper.highlightSelectedConsumable(getActivity(), consumableWidget.getRightAnswerConsumable(), consumableWidget.getFiftyFiftyConsumable());
                int gemsSpent = 0;
                if(rightAnswer.freeBuffBalance > 0 ){
                    if(BuffType.CONSUMABLE_X_PER_DURATION.equals(rightAnswer.buffType)) {
                        rightAnswer.freeBuffBalance--;
                        mHandler.withdrawBuffConsumable();
                    }
                    else if(BuffType.CONSUMABLE_X_PER_MATCH.equals(rightAnswer.buffType)) {
                        rightAnswer.freeBuffBalance--;
                    }

                } else {
                    if (rightAnswer.freeBalance > 0) {
                        mHandler.updateWalletStatusToServer("skip", 1);
                        rightAnswer.freeBalance--;
                    } else {
                        gemsSpent = rightAnswer.getGemsCostPostFree();
                        mHandler.updateWalletStatusToServer("gems", gemsSpent);
                        setTwoPicksGemCount(gemsSpent);
                        int gemsOwned = Integer.parseInt(consumableWidget.getTotalGemCountValue()) - gemsSpent;
                        consumableWidget.setGemCount(String.valueOf(gemsOwned));
                        rightAnswer.clickCountPostFree ++;
                    }
                }
                trackCurrencySpentForConsumables(gemsSpent, "CONSUMABLE_RIGHT_ANSWER");

            }
            // The stored usage total adds the fifty-fifty usage count to the paid click counts of
            // two picks and right answer.
            setTotalConsumableUsageCount(fiftyFifty.usageCount + twoPicks.clickCountPostFree + rightAnswer.clickCountPostFree);
        } else {
            disableConsumable();
        }
    }

    private void trackCurrencySpentForConsumables(int gemsSpent, String consumableId) {
        mHandler.trackCurrencySpentForConsumables(gemsSpent, consumableId);
    }

    private void hideTwoWrongAnswers() {
        List<Integer> wrongIndexes = new ArrayList<>();

        // Collects the indexes of every button whose tag is not the correct id; with four answers
        // and one correct, that is three.
        for(int i = 0; i < 4; i++) {
            if(!((String) matchView.getAnswerButtons()[i].getAnswerButtonTag()).equals(questionUi.correctAnswerId)) {
                wrongIndexes.add(i);
            }
        }
        // Shuffling and taking the first two removes a random pair of the wrong answers; fewer
        // than two wrong answers would throw on get(i). The removed buttons also lose their
        // listeners so they can no longer be tapped.
        Collections.shuffle(wrongIndexes);
        for(int i = 0; i < 2; i++) {
            matchView.getAnswerButtons()[wrongIndexes.get(i)].startAnimation(matchSceneAnimationHelper.getZoomOutAndDisappearAnimator(getActivity()));
            startParticleAnimation(matchView.getAnswerButtons()[wrongIndexes.get(i)]);
            matchView.getAnswerButtons()[wrongIndexes.get(i)].setListener(null);
        }

    }

    private void startParticleAnimation(View viewForParticles) {
        // Up to 100 star particles, each living 350 ms, are fired as a single burst of 70 from the
        // given view.
        ParticleSystem particleSystem = new ParticleSystem(getActivity(), 100, R.drawable.star_white, 350L);
        particleSystem.setScaleRange(0.7f, 1.3f);
        particleSystem.setSpeedRange(0.1f, 0.25f);
        particleSystem.setRotationSpeedRange(90f, 180f);
        particleSystem.setFadeOut(200, new AccelerateInterpolator());
        particleSystem.oneShot(viewForParticles, 70);
    }

    private void disableConsumableWidgetListener() {
        consumableWidget.setListener(null);
    }

    private void prepareConsumablesUi() {
        consumableWidget.setVisibility(View.VISIBLE);
        List<Animator> animators = new ArrayList<>();
        // Fills the widget with the three configs and the handler's gem count, then shows every
        // entry disabled with no listener until answerPeriodStarted enables what the player can
        // use.
        consumableWidget.setUpConsumableGemsView(translationHandler, fiftyFifty, twoPicks, rightAnswer, mHandler.getGemsOwned());
        animators.add(matchSceneAnimationHelper.animateConsumableUiIn(consumableWidget));
        matchSceneAnimationHelper.disableConsumableView(getActivity(), consumableWidget.getFiftyFiftyConsumable(), consumableWidget.getRightAnswerConsumable());
        disableConsumableWidgetListener();
    }

    private void enableOrDisableConsumableIfNecessary() {
        // Turns the widget listener back on for the answer period, then decides each entry on its
        // own.
        consumableWidget.setListener(this);
        enableOrDisable(fiftyFifty, consumableWidget.getFiftyFiftyConsumable());
        enableOrDisable(twoPicks, consumableWidget.getTwoPicksConsumable());
        enableOrDisable(rightAnswer, consumableWidget.getRightAnswerConsumable());
    }

    private void enableOrDisable(ConsumableConfig consumable, LinearLayout widget) {
        // An entry is disabled once its per-game limit is used up, for example a seventh use
        // against the limit of 7, or when no limit was set. Otherwise, buff stock or free stock
        // enables it, and with neither, it is enabled only if the gem cost is no more than the
        // gems owned.
        if (consumable.limitPerGame <= 0 || consumable.usageCount >= consumable.limitPerGame) {
            matchSceneAnimationHelper.disableConsumableView(getActivity(), widget);
        } else if(consumable.freeBuffBalance > 0) {
            matchSceneAnimationHelper.enableConsumableUi(getActivity(), widget);
        } else if (consumable.freeBalance > 0) {
            matchSceneAnimationHelper.enableConsumableUi(getActivity(), widget);
        } else {
            if (consumable.getGemsCostPostFree() > mHandler.getGemsOwned()) {
                matchSceneAnimationHelper.disableConsumableView(getActivity(), widget);
            } else {
                matchSceneAnimationHelper.enableConsumableUi(getActivity(), widget);
            }
        }
    }

    private void disableConsumable() {
        disableConsumableWidgetListener();
        matchSceneAnimationHelper.disableConsumableView(getActivity(), consumableWidget.getFiftyFiftyConsumable(), consumableWidget.getRightAnswerConsumable());
    }

    private void emitParticlesForSelectedConsumable(View selectedConsumableView, View viewForIcon) {
        // Two continuous emitters, 50 particles per second around the consumable and 30 per second
        // around its icon, keep running until stopParticleEmission stops them.
        emitterParticleSystem = new ParticleSystem(getActivity(), 50, R.drawable.star_white, 650L)
                .setScaleRange(0.3f, 0.9f)
                .setRotationSpeedRange(90f, 180f)
                .setSpeedRange(0.05f, 0.1f);

        emitterParticleSystem.emit(selectedConsumableView, 50);

        emitterParticleSystemForIcon = new ParticleSystem(getActivity(), 50, R.drawable.star_white, 850L)
                .setScaleRange(0.3f, 0.9f)
                .setRotationSpeedRange(90f, 180f)
                .setSpeedRange(0.05f, 0.1f);
        emitterParticleSystemForIcon.emit(viewForIcon, 30);
    }

    private void stopEmittingParticles() {
        if( emitterParticleSystem != null){
            emitterParticleSystem.stopEmitting();
        }
        if( emitterParticleSystemForIcon != null){
            emitterParticleSystemForIcon.stopEmitting();
        }

    }

    private void showOrHideConsumableUi() {
        // The widget is shown only when the handler allows consumables and all three consumables
        // have a positive start price. Otherwise it is removed from the layout, and the answer
        // buttons container is pinned to the bottom, centered, with the standard bottom margin.
        if(mHandler.isConsumablesEnabled() && fiftyFifty.startPricePoint > 0 && twoPicks.startPricePoint > 0 && rightAnswer.startPricePoint > 0) {
            shouldShowConsumable = true;
            consumableWidget.setUpConsumableUi(true, mHandler.getPlayerLocale());
        } else {
            shouldShowConsumable = false;
            consumableWidget.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(
                    R.dimen.answer_buttons_container_margin_bottom));

            matchView.getAnswerButtonsContainer().setLayoutParams(params);
        }

    }

    private void trackAnalyticsBasedOnSelectedConsumable(String answerButtonTag) {
        // Fifty-fifty and two picks log whether the tapped answer was correct ("1" or "0"),
        // together with whether the use was free and its price, using the same formula as the
        // two-picks branch of onAnswerButtonClicked. NONE logs nothing.
        if(selectedConsumable.equals(SelectedConsumable.FIFTY_FIFTY)
                || selectedConsumable.equals(SelectedConsumable.TWO_PICKS)) {
            String isFree = "";
            String pricePoint = "";
            String consumableType = "";
            if(selectedConsumable.equals(SelectedConsumable.FIFTY_FIFTY)) {
                isFree = fiftyFifty.clickCountPostFree == 0 ? "1" : "0";
                pricePoint = fiftyFifty.clickCountPostFree == 0 ? "0" : String.valueOf(fiftyFifty.startPricePoint + (fiftyFifty.clickCountPostFree - 1) * fiftyFifty.incrementValue);
                consumableType = "FIFTY_FIFTY";
            }
            else if(selectedConsumable.equals(SelectedConsumable.TWO_PICKS)) {
                isFree = twoPicks.clickCountPostFree == 0 ? "1" : "0";
                pricePoint = twoPicks.clickCountPostFree == 0 ? "0" : String.valueOf(twoPicks.startPricePoint + (twoPicks.clickCountPostFree - 1) * twoPicks.incrementValue);
                consumableType = "TWO_CHOICE";
            }
            if(answerButtonTag.equals(questionUi.correctAnswerId)) {
                mHandler.trackOnConsumablesClicked(isFree, pricePoint, "1",
                        String.valueOf(consumableClickedTime), String.valueOf(currentCountDownValue), consumableType);
            }
            else {
                mHandler.trackOnConsumablesClicked(isFree, pricePoint, "0",
                        String.valueOf(consumableClickedTime), String.valueOf(currentCountDownValue), consumableType);
            }
        }
        else if (selectedConsumable != null && selectedConsumable.equals(SelectedConsumable.RIGHT_ANSWER)) {
            // Right answer always logs "0" in the correctness slot.
            String isFree = rightAnswer.clickCountPostFree == 0 ? "1" : "0";
            String pricePoint = rightAnswer.clickCountPostFree == 0 ? "0" : String.valueOf(rightAnswer.startPricePoint + (rightAnswer.clickCountPostFree - 1) * rightAnswer.incrementValue);
            String consumbaleType = "RIGHT_ANSWER";
            mHandler.trackOnConsumablesClicked(isFree, pricePoint, "0",
                    String.valueOf(consumableClickedTime), String.valueOf(currentCountDownValue), consumbaleType);
        }
    }

    @Override
    public void stopParticleEmission() {
        stopEmittingParticles();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts a network that is still connecting as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void performAutoPlayIfNecessary(boolean isAutoPlayEnabled) {
        if( isAutoPlayEnabled ){
            // The Handler is tied to the calling thread's looper, so the tap runs 200 ms later on
            // that thread. It reads matchView and questionUi as they are at that moment, so it
            // clicks each button whose tag matches the correct id.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for(AnswerButton button : matchView.getAnswerButtons()){
                        if( ( (String) button.getAnswerButtonTag() ).equals(questionUi.correctAnswerId) ){
                            onAnswerButtonClicked(button);
                        }
                    }
                }
            }, 200);
        }
    }

    private enum SelectedConsumable {
        FIFTY_FIFTY, TWO_PICKS, RIGHT_ANSWER, NONE
    }

    private void onRightAnswerConsumableClicked() {
        // Feeds the correct button through the normal answer path, so the answer is reported
        // exactly as if the player had tapped it, and adds a particle burst over it.
        for(AnswerButton button : matchView.getAnswerButtons()){
            if( ( (String) button.getAnswerButtonTag() ).equals(questionUi.correctAnswerId) ){
                onAnswerButtonClicked(button);
                startParticleAnimation(button);
            }
        }
    }
}
