/*
 * Fragment that shows the end-of-match results page, in one layout for quick play and another for
 * regular, tournament and TV-topic games. Arguments written by newInstance are read in
 * onCreateView and onActivityCreated, which bind the views and choose the outcome text, coin
 * layouts and result sound. The fragment then tells GameEndedSceneHandler that it is ready. The
 * handler pushes data back through the GameResultsSceneAdapterFragment callbacks: XP, score
 * breakdown, question progress, ULP progress and quick-play topics. It also decides whether views
 * fade in through animateResultsSceneViews or appear at once through makeResultsSceneViewsVisible.
 * Question progress is drawn only after both of its values have arrived, and the quick-play
 * analytics event needs totalXp from showGameResults first.
 */
package com.solvotec.ui.endgame;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.R;
import com.solvotec.ui.ViewUtils;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.topic.entity.TopicType;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.widget.EndGameChatViewController;
import com.solvotec.ui.endgame.widget.GameResultsBreakdownWidget;
import com.solvotec.ui.endgame.widget.GameResultsPlayers;
import com.solvotec.ui.game.util.QuestionProgressionHelper;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.quests.QuestData;
import com.solvotec.ui.widget.CustomSnackBar;
import com.solvotec.ui.widget.HaloWidget;
import com.solvotec.ui.widget.ProgressIndicator;
import com.solvotec.ui.widget.game.QuestionProgressionWidget;
import com.solvotec.ui.widget.score.Score;
import com.solvotec.ui.widget.tv.QualifyingEndGameView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import app.events.ActiveQuizzieEvent;

import org.jetbrains.annotations.NotNull;

public class GameResultsScene extends BaseEndGamePagerFragment implements View.OnClickListener, GameResultsSceneAdapterFragment {
    /**
     * Delay before the level halo starts its own animation, so it begins after the 900 ms fade-ins
     * have been under way.
     */
    private static final int LEVEL_HALO_ANIMATION_DELAY_MS = 1200;

    @Inject
    GameEndedSceneHandler sceneHandler;
    @Inject
    AudioPlayer audioPlayer;
    @Inject
    Picasso picasso;
    @Inject
    TranslationHandler translationHandler;
    @Inject
    QuestionProgressionHelper questionProgressionHelper;
    @Inject
    TournamentManager tournamentManager;
    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Null when the rematch scene was already shown, so every animation path that uses it depends
     * on that argument.
     */
    @Nullable
    private AnimationHelper animationHelper;
    private GameResultsPlayers gameResultsPlayers;
    private GothamTextView topicNameTextView;
    private TextView RPTextView;
    private TextView lifeTextView;
    private GothamTextView outcomeTextView;
    private LinearLayout buttonLayout;
    private SolvoTecButton playTopicButton;
    private SolvoTecButton chatButton;
    private SolvoTecButton shareButton;
    private GameData gameData;
    private QuestionProgressionWidget questionProgressionWidget;
    private GameResultsBreakdownWidget resultsBreakdownWidget;
    private HaloWidget levelHalo;
    private RecyclerView quickplayResultRV;
    private boolean isQuickPlay;
    private boolean showEndGameChat;
    private TextView nextScenePointer;
    private QualifyingEndGameView qualifyingEndGameView;
    private SolvoTecButton backToQualifyTopicListButton;
    private GameData gameDataForRank;
    private EndGameChatViewController endGameChatViewController;
    private ViewTreeObserver vto;
    private ViewTreeObserver.OnPreDrawListener onPreDrawListener;
    private TextView progressTextView;
    private boolean isTournament;
    private RelativeLayout playerCoinLayout;
    private RelativeLayout opponentCoinLayout;
    /**
     * Collects topic progress and new-question count, which arrive through separate callbacks, and
     * draws them only once both are set.
     */
    private QuestionProgressDataAccumulator questionProgressDataAccumulator = new QuestionProgressDataAccumulator();
    /**
     * Shared by all instances and used only for the delayed slide-up of the mystery-box drop-down
     * in showULPprogress.
     */
    private static Handler animHandler = new Handler();
    private TextView tvWinstreak;
    private ProgressIndicator progressBar;
    private CustomSnackBar dropDown;
    private String totalXp;
    private LinearLayout resultPanel;
    private RelativeLayout dropDownMysterybox;

    /**
     * Shorter factory for non-tournament, non-quick-play results; the tournament and quick-play
     * flags are never written, so Bundle.getBoolean reads them as false.
     */
    public static GameResultsScene newInstance(GameData gameData, boolean rematchSceneShown, boolean showEndGameChat) {
        GameResultsScene gameFragment = new GameResultsScene();
        Bundle args = new Bundle();
        args.putParcelable("ARG_MATCH_DATA_KEY", gameData);
        args.putBoolean("rematch scene was shown", rematchSceneShown);
        args.putBoolean("show end game chat", showEndGameChat);
        gameFragment.setArguments(args);
        return gameFragment;
    }

    /**
     * Full factory; the quick-play flag uses the key constant shared with GameEndedScene, while
     * the other keys are string literals that must match the reads in onCreateView,
     * enableAnimationsIfNeeded and playResultSound.
     */
    public static GameResultsScene newInstance(GameData gameData, boolean rematchSceneShown, boolean showEndGameChat, boolean showTournamentGame, boolean isQuickPlay) {
        GameResultsScene gameFragment = new GameResultsScene();
        Bundle args = new Bundle();
        args.putParcelable("ARG_MATCH_DATA_KEY", gameData);
        args.putBoolean("rematch scene was shown", rematchSceneShown);
        args.putBoolean("show end game chat", showEndGameChat);
        args.putBoolean("show tournament game", showTournamentGame);
        args.putBoolean(GameEndedScene.ARG_IS_QUICK_PLAY, isQuickPlay);

        gameFragment.setArguments(args);
        return gameFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final View contentView;
        // Read first because it picks the layout, and both layouts must contain every id looked up
        // below.
        isQuickPlay = getArguments().getBoolean(GameEndedScene.ARG_IS_QUICK_PLAY);
        if (isQuickPlay) {
            contentView = inflater.inflate(R.layout.scene_game_quick_play_results, parent, false);
        } else {
            contentView = inflater.inflate(R.layout.scene_game_results, parent, false);
        }
        contentView.findViewById(R.id.result_top_text).setVisibility(View.VISIBLE);
        topicNameTextView = (GothamTextView) contentView.findViewById(R.id.topic_name_text_view);
        outcomeTextView = (GothamTextView) contentView.findViewById(R.id.outcome_text_view);
        RPTextView = (TextView) contentView.findViewById(R.id.quick_play_rp);
        lifeTextView = (TextView) contentView.findViewById(R.id.quick_play_life);
        buttonLayout = (LinearLayout) contentView.findViewById(R.id.end_game_buttons);
        playTopicButton = (SolvoTecButton) contentView.findViewById(R.id.play_button);
        chatButton = (SolvoTecButton) contentView.findViewById(R.id.end_game_chat_button);
        shareButton = (SolvoTecButton) contentView.findViewById(R.id.end_game_share_button);
        questionProgressionWidget = (QuestionProgressionWidget) contentView.findViewById(R.id.end_game_question_progression);
        resultsBreakdownWidget = (GameResultsBreakdownWidget) contentView.findViewById(R.id.match_results_breakdown);
        levelHalo = (HaloWidget) contentView.findViewById(R.id.level_halo_view);
        quickplayResultRV = (RecyclerView) contentView.findViewById(R.id.quickplay_result);
        nextScenePointer = (TextView) contentView.findViewById(R.id.next_scene_pointer);
        resultPanel = (LinearLayout) contentView.findViewById(R.id.result_panel);
        // Quick play has no action buttons or next-scene arrow, so both stay hidden from the
        // start.
        if (isQuickPlay) {
            buttonLayout.setVisibility(View.GONE);
            nextScenePointer.setVisibility(View.GONE);
        }
        qualifyingEndGameView = (QualifyingEndGameView) contentView.findViewById(R.id.qualifying_widget_view);
        backToQualifyTopicListButton = (SolvoTecButton) contentView.findViewById(R.id.back_to_qualify_topic_list_btn);
        backToQualifyTopicListButton.setOnClickListener(this);

        gameData = getArguments().getParcelable("ARG_MATCH_DATA_KEY");
        showEndGameChat = getArguments().getBoolean("show end game chat");
        isTournament = getArguments().getBoolean("show tournament game");
        // Win states (including both surrender-by-opponent kinds) show the player's coin and loss
        // states show the opponent's. ERROR only looks up both layouts without showing either, so
        // onActivityCreated can reveal one once GameResultsPlayers has decided the winner.
        if (isTournament) {
            if (gameData.getResult().endState == Result.State.PLAYER_WON || gameData.getResult().endState == Result.State.OPPONENT_SURRENDERED || gameData.getResult().endState == Result.State.ASYNC_OPPONENT_SURRENDERED) {
                playerCoinLayout = (RelativeLayout) contentView.findViewById(R.id.player_won_coin_layout);
                playerCoinLayout.setVisibility(View.VISIBLE);
            } else if (gameData.getResult().endState == Result.State.OPPONENT_WON || gameData.getResult().endState == Result.State.PLAYER_SURRENDERED || gameData.getResult().endState == Result.State.ASYNC_PLAYER_SURRENDERED) {
                opponentCoinLayout = (RelativeLayout) contentView.findViewById(R.id.opponent_won_coin_layout);
                opponentCoinLayout.setVisibility(View.VISIBLE);
            } else if (gameData.getResult().endState == Result.State.ERROR) {
                playerCoinLayout = (RelativeLayout) contentView.findViewById(R.id.player_won_coin_layout);
                opponentCoinLayout = (RelativeLayout) contentView.findViewById(R.id.opponent_won_coin_layout);
            }
        }
        // Must run after setArguments has been applied, since it reads the rematch flag to decide
        // whether animationHelper exists.
        enableAnimationsIfNeeded();

        nextScenePointer.setOnClickListener(this);
        playTopicButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        // Quick play has no single played topic, so the topic title and the play button's tag are
        // set only for other games; onClick later casts that tag back to TopicUi.
        if (!isQuickPlay) {
            topicNameTextView.setText(gameData.getPlayedTopic().name);
            playTopicButton.setTag(gameData.getPlayedTopic());
        }
        progressTextView = (TextView) contentView.findViewById(R.id.end_game_new_questions);
        shareButton.setOnClickListener(this);

        //sub init views
        dropDown = (CustomSnackBar) contentView.findViewById(R.id.dropdown_bar);
        dropDownMysterybox = (RelativeLayout) contentView.findViewById(R.id.drop_down_mb);
        progressBar = (ProgressIndicator) contentView.findViewById(R.id.level_progress);
        tvWinstreak = (TextView) contentView.findViewById(R.id.winstreak_text);
       return contentView;
    }

    @Override
    public void showULPprogress(final GameData data) {
        // Win-streak text takes the current wins and the wins required, e.g. 2 of 5.
        tvWinstreak.setText(translationHandler.translate("[[multiplayer.winstreak]]", data.getWinCounter(), data.getRequiredWins()));

        // The bar runs from 0 to requiredWins with the wins so far as progress; secondary progress
        // is always the full maximum, drawn white, so the white track shows the wins still missing
        // behind the green part.
        progressBar.setMax(data.getRequiredWins());
        progressBar.setProgress(data.getWinCounter());
        progressBar.setSecondaryProgressColor(progressBar.getContext().getResources().getColor(R.color.white));
        progressBar.setProgressColor(progressBar.getContext().getResources().getColor(R.color.green_primary));
        progressBar.setSecondaryProgress(data.getRequiredWins());
        progressBar.setDrawRoundRectProgressbar(true);
        progressBar.setVisibility(View.VISIBLE);

        // Slides the mystery box into place, holds it for 4000 ms, slides it up 140 dp out of
        // view, and only then shows the unified-level drop-down.
        dropDownMysterybox.animate().translationY(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                animHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dropDownMysterybox.animate().translationY(ViewUtils.getPxFromDp(dropDownMysterybox, -140)).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                showULP(data);
                            }
                        });
                    }
                }, 4000);
            }
        });
    }


    private void showULP(GameData data) {
        // A next-level XP of zero or less skips the drop-down entirely, so nothing is shown when
        // no next level is given.
        if (data.getNextLevelXp() > 0) {
            dropDown.set(data.getUnifiedLevel(), data.getCumulativeXp(), data.getNextLevelXp());
            dropDown.playDropDownAnimation();
        }
    }

    @Override
    public void showQuickPlayResult(GameData data) {
        // Null checks cover the regular layout, which may lack these quick-play views.
        if (quickplayResultRV != null) {
            quickplayResultRV.setAdapter(new QuickPlayResultAdapter(data.getTopicsIconUrl(), data.getTopics(), data.getTopicsXp()));
        }
        if (RPTextView != null && isQuickPlay) {
            RPTextView.setVisibility(View.VISIBLE);
            // Sign and colour come from the RP change: +5 is green "+5", -3 is red and built from
            // the absolute value as "-3", and 0 keeps the layout's default colour.
            if (data.getRpGained() > 0) {
                RPTextView.setTextColor(getResources().getColor(R.color.green_primary));
                RPTextView.setText(String.format("+%s", data.getRpGained()));
            } else if (data.getRpGained() < 0) {
                RPTextView.setTextColor(getResources().getColor(R.color.red_primary));
                RPTextView.setText(String.format("-%s", Math.abs(data.getRpGained())));
            } else {
                RPTextView.setText("0");
            }
        }
        if (lifeTextView != null && isQuickPlay) {
            lifeTextView.setVisibility(View.VISIBLE);
            // Only loss and player-surrender states cost a life; every other state hides the label
            // with INVISIBLE, so it still keeps its space in the layout.
            if (data.getResult().endState == Result.State.OPPONENT_WON || data.getResult().endState == Result.State.PLAYER_SURRENDERED || data.getResult().endState == Result.State.ASYNC_PLAYER_SURRENDERED) {
                lifeTextView.setText("-1");
            } else {
                lifeTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void enableAnimationsIfNeeded() {
        // When the rematch scene already ran its animations, animationHelper stays null and later
        // fades and profile-image moves are skipped or not expected.
        boolean scenesWereAlreadyShown = getArguments().getBoolean("rematch scene was shown");
        if (!scenesWereAlreadyShown) {
            animationHelper = new AnimationHelper();
        }
    }

    @Override
    public void chatMessageSent() {
        // Uses the chat controller, which onActivityCreated creates only for an initial async game
        // with end-game chat enabled.
        endGameChatViewController.playMessageSent();
    }

    @Override
    public void chatMessageNotSent() {
        endGameChatViewController.playMessageNotSent();
    }

    @Override
    public void showEarnedXpAnimation(int startXp, int endXp, int nextLevelXp, int currentLevelXp, Map<Integer, Integer> xpLevels) {
        // Quick play has no level halo, so XP data is given to the halo only for other games; it
        // animates later in animateLevelHalo.
        if (!isQuickPlay) {
            levelHalo.setXpLevel(xpLevels);
            levelHalo.setData(startXp, endXp, nextLevelXp, currentLevelXp);
        }
    }

    @Override
    public void showGameResults(String finishBonus, String matchScore, String totalXp, String powerUpBonus, String victoryBonus) {
        // Kept because QuickPlayResultAdapter reads it to track topic XP, so this call must come
        // before showQuickPlayResult for that event to be sent.
        this.totalXp = totalXp;
        resultsBreakdownWidget.setFinishBonus(finishBonus).
                setMatchScore(matchScore).
                setTotalXp(totalXp).
                setPowerUpBonus(powerUpBonus).
                setVictoryBonus(victoryBonus);
    }

    @Override
    public void showEarnedBuffXpAnimation(int buffXp, int appliedBuffs) {
        resultsBreakdownWidget.setBuffXpAmount(buffXp, appliedBuffs);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            if (isTournament) {
                // Tournament games use the longer constructor and layout call, whose last true
                // argument differs from the regular call; the other null arguments are passed
                // through unchanged.
                gameResultsPlayers = new GameResultsPlayers(getView().findViewById(R.id.game_results_players_layout), translationHandler, animationHelper, isTournament, tournamentManager, null, null, null, null);
                gameResultsPlayers.layout(gameData, sceneHandler.shouldShowRank(), sceneHandler.getUiTopicType().equals(TopicType.TvTopic), false, null, null, getResources(), picasso, true);
            } else {
                gameResultsPlayers = new GameResultsPlayers(getView().findViewById(R.id.game_results_players_layout), translationHandler, animationHelper, isQuickPlay);
                gameResultsPlayers.layout(gameData, sceneHandler.shouldShowRank(), sceneHandler.getUiTopicType().equals(TopicType.TvTopic), false, null, null, getResources(), picasso);
            }
            gameResultsPlayers.playerProfileImage.setOnClickListener(this);
            gameResultsPlayers.opponentProfileImage.setOnClickListener(this);

            topicNameTextView.setOnClickListener(this);
            // TV topics replace the usual result with a qualified or not-qualified title and hide
            // the result panel, question counts and buttons.
            if (sceneHandler.getUiTopicType() == TopicType.TvTopic) {
                if (sceneHandler.didQualify()) {
                    outcomeTextView.setText(translationHandler.translate("[[game-result-title.qualified]]").toString());
                } else {
                    outcomeTextView.setText(translationHandler.translate("[[game-result-title.not-qualified]]").toString());
                }
                resultPanel.setVisibility(View.GONE);
                hideNewQuestionsCount();
                buttonLayout.setVisibility(View.GONE);
            } else {
                Result result = gameData.getResult();
                // A first view uses the live result text; a revisit uses the history text and fits
                // it to the view's width.
                if (gameData.isFirstView()) {
                    if (isTournament) {
                        // In a tournament the live text can resolve to the error key, and then the
                        // winner comes from GameResultsPlayers: 1 means the player won, 2 means
                        // the opponent did, and any other value leaves the title unset. The
                        // matching coin layout was looked up in onCreateView's ERROR branch.
                        if (result.getLiveGameResultText(getView().getContext()).equals("[[game-result-title.error]]")) {
                            if (gameResultsPlayers.getPlayerWon() == 1) {
                                outcomeTextView.setText(translationHandler.translate("[[game-result-title.you-win]]"));
                                playerCoinLayout.setVisibility(View.VISIBLE);
                            } else if (gameResultsPlayers.getPlayerWon() == 2) {
                                outcomeTextView.setText(translationHandler.translate("[[game-result-title.you-lose]]"));
                                opponentCoinLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            outcomeTextView.setText(translationHandler.translate(result.getLiveGameResultText(getView().getContext())));
                        }
                    } else {
                        outcomeTextView.setText(translationHandler.translate(result.getLiveGameResultText(getView().getContext())));
                    }
                } else {
                    outcomeTextView.setText(translationHandler.translate(result.getHistoryGameResultText(getView().getContext())));
                    new TextViewFitter(outcomeTextView);
                }
            }

            // A one-shot pre-draw listener tells the handler the results scene is ready only once
            // the view has been laid out with a non-zero size.
            vto = getView().getViewTreeObserver();
            onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Re-fetched on each call because the observer stored earlier may no longer be
                    // alive.
                    vto = getView().getViewTreeObserver();
                    if (!vto.isAlive()) {
                        return true;

                    }
                    // Returning true without removing the listener keeps waiting until a later
                    // frame gives the view a real size.
                    if (getView().getWidth() <= 0 || getView().getHeight() <= 0) {
                        return true;
                    }
                    sceneHandler.onResultsSceneReady();
                    // Removed right after the first successful call, so onResultsSceneReady fires
                    // once per view.
                    vto.removeOnPreDrawListener(this);
                    return true;
                }
            };
            vto.addOnPreDrawListener(onPreDrawListener);

            // An initial async game with chat enabled swaps the XP breakdown, halo and question
            // progress for the chat panel.
            if (gameData.getResult() != null && gameData.getResult().isInitialAsyncGame() && showEndGameChat) {
                resultsBreakdownWidget.setVisibility(View.INVISIBLE);
                levelHalo.setVisibility(View.INVISIBLE);
                questionProgressionWidget.setVisibility(View.GONE);
                endGameChatViewController = new EndGameChatViewController(gameData, getView(), picasso, translationHandler, this);
            }
        }

        // Runs even when there is no view, followed by the handler notifications; orientation is
        // locked once this child is ready.
        playResultSound();

        sceneHandler.onChildFragmentReady();
        sceneHandler.lockOrientation();
    }

    private void playResultSound() {
        Result.State endState = gameData.getResult().endState;

        // Results opened from history get the short cue for win, loss and draw only; async
        // surrenders, ASYNC_INITIAL and ERROR play nothing there.
        if (sceneHandler.isComingFromHistory()) {
            // play short tracks from history
            switch (endState) {
                case OPPONENT_SURRENDERED:
                case PLAYER_WON: {
                    audioPlayer.playEvent(AudioEvent.END_GAME_YOU_WIN_SHORT);
                    break;
                }
                case PLAYER_SURRENDERED:
                case OPPONENT_WON: {
                    audioPlayer.playEvent(AudioEvent.END_GAME_YOU_LOSE_SHORT);
                    break;
                }
                case DRAW: {
                    audioPlayer.playEvent(AudioEvent.END_GAME_RESULT_TIE_SHORT);
                    break;
                }
            }
        } else {
            // not coming from history
            if (!getArguments().getBoolean("rematch scene was shown")) {
                // EOG results feedback - rematch scene has already 'applied' postponed sound now - no need to play it again.
                switch (endState) {
                    case OPPONENT_SURRENDERED:
                    case ASYNC_OPPONENT_SURRENDERED:
                        audioPlayer.playEvent(AudioEvent.END_GAME_YOU_WIN_SHORT);
                        break;
                    case PLAYER_WON:
                        // With music on, a win, loss or draw plays the full non-looping track at
                        // volume 1.0 as background music; with music off, the short cue is played
                        // as a sound event.
                        if (audioPlayer.isMusicOn()) {
                            audioPlayer.playBackgroundMusic(AudioEvent.END_GAME_YOU_WIN, 1.0F, false);
                        } else {
                            audioPlayer.playEvent(AudioEvent.END_GAME_YOU_WIN_SHORT);
                        }
                        break;
                    case PLAYER_SURRENDERED:
                    case ASYNC_PLAYER_SURRENDERED:
                        audioPlayer.playEvent(AudioEvent.END_GAME_YOU_LOSE_SHORT);
                        break;
                    case OPPONENT_WON:
                        if (audioPlayer.isMusicOn()) {
                            audioPlayer.playBackgroundMusic(AudioEvent.END_GAME_YOU_LOSE, 1.0F, false);
                        } else {
                            audioPlayer.playEvent(AudioEvent.END_GAME_YOU_LOSE_SHORT);
                        }
                        break;
                    case DRAW:
                        if (audioPlayer.isMusicOn()) {
                            audioPlayer.playBackgroundMusic(AudioEvent.END_GAME_RESULT_TIE, 1.0F, false);
                        } else {
                            audioPlayer.playEvent(AudioEvent.END_GAME_RESULT_TIE_SHORT);
                        }
                        break;
                    case ASYNC_INITIAL:
                        audioPlayer.playEvent(AudioEvent.END_GAME_THEIR_RETURN);
                        break;
                    case ERROR:
                        audioPlayer.playEvent(AudioEvent.END_GAME_ERROR);
                        break;
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels running animations so they do not continue after the fragment stops; nothing is
        // needed when animations were never enabled.
        if (animationHelper != null) {
            // just in case if some animation is running - cancel them
            animationHelper.cancelAnimations();
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        // A single listener serves all clickable views, dispatching on view id; profile-image ids
        // come from views inside GameResultsPlayers, wired in onActivityCreated.
        int id = view.getId();
        if (id == R.id.play_button) {
            sceneHandler.playTopic((TopicUi) playTopicButton.getTag());
        } else if (id == R.id.end_game_chat_button) {
            sceneHandler.onChatClick(gameData.getOpponent().playerId);
        } else if (id == R.id.player_profile_image) {
            sceneHandler.onPlayerImageClicked(gameData.getPlayer().playerId);
        } else if (id == R.id.opponent_profile_image) {
            sceneHandler.onPlayerImageClicked(gameData.getOpponent().playerId);
        } else if (id == R.id.end_game_share_button) {
            sceneHandler.onShareResultClicked(gameData.getOpponent().playerId);
        } else if (id == R.id.topic_name_text_view) {
            sceneHandler.onTopicNameClicked();
        } else if (id == R.id.next_scene_pointer) {
            // Index 1 is passed to the handler as the target of the next-scene arrow.
            sceneHandler.onArrowItemClicked(1);
        } else if (id == R.id.back_to_qualify_topic_list_btn) {
            sceneHandler.onCloseClicked();
        }
    }

    @Override
    public void showNewQuestionsCount(int newQuestionsCount) {
        // Does not draw directly; the accumulator waits until topic progress has also arrived.
        questionProgressDataAccumulator.setNewQuestionsCount(newQuestionsCount);
    }

    @Override
    public void hideNewQuestionsCount() {
        progressTextView.setVisibility(View.GONE);
        questionProgressionWidget.setVisibility(View.GONE);
    }

    @Override
    public void showTopicProgress(int finishedQuestions, int totalQuestions) {
        questionProgressDataAccumulator.setTopicData(finishedQuestions, totalQuestions);
    }

    @Override
    public void animateResultsSceneProfileImages() {
        View playerPlaceholderImage = getView().findViewById(R.id.player_picture_placeholder);
        View opponentPlaceholderImage = getView().findViewById(R.id.opponent_picture_placeholder);

        // The target size and border size come from dimension resources and are shared by both
        // profile images.
        float endSize = getResources().getDimension(R.dimen.results_scene_player_image_size);
        float borderSize = getResources().getDimension(R.dimen.match_profile_image_height);

        animationHelper.animateProfileImage(gameResultsPlayers.playerProfileImage, playerPlaceholderImage, endSize, borderSize, gameResultsPlayers.playerStateColor);
        animationHelper.animateProfileImage(gameResultsPlayers.opponentProfileImage, opponentPlaceholderImage, endSize, borderSize, gameResultsPlayers.opponentStateColor);
    }

    @Override
    public void animateResultsSceneViews() {
        // Player views animate only when animations are enabled, but the fades below still call
        // animationHelper, so the handler must call this only when the rematch scene was not
        // shown.
        if (animationHelper != null) {
            gameResultsPlayers.animateViews();
        }

        // The chat case fades in only the title, outcome, buttons and arrow, because the breakdown
        // and halo were hidden for the chat panel.
        if (gameData.getResult().isInitialAsyncGame() && showEndGameChat) {
            animationHelper.fadeInViews(900, 300,
                    topicNameTextView, outcomeTextView,
                    buttonLayout, nextScenePointer);

        } else {
            if (sceneHandler.getUiTopicType() == TopicType.TvTopic) {
                animateResultsSceneViewsForTvTopic();
            } else if (isQuickPlay) {
                animationHelper.fadeInViews(900, 300,
                        topicNameTextView, outcomeTextView, resultsBreakdownWidget,  quickplayResultRV);
            } else {
                animationHelper.fadeInViews(900, 300,
                        topicNameTextView, outcomeTextView, resultsBreakdownWidget, levelHalo, buttonLayout, nextScenePointer);
            }
            // The halo animation is delayed by LEVEL_HALO_ANIMATION_DELAY_MS and skipped for
            // initial async games and quick play, which hide or lack the halo.
            if (!gameData.getResult().isInitialAsyncGame()&&!isQuickPlay) {
                animateLevelHalo(LEVEL_HALO_ANIMATION_DELAY_MS);
            }
        }
    }

    @Override
    public void makeResultsSceneViewsVisible(boolean chatBtnDisabled) {
        gameResultsPlayers.showViews();
        resultsBreakdownWidget.setVisibility(View.VISIBLE);
        if (!isQuickPlay) {
            levelHalo.setVisibility(View.VISIBLE);
        }
        topicNameTextView.setVisibility(View.VISIBLE);
        outcomeTextView.setVisibility(View.VISIBLE);
        if (isQuickPlay) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }
        playTopicButton.setVisibility(View.VISIBLE);

        if (chatBtnDisabled) {
            chatButton.setClickable(false);
        } else {
            chatButton.setVisibility(View.VISIBLE);
        }

        shareButton.setVisibility(View.VISIBLE);
        //QuickPlay doesn't have levelhalo so we should not start animation
        if (!isQuickPlay) {
            animateLevelHalo(LEVEL_HALO_ANIMATION_DELAY_MS);
            nextScenePointer.setVisibility(View.VISIBLE);
        }

    }

    private void animateLevelHalo(int delay) {
        // A new Handler posts to the looper of the calling thread, so the halo starts on that
        // thread after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                levelHalo.startAnimation();
            }
        }, delay);
    }

    @Override
    public void onSendChatMessage(String chatMessage, String opponentId) {
        sceneHandler.sendEndgameChatMessage(chatMessage, opponentId);
    }

    @Override
    public void onChatFieldFocusChanged(boolean hasFocus) {
        // do nothing
    }

    @Override
    public void showGameResults(Score score) {
        // do nothing
    }

    @Override
    public void showLevel(int level) {
        // do nothing
    }

    @Override
    public void showMission(QuestData questData) {
        // do nothing
    }

    private void animateResultsSceneViewsForTvTopic() {
        // The check repeats the caller's, and the TV branch uses its own AnimationHelper, so
        // TV-topic fades run even when animationHelper is null.
        if (sceneHandler.getUiTopicType() == TopicType.TvTopic) {
            AnimationHelper originalAnimationHelper = new AnimationHelper();
            originalAnimationHelper.fadeInViews(900, 300,
                    topicNameTextView, outcomeTextView, qualifyingEndGameView, backToQualifyTopicListButton, nextScenePointer);
            // The qualify-info pop-up is offered only after the fade-in animation ends.
            originalAnimationHelper.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
                @Override
                public void animationEnded() {
                    sceneHandler.showFillQualifyInfoPopUpIfApplicable();
                }
            });
            // The qualifying widget gets its state right after the fade starts, using the same
            // didQualify result as the title.
            qualifyingEndGameView.setState(gameData, translationHandler, sceneHandler.didQualify());
        } else {
            animationHelper.fadeInViews(900, 300,
                    topicNameTextView, outcomeTextView, nextScenePointer);
        }
    }

    @Override
    public void setGameDataForRank(@NotNull GameData gameData) {
        gameDataForRank = gameData;
        // Forwards to GameResultsPlayers, which exists only after onActivityCreated has run with a
        // view.
        gameResultsPlayers.setGameDataForRank(gameDataForRank);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pre-draw listener if it never fired, e.g. when the view was not laid out
        // before the fragment was destroyed.
        if (vto != null && onPreDrawListener != null) {
            vto.removeOnPreDrawListener(onPreDrawListener);
        }
    }

    @VisibleForTesting
    public class QuestionProgressDataAccumulator {
        private int totalQuestions;
        private int completedQuestions;
        private int newQuestions;
        /**
         * Starts at 2, one for each of the two setters; the count reaches 0 exactly when both have
         * been called once, in either order.
         */
        private AtomicInteger countDown = new AtomicInteger(2);

        public void setTopicData(int completedQuestions, int totalQuestions) {
            this.totalQuestions = totalQuestions;
            this.completedQuestions = completedQuestions;
            animateIfReady();
        }

        public void setNewQuestionsCount(int newQuestions) {
            this.newQuestions = newQuestions;
            animateIfReady();
        }

        private void animateIfReady() {
            // Only the call that brings the count to 0 draws; further calls push it below zero and
            // are ignored, and TV topics never draw. Example: setTopicData decrements 2 to 1 and
            // does nothing, then setNewQuestionsCount decrements 1 to 0 and draws with both
            // values.
            if (countDown.decrementAndGet() == 0 && sceneHandler.getUiTopicType() != TopicType.TvTopic) {
                showQuestionsProgress(completedQuestions, totalQuestions, newQuestions);
            }
        }

        @VisibleForTesting
        public void showQuestionsProgress(int finishedQuestions, int totalQuestions, int newQuestionsCount) {
            // A negative count hides nothing and sets no text, leaving the views as the layout
            // defined them.
            if (newQuestionsCount < 0) {
                return;
            }
            progressTextView.setText(translationHandler.translate(R.string.game_ended_new_question, newQuestionsCount));
            // With no total questions the widget is not animated and the label stays hidden, even
            // though its text was set.
            if (totalQuestions > 0) {
                questionProgressionHelper.setAndStartAnimation(questionProgressionWidget, finishedQuestions, totalQuestions, newQuestionsCount);
                progressTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the icon, XP and name views of one quick-play topic row.
     */
    public class QuickPlayResultViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivTopic;
        private final TextView tvxp;
        private final TextView tvTopicName;

        public QuickPlayResultViewHolder(@NonNull View v) {
            super(v);
            ivTopic = (ImageView) itemView.findViewById(R.id.ic_topic);
            tvxp = (TextView) itemView.findViewById(R.id.qp_xp);
            tvTopicName = (TextView) itemView.findViewById(R.id.topic_name);
        }
    }

    private class QuickPlayResultAdapter extends RecyclerView.Adapter<QuickPlayResultViewHolder> {

        private final ArrayList<String> topicsIconUrl;
        private final ArrayList<Integer> topicsXp;
        private final ArrayList<String> topics;

        /**
         * The three lists are parallel: index i is the same topic in each. Each topic is also
         * paired with its XP as "name:xp", e.g. "History:120", for analytics.
         */
        public QuickPlayResultAdapter(ArrayList<String> topicIconUrl, ArrayList<String> topics, ArrayList<Integer> topicsXp) {
            this.topicsIconUrl = topicIconUrl;
            this.topicsXp = topicsXp;
            this.topics = topics;
            final ArrayList<Object> eachTopicXp = new ArrayList<>();
            for (int i = 0; i < topics.size(); i++) {
                eachTopicXp.add(topics.get(i) + ":" + topicsXp.get(i)) ;
            }
            // Only tracked once the total XP is known
            if (totalXp != null) {
                ActiveQuizzieEvent activeQuizzieEvent = new ActiveQuizzieEvent().setEachTopicXp(eachTopicXp).setActiveQuizzie(sceneHandler.getQuizzyName());
                analyticsManager.trackEvent(EventNames.QUICKPLAY_TOPIC_XP, activeQuizzieEvent, "", Integer.parseInt(totalXp), "Topic_XP");

            }
        }

        @NonNull
        @Override
        public QuickPlayResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                            int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_quickplay_result_item, parent, false);
            return new QuickPlayResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull QuickPlayResultViewHolder holder, final int position) {
            // The icon is loaded asynchronously by Picasso into the row's image view.
            picasso.load(topicsIconUrl.get(position)).into(holder.ivTopic);
            holder.tvxp.setText(topicsXp.get(position).toString());
            holder.tvTopicName.setText(topics.get(position));
        }

        @Override
        public int getItemCount() {
            // Row count follows the icon list alone, so a null icon list gives an empty list of
            // rows.
            return topicsIconUrl == null ? 0 : topicsIconUrl.size();
        }
    }
}
