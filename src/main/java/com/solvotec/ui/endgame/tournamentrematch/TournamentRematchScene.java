/*
 * Runs the end-of-match screen for a tournament game: it shows the result title, both players'
 * panels, the entry fee for another game, coin and ticket balances, rank and a win-streak
 * drop-down, and it animates coins and rank changes. setupView looks up the views and reads the
 * GameData argument, and onActivityCreated builds on those fields: it wires clicks, lays out
 * GameResultsPlayers, plays result audio, sets the title, tracks coins, deducts tickets for ticket
 * tournaments and calls sceneHandler.sceneReady() once the root view has a size. The overridden
 * adapter methods read gameResultsPlayers, so they need onActivityCreated to have built it first.
 * getPlayerWon() is handled as 1 for a win and 2 for a loss; a 1 or 0 sends ten coin images along
 * a curve, and a 2 deducts coins at once.
 */
package com.solvotec.ui.endgame.tournamentrematch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.R;
import com.solvotec.ui.core.ConfettiManager;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.rematch.RematchAdAction;
import com.solvotec.ui.endgame.rematch.RematchScene;
import com.solvotec.ui.endgame.widget.GameResultsPlayers;
import com.solvotec.ui.game.GameSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.ProgressIndicator;
import com.squareup.picasso.Picasso;

import app.events.TournamentRewardTier;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class TournamentRematchScene extends BaseFragment implements View.OnClickListener,
        TournamentRematchSceneAdapter, IRoutable {

    public static final String ARG_PROFILE_SCENE_BUNDLE = "profile_scene";

    public static final String ARG_STORE_SCENE_DISPLAY = "store scene display";

    private static final String TAG = "TournamentRematchScene";

    /**
     * Static, so all scene instances share it; it binds to the looper of the thread that loads the
     * class, and it schedules the delayed return of the win-streak drop-down.
     */
    private static Handler animHandler = new Handler();
    private SolvoTecButton playAnotherBtn;
    private SolvoTecButton viewResultBtn;
    /**
     * Coin i starts after delay - delayOffset * i milliseconds, so with ten coins coin 0 waits
     * 1000 ms and coin 9 waits 100 ms: later coins start sooner.
     */
    private long delayOffset = 100;
    private long delay = 1000;
    private AnimationHelper animationHelper;
    private RelativeLayout wonCoinLayout;
    private ImageView playerTournamentCoin;
    private ImageView opponentTournamentCoin;
    private GameData gameData;
    private LinearLayout dynamicContainer;
    private RematchDecision opponentRematchDecision = RematchDecision.THINKING;
    /**
     * Hold the animator started for the most recent coin; animateCoins uses the one from the final
     * loop pass to attach the end-of-coins listener.
     */
    private ValueAnimator coinAnimation;
    private HashSet<Integer> clickableIdSet = new HashSet<>();
    private TextView playAgainCoin;
    private TextView playerOwnedCoins;
    private TextView playerOwnedTickets;
    private TextView playAgainTickets;
    private TextView plusDivider;
    private TextView playerRank;
    private ImageView classicSeePrizeImageView;
    private ImageView tournamentBg;
    private LinearLayout seePrizeTextViewContainer;
    private int coinsOwned;
    private TextView topicName;
    private FrameLayout baseView;
    private ImageView playerRankUp;
    private ImageView playerRankUpRight;
    private ImageView playerRankDown;
    private ImageView playerRankDownRight;
    private TintableImageView rankGlowOne;
    private TintableImageView rankGlowTwo;
    private RelativeLayout rankLayout;
    private ImageView rankViewBg;
    private LinearLayout rulesRewardsLayout;
    private RelativeLayout dropDownAnimation;
    private ProgressIndicator progressBar;
    private TextView tvWinstreak;
    private TextView score;
    private GameResultsPlayers gameResultsPlayers;
    private ObjectAnimator tournamentCoinAnimation;

    /**
     * Filled by the inject adapter after the no-arg constructor runs, which is why they are
     * package-visible and not final; they are null before injection.
     */
    @Inject Picasso picasso;
    @Inject TranslationHandler translationHandler;
    @Inject AudioPlayer audioPlayer;
    @Inject TournamentRematchSceneHandler sceneHandler;
    @Inject Context context;
    @Inject GameSceneHandler gameSceneHandler;
    @Inject TournamentManager tournamentManager;
    @Inject ConfettiManager confettiManager;

    /**
     * The layout resource is handed to BaseFragment; the inject adapter relies on this no-arg
     * constructor in get().
     */
    public TournamentRematchScene() {
        super(R.layout.scene_tournament_rematch);
    }

    /**
     * Dispatches by view id; the coin, ticket, profile and prize handlers re-enable the tapped
     * view after passing the tap to the scene handler.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.rematch_play_another) {
            // The owned coin count is refreshed from the handler before another game is requested.
            coinsOwned = sceneHandler.getCoinsOwnedinInt();
            playAnother(false);
        } else if (id == R.id.rematch_view_result) {
            closeScene();
        } else if (id == R.id.player_coin_count_text_view) {
            sceneHandler.onCoinPlusClicked(getActivity());
            enableView(view);
        } else if (id == R.id.player_ticket_count_text_view) {
            sceneHandler.onTicketPlusClicked(getActivity());
            enableView(view);
        } else if (id == R.id.player_profile_image) {
            // The boolean tells the handler whether the tapped image is the player's own (true) or
            // the opponent's (false).
            sceneHandler.onPlayerImageClicked(getActivity(), gameData.getPlayer().playerId, true);
            enableView(view);
        } else if (id == R.id.opponent_profile_image) {
            sceneHandler.onPlayerImageClicked(getActivity(), gameData.getOpponent().playerId, false);
            enableView(view);
        } else if (id == R.id.prize_banner_layout) {
            // Prize information is looked up by the slug of the topic just played.
            sceneHandler.onPrizeInfoClicked(gameData.getPlayedTopic().slug);
            enableView(view);
        }
    }

    private void enableView(View view) {
        view.setEnabled(true);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    /**
     * The root is cast to FrameLayout because animateCoins later adds coin images straight into it
     * as children.
     */
    @Override
    protected void setupView(View view) {
        baseView = (FrameLayout) view;
        setClickableIds();
        animationHelper = new AnimationHelper();
        // Expects the fragment arguments to carry a GameData parcel under "ARG_MATCH_DATA_KEY";
        // the next lines read its topic immediately.
        gameData = (GameData) getArguments().getParcelable("ARG_MATCH_DATA_KEY");
        dynamicContainer = (LinearLayout) view
                .findViewById(R.id.tournament_rematch_dynamic_container);

        score = (TextView) view.findViewById(R.id.score_text_view);
        topicName = (TextView) view.findViewById(R.id.topic_name_text_view);
        topicName.setText(gameData.getPlayedTopic().name);
        playerOwnedCoins = (TextView) view.findViewById(R.id.player_coin_count_text_view);
        playerOwnedTickets = (TextView) view.findViewById(R.id.player_ticket_count_text_view);
        wonCoinLayout = (RelativeLayout) view.findViewById(R.id.player_won_coin_layout);
        playerTournamentCoin = (ImageView) view.findViewById(R.id.player_tournament_coin);
        opponentTournamentCoin = (ImageView) view
                .findViewById(R.id.opponent_tournament_coin_rematch);
        playAnotherBtn = (SolvoTecButton) view.findViewById(R.id.rematch_play_another);
        viewResultBtn = (SolvoTecButton) view.findViewById(R.id.rematch_view_result);
        playAgainCoin = (TextView) view.findViewById(R.id.coins_entry_fee_tournament);
        playAgainTickets = (TextView) view.findViewById(R.id.tickets_entry_fee_tournament);
        plusDivider = (TextView) view.findViewById(R.id.plus_text_divider);
        playerRank = (TextView) view.findViewById(R.id.rank);
        playerRankUp = (ImageView) view.findViewById(R.id.rank_scroll_up);
        playerRankUpRight = (ImageView) view.findViewById(R.id.rank_scroll_up_2);
        playerRankDown = (ImageView) view.findViewById(R.id.rank_scroll_down);
        playerRankDownRight = (ImageView) view.findViewById(R.id.rank_scroll_down_2);
        rankGlowOne = (TintableImageView) view.findViewById(R.id.rank_glow_tint_one);
        rankGlowTwo = (TintableImageView) view.findViewById(R.id.rank_glow_tint_two);
        rankLayout = (RelativeLayout) view.findViewById(R.id.rank_layout);
        rankViewBg = (ImageView) view.findViewById(R.id.rank_view_bg);
        classicSeePrizeImageView = (ImageView) view.findViewById(R.id.classic_see_prize_image_view);
        tournamentBg = (ImageView) view.findViewById(R.id.tournament_bg);
        seePrizeTextViewContainer = (LinearLayout) view
                .findViewById(R.id.see_prize_text_container);
        rulesRewardsLayout = (LinearLayout) view.findViewById(R.id.prize_banner_layout);
        // Both rank glows start fully transparent and only become visible through the fade calls
        // in the win listener.
        rankGlowOne.setAlpha(0f);
        rankGlowTwo.setAlpha(0f);

        dropDownAnimation = (RelativeLayout) view.findViewById(R.id.drop_down_mb);
        progressBar = (ProgressIndicator) view.findViewById(R.id.level_progress);
        tvWinstreak = (TextView) view.findViewById(R.id.winstreak_text);
    }

    private void setClickableIds() {
        clickableIdSet.add(R.id.rematch_view_result);
        clickableIdSet.add(R.id.rematch_play_another);
        clickableIdSet.add(R.id.player_coin_count_text_view);
        clickableIdSet.add(R.id.player_ticket_count_text_view);
        clickableIdSet.add(R.id.prize_banner_layout);
    }

    /**
     * Clears the container before inflating, so only one layout is shown at a time; when the
     * fragment has no activity the container is left empty and no listeners are re-added.
     */
    private void showDynamicContainer(@LayoutRes int layoutId) {
        dynamicContainer.removeAllViews();
        if (getActivity() != null) {
            LayoutInflater.from(getActivity()).inflate(layoutId, dynamicContainer, true);
            addClickListener();
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling this again from several places
     * does not register duplicates.
     */
    protected void addClickListener() {
        playAnotherBtn.setOnClickListener(this);
        viewResultBtn.setOnClickListener(this);
        playerOwnedCoins.setOnClickListener(this);
        rulesRewardsLayout.setOnClickListener(this);
    }

    /**
     * Every path that lacks a view, GameData or tournament ends in closeScene instead of showing
     * the screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getView()!=null) {
            if (gameData != null && (gameData.getTournament() != null)) {
                addClickListener();

                // GameResultsPlayers receives the root view, the tournament status and the two
                // confetti anchor views, and owns the profile images wired up below.
                gameResultsPlayers = new GameResultsPlayers(getView(), translationHandler,
                        animationHelper, gameSceneHandler.getTournamentStatus(), tournamentManager, confettiManager, getView().findViewById(R.id.confetti_left), getView().findViewById(R.id.confetti_right), getActivity());

                gameResultsPlayers.layout(gameData, sceneHandler.shouldShowRank(), false, false, null, null, getResources(), picasso);
                gameResultsPlayers.playerProfileImage.setOnClickListener(this);
                gameResultsPlayers.opponentProfileImage.setOnClickListener(this);
                playerOwnedCoins.setOnClickListener(this);
                setTournamentBannerView(sceneHandler.isClassicPlayer());
                // With music on, the result plays as background music through
                // playBackgroundMusic(event, 1, false); with music off a one-shot event plays
                // instead, and a draw uses the short tie event.
                switch (gameData.getResult().endState){
                    case OPPONENT_WON:
                    case PLAYER_SURRENDERED:
                        if (audioPlayer.isMusicOn()) {
                            audioPlayer.playBackgroundMusic(AudioEvent.TOURNAMENT_LOSE, 1, false);
                        } else {
                            audioPlayer.playEvent(AudioEvent.TOURNAMENT_LOSE);
                        }
                        break;
                    case PLAYER_WON:
                    case OPPONENT_SURRENDERED:
                        if (audioPlayer.isMusicOn()) {
                            audioPlayer.playBackgroundMusic(AudioEvent.TOURNAMENT_WON, 1, false);
                        }else {
                            audioPlayer.playEvent(AudioEvent.TOURNAMENT_WON);
                        }
                        break;
                    case DRAW:
                        if (audioPlayer.isMusicOn()) {
                            audioPlayer.playBackgroundMusic(AudioEvent.END_GAME_RESULT_TIE, 1, false);
                        }else {
                            audioPlayer.playEvent(AudioEvent.END_GAME_RESULT_TIE_SHORT);
                        }
                        break;
                    // An ERROR end state takes the outcome from getPlayerWon(): 1 plays the win
                    // sound, 2 the lose sound, and any other value plays nothing.
                    case ERROR:
                        if (audioPlayer.isMusicOn()) {
                            if (gameResultsPlayers.getPlayerWon() == 1){
                                audioPlayer.playBackgroundMusic(AudioEvent.TOURNAMENT_WON, 1, false);
                            }else if (gameResultsPlayers.getPlayerWon() == 2){
                                audioPlayer.playBackgroundMusic(AudioEvent.TOURNAMENT_LOSE, 1, false);
                            }
                        } else {
                            if (gameResultsPlayers.getPlayerWon() == 1){
                                audioPlayer.playEvent(AudioEvent.TOURNAMENT_WON);
                            }else if (gameResultsPlayers.getPlayerWon() == 2){
                                audioPlayer.playEvent(AudioEvent.TOURNAMENT_LOSE);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // When the audio player reports isBackgroundMidcPause, the music started just
                // above is paused again.
                if (audioPlayer.isBackgroundMidcPause()) {
                    audioPlayer.pauseBackgroundMusic(true);
                }
                // The error title is swapped for a win or lose title chosen by getPlayerWon():
                // "[[game-result-title.error]]" with getPlayerWon() == 1 becomes the translation
                // of "[[game-result-title.you-win]]"; for any other value the score text is not
                // set.
                String gameResultString = gameData.getResult().getLiveGameResultText(
                        getView().getContext());
                if (gameResultString.equals("[[game-result-title.error]]")) {
                    if (gameResultsPlayers.getPlayerWon() == 1) {
                        score.setText(translationHandler.translate("[[game-result-title.you-win]]"));
                    } else if (gameResultsPlayers.getPlayerWon() == 2) {
                        score.setText(translationHandler.translate("[[game-result-title.you-lose]]"));
                    }
                } else {
                    score.setText(translationHandler.translate(gameResultString));
                }

                // The entry fee is a String and is shown as given; the same string is passed to
                // the coin tracking below.
                playAgainCoin.setText(gameData.getTournament().getEntryFee());
                setTicketsEntryFeeForRematch();
                // The reward tiers are kept in the rewards field and sorted in place, ascending by
                // topPercentage: tiers 25, 5 and 10 end up as 5, 10, 25.
                rewards = tournamentManager.getTournamentReward(gameData.getPlayedTopic().slug);

                Collections.sort(rewards, new Comparator<TournamentRewardTier>() {
                    @Override
                    public int compare(TournamentRewardTier lhs, TournamentRewardTier rhs) {
                        return Integer.valueOf(lhs.topPercentage).compareTo(
                                rhs.topPercentage);
                    }
                });

                // Only a loss (2) is tracked as coins spent and only a win (1) as coins gained;
                // any other value tracks nothing.
                if (gameResultsPlayers.getPlayerWon() == 2) {
                    trackCoinsSpent(gameData.getTournament().getEntryFee(), gameData.getPlayedTopic().slug);
                } else if (gameResultsPlayers.getPlayerWon() == 1) {
                    trackCoinsGained(gameData.getTournament().getEntryFee(),
                            gameData.getPlayedTopic().slug);
                }

                if ("PVP_TICKET_TOURNAMENT".equals(gameData.getTournament().tournamentType)) {
                    playerOwnedTickets.setVisibility(View.VISIBLE);
                    playerOwnedTickets.setOnClickListener(this);
                    // Ticket tournaments deduct tickets as soon as the scene is set up. The ticket
                    // fee is skipped when it is null or empty.
                    String ticketEntryFee = gameData.getTournament().getTicketEntryFee();
                    if (ticketEntryFee != null && !ticketEntryFee.isEmpty()) {
                        // Integer.parseInt throws NumberFormatException when a non-empty ticket
                        // fee is not a whole number.
                        deductTickets(Integer.parseInt(ticketEntryFee));
                        trackTicketsSpent(ticketEntryFee, gameData
                                .getPlayedTopic().slug);
                    }
                } else {
                    playerOwnedTickets.setVisibility(View.GONE);
                }
                // Waits for the first pre-draw in which the root view has a non-zero width and
                // height, then calls sceneReady() once and removes itself; it returns true every
                // time so drawing is never held back.
                getView().getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The observer is fetched again and checked with isAlive because
                                // calling removeOnPreDrawListener on an observer that is no longer
                                // alive throws IllegalStateException.
                                final ViewTreeObserver observer = getView()
                                        .getViewTreeObserver();
                                if (!observer.isAlive()) {
                                    return true;
                                }
                                if (getView().getWidth() > 0 && getView().getHeight() > 0) {
                                    sceneHandler.sceneReady();
                                    observer.removeOnPreDrawListener(this);
                                    return true;
                                } else {
                                    return true;
                                }
                            }
                        });
            } else {
                closeScene();
            }
        } else {
            closeScene();
        }
    }

    /**
     * Shows the "+ tickets" part of the play-again fee only for PVP_TICKET_TOURNAMENT with a
     * non-empty ticket fee; otherwise the divider and ticket text are hidden.
     */
    private void setTicketsEntryFeeForRematch() {
        String tournamentType = gameData.getTournament().tournamentType;
        String ticketEntryfee = gameData.getTournament().getTicketEntryFee();
        // tournamentType must be non-null here, since compareTo on a null argument throws; the
        // result is 0 only for the exact same string.
        if ("PVP_TICKET_TOURNAMENT".compareTo(tournamentType) == 0 && ticketEntryfee != null
                && !ticketEntryfee.isEmpty()) {
            plusDivider.setVisibility(View.VISIBLE);
            playAgainTickets.setVisibility(View.VISIBLE);
            playAgainTickets.setText(ticketEntryfee);
        } else {
            plusDivider.setVisibility(View.GONE);
            playAgainTickets.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCoinsOwned(String coins) {
        playerOwnedCoins.setText(coins);
    }

    /**
     * withOpponent is forwarded to the handler together with the match data; the only caller in
     * this class passes false.
     */
    private void playAnother(final boolean withOpponent) {
        sceneHandler.playAnother(gameData, withOpponent, getActivity());
    }

    public void onBackPressedDetectedByActivity(RematchAdAction action) {
        sceneHandler.onBackPressed(action);
    }

    /**
     * true inflates the ask-for-rematch-or-results layout, false the opponent-left-or-play layout,
     * both through showDynamicContainer.
     */
    private void setLayoutWithOtWithoutOpponent(boolean opponentDecision) {
        int layoutId;
        if (opponentDecision) {
            Log.d(TAG, "Show ask for rematch");
            layoutId = R.layout.view_tournament_rematch_or_results;
        } else {
            Log.d(TAG, "Show opponent left");
            layoutId = R.layout.view_rematch_opponent_left_or_play;
        }
        showDynamicContainer(layoutId);
    }

    private enum RematchDecision {
        THINKING, NEGATIVE, POSITIVE
    }

    /**
     * The handler first finishes the game and then records the rematch as declined; both View
     * Result and the failed setup paths go through here.
     */
    private void closeScene() {
        sceneHandler.finishGame(getActivity());
        sceneHandler.rematchDeclined();
    }

    @Override
    public void opponentAcceptedRematch() {
    }

    /**
     * Each profile image is animated against its placeholder using the two dimensions from
     * resources and the state colour from GameResultsPlayers; needs getView() and
     * gameResultsPlayers to be set.
     */
    @Override
    public void animateProfileImagesIn() {
        View playerImagePlaceholder = getView().findViewById(R.id.player_picture_placeholder);
        View opponentImagePlaceHolder = getView().findViewById(
                R.id.opponent_picture_placeholder);
        float profilePictureSize = getResources().getDimension(
                R.dimen.results_scene_player_image_size);
        float imagePlaceholdeHeight = getResources().getDimension(
                R.dimen.match_profile_image_height);
        animationHelper.animateProfileImage(gameResultsPlayers.playerProfileImage,
                playerImagePlaceholder, profilePictureSize, imagePlaceholdeHeight,
                gameResultsPlayers.playerStateColor);
        animationHelper.animateProfileImage(gameResultsPlayers.opponentProfileImage,
                opponentImagePlaceHolder, profilePictureSize, imagePlaceholdeHeight,
                gameResultsPlayers.opponentStateColor);
    }

    /**
     * A 1 or 0 from getPlayerWon() starts the coin flight to the counter, while a 2 only deducts
     * coins with no animation.
     */
    @Override
    public void animateCoinsIn() {
        if(gameResultsPlayers != null) {
            if(gameResultsPlayers.getPlayerWon() == 1) {
                animateCoinsIn(playerTournamentCoin);
            } else if(gameResultsPlayers.getPlayerWon() == 2) {
                deductCoins();
            } else if(gameResultsPlayers.getPlayerWon() == 0) {
                animateCoinsIn(playerTournamentCoin);
            }
        }
        // The rank arrows follow the handler's tournament result instead: 1 shows both up arrows
        // and hides the down ones, 2 and 0 hide all four, and any other value leaves them
        // unchanged.
        if(sceneHandler.getTournamentGameResult() == 1) {
            playerRankUp.setVisibility(View.VISIBLE);
            playerRankUpRight.setVisibility(View.VISIBLE);
            playerRankDown.setVisibility(View.GONE);
            playerRankDownRight.setVisibility(View.GONE);
        } else if(sceneHandler.getTournamentGameResult() == 2) {
            playerRankUp.setVisibility(View.GONE);
            playerRankUpRight.setVisibility(View.GONE);
            playerRankDown.setVisibility(View.GONE);
            playerRankDownRight.setVisibility(View.GONE);
        } else if(sceneHandler.getTournamentGameResult() == 0) {
            Log.i("Match", "Its a Tie");
            playerRankUp.setVisibility(View.GONE);
            playerRankUpRight.setVisibility(View.GONE);
            playerRankDown.setVisibility(View.GONE);
            playerRankDownRight.setVisibility(View.GONE);
        }
    }

    private void trackCoinsSpent(String entryfee, String topicSlug) {
        sceneHandler.trackCoinsSpent(entryfee, topicSlug);
    }

    private void trackCoinsGained(String entryfee, String topicSlug) {
        sceneHandler.trackCoinsGained(entryfee, topicSlug);
    }

    private void trackTicketsSpent(String entryfee, String topicSlug) {
        sceneHandler.trackTicketsSpent(entryfee, topicSlug);
    }

    /**
     * The handler performs the deduction and returns the new balance text, which replaces the
     * shown coin count.
     */
    public void deductCoins() {
        String coins = sceneHandler.deductCoins();
        playerOwnedCoins.setText(coins);
    }

    /**
     * As with coins, the handler deducts entryFee tickets and returns the balance text to display.
     */
    public void deductTickets(int entryFee) {
        String tickets = sceneHandler.deductTickets(entryFee);
        playerOwnedTickets.setText(tickets);

    }

    /**
     * Returns without animating when animationHelper is still null, i.e. before setupView has run;
     * otherwise ten coins are sent.
     */
    public void animateCoinsIn(ImageView profileImageView) {
        if (animationHelper == null) {
            return;
        }
        int coinCount = 10;
        animateCoins(coinCount, profileImageView);
    }

    /**
     * Positions are converted from window coordinates to offsets inside baseView: a profile image
     * at window (200, 600) with baseView at (0, 80) gives a start of (200, 520).
     */
    public void animateCoins(int coinCount, ImageView profileImageView) {
        int profileImageViewLocationInWindow[] = new int[2];
        int coinTextViewLayoutPosition[] = new int[2];
        int parentLayoutPosition[] = new int[2];

        profileImageView.getLocationInWindow(profileImageViewLocationInWindow);
        playerOwnedCoins.getLocationInWindow(coinTextViewLayoutPosition);
        baseView.getLocationInWindow(parentLayoutPosition);

        // endPosX/endPosY are the profile image's offset and are used as each coin's starting
        // point; negativeEndPosX/negativeEndPosY are the coin counter's offset and are the
        // destination.
        float endPosX = profileImageViewLocationInWindow[0] - parentLayoutPosition[0];
        float endPosY = profileImageViewLocationInWindow[1] - parentLayoutPosition[1];
        float negativeEndPosX = (coinTextViewLayoutPosition[0] - parentLayoutPosition[0]);
        float negativeEndPosY = (coinTextViewLayoutPosition[1] - parentLayoutPosition[1]);

        float scaleX = (float) playerOwnedCoins.getWidth() / profileImageView.getWidth();
        float scaleY = (float) playerOwnedCoins.getHeight() / profileImageView.getHeight();

        // Each coin is a fresh ImageView, the size of the profile image, placed over it by
        // translation and added to baseView before its animator starts.
        for (int i = 0; i < coinCount; i++) {
            ImageView coin = new ImageView(context);
            coin.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.tournament_quiz_coin));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    profileImageView.getWidth(), profileImageView.getHeight());
            coin.setLayoutParams(layoutParams);

            coin.setTranslationX(endPosX);
            coin.setTranslationY(endPosY);
            baseView.addView(coin);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                     tournamentCoinAnimation = animateTournamentCoinsWon(endPosX, endPosY,
                            negativeEndPosX, negativeEndPosY, scaleX, scaleY, coin, i);
            } else {
                     coinAnimation = animateCoinsforBelowLollipopOS(endPosX, endPosY,
                            negativeEndPosX, negativeEndPosY, scaleX, scaleY, coin, i);
            }

            // Only the animator from the last pass (index coinCount - 1) gets the listener; with
            // the delays above that coin starts at 100 ms and ends around 1100 ms, before coin 0,
            // which ends around 2000 ms.
            if (i == coinCount - 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tournamentCoinAnimation.addListener(getGemAnimationListener());
                } else {
                    coinAnimation.addListener(getGemAnimationListener());
                }

            }
        }
    }

    /**
     * If the OS is >=lollipop, a path along with the object coin animator is used to move the
     * coins from one point to another. Set translationZ as 100.
     */

    public ObjectAnimator animateTournamentCoinsWon(float startX, float startY, float endX,
            float endY, float scaleX, float scaleY, View coin, int index) {
        // Returns null below Lollipop; animateCoins only calls this on Lollipop and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int curveAdjustment1 = 0;
            int minCurveDistance = 300;
            int offsetFactor = 50;
            int offsetFactor1 = 100;
            int offsetFactor2 = 100;
            Path path = new Path();
            path.moveTo(startX, startY);
            // Cubic curve with control points (startX + 300, startY - 50) and (endX + 100, endY -
            // 100): from (200, 520) to (40, 30) the controls are (500, 470) and (140, -70), so the
            // coin swings right before coming down onto the counter.
            path.cubicTo(startX + (minCurveDistance + curveAdjustment1), startY - offsetFactor,
                    endX + offsetFactor1, endY - offsetFactor2, endX, endY);
            // ObjectAnimator moves the View.X and View.Y properties together along the path over
            // 1000 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(coin, View.X, View.Y, path).setDuration(
                    1000);
            long delay1 = delay - (delayOffset * index);
            anim.setStartDelay(delay1);
            anim.addListener(new ObjectAnimator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    // bringToFront and a translationZ of 100 make the coin draw above the other
                    // children of baseView while it flies.
                    coin.bringToFront();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        coin.setTranslationZ(100);
                    }

                    coin.requestLayout();
                    coin.invalidate();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The coin is hidden right away and detached from baseView 300 ms later
                    // through a posted runnable, not inside the end callback.
                    coin.setVisibility(View.GONE);
                    baseView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            baseView.removeView(coin);
                        }
                    }, 300);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            anim.start();
            return anim;
        }
        return null;
    }


    /**
     * If the  OS is <lollipop, the coins are animated by updating the value of translationX and
     * translationY of the coin while set the startDelay of the animator according to the delay.
     */
    private ValueAnimator animateCoinsforBelowLollipopOS(float startX, float startY, float endX,
            float endY, float scaleX, float scaleY, View coin, int index) {
        int curveAdjustment1 = 0;
        int minCurveDistance = 300;
        int offsetFactor = 50;
        int offsetFactor1 = 100;
        int offsetFactor2 = 100;
        Path path = new Path();
        path.moveTo(startX, startY);
        path.cubicTo(startX + (minCurveDistance + curveAdjustment1), startY - offsetFactor,
                endX + offsetFactor1, endY - offsetFactor2, endX, endY);
        // Animates a plain fraction from 0 to 1 over 1000 ms with the same per-index start delay,
        // and the update listener turns it into a position on the path.
        ValueAnimator coinAnimation = ValueAnimator.ofFloat(0.0f, 1).setDuration(1000);
        coinAnimation.setDuration(1000);
        long delay1 = delay - (delayOffset * index);
        coinAnimation.setStartDelay(delay1);
        coinAnimation.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                coin.setVisibility(View.GONE);
                baseView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        baseView.removeView(coin);
                    }
                }, 300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        coinAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            PathMeasure pathMeasure;
            float point[] = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float frac = animation.getAnimatedFraction();

                // The fraction is mapped to distance along the path, so 0.5 places the coin at the
                // point halfway along the curve's length; the point is written as translation,
                // matching how the coin was first placed.
                pathMeasure = new PathMeasure(path, false);
                pathMeasure.getPosTan(frac * pathMeasure.getLength(), point, null);
                coin.setTranslationX(point[0]);
                coin.setTranslationY(point[1]);
            }
        });
        coinAnimation.start();
        return coinAnimation;

    }

    /**
     * Listener for the last coin animation: updates the owned coins and, when the player won,
     * zooms the coin count and rank views and fades the rank glow in and out.
     */
    private Animator.AnimatorListener getGemAnimationListener() {
        // Runs when the final coin animator ends; only a win (1) starts the timed sequence, a 0
        // just updates the wallet, and any other value does nothing.
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(gameResultsPlayers.getPlayerWon() == 1) {
                    updatePlayerOwnedCoins();
                    gameResultsPlayers
                            .fadeOutCoinLayoutAndFadeInTitleAndLevelViewForTournament(gameData,
                                    false, null,
                                    GameResultsPlayers.PlayerOrOpponentView.PLAYER, 700);
                    // Each delay counts from this end callback: coin count zoom-in at 500 ms, rank
                    // zoom-in at 2800 ms, glow fade-in and fade-out at 3300 and 4200, and both
                    // zoom-outs at 5100 ms.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            TournamentRematchScene.this.playerOwnedCoins.startAnimation(
                                    getZoomInAnimator());
                        }
                    }, 500);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            TournamentRematchScene.this.rankLayout.startAnimation(
                                    getZoomInThriceAnimator());
                        }
                    }, 2800);
                    animationHelper
                            .fadeInViews(900, 3300, rankGlowOne, rankGlowTwo);
                    animationHelper
                            .fadeOutViews(900, 4200, rankGlowOne, rankGlowTwo);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            TournamentRematchScene.this.playerOwnedCoins
                                    .startAnimation(getZoomOutAnimator());
                        }
                    }, 5100);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            TournamentRematchScene.this.rankLayout.startAnimation(
                                    getZoomOutThriceAnimator());
                        }
                    }, 5100);
                } else if(gameResultsPlayers.getPlayerWon() == 0) {
                    updatePlayerOwnedCoins();
                }

            }
        };
    }

    /**
     * Set and sorted ascending by topPercentage in onActivityCreated; null until then.
     */
    List<TournamentRewardTier> rewards;

    private Animation getZoomInAnimator() {
        return AnimationUtils.loadAnimation(context, R.anim.zoom_in);

    }

    private Animation getZoomOutAnimator() {
        return AnimationUtils.loadAnimation(context, R.anim.zoom_out);
    }

    private Animation getZoomInThriceAnimator() {
        return AnimationUtils.loadAnimation(context, R.anim.zoom_in);
    }

    private Animation getZoomOutThriceAnimator() {
        return AnimationUtils.loadAnimation(context, R.anim.zoom_out);
    }


    /**
     * The handler gets the getPlayerWon() value, adds the corresponding coins to the wallet and
     * returns the text shown in the coin counter.
     */
    private void updatePlayerOwnedCoins() {
        String coins = sceneHandler.updateCoinsToWallet(gameResultsPlayers.getPlayerWon());
        playerOwnedCoins.setText(coins);
    }

    /**
     * The score and dynamic container fade in with 0 as the second argument and the topic name
     * with 600; needs gameResultsPlayers from onActivityCreated.
     */
    @Override
    public void animateViewsIn() {
        Result.State endState = gameData.getResult().endState;

        gameResultsPlayers.animateViews();
        animationHelper.fadeInViews(900, 0, score, dynamicContainer);
        animationHelper.fadeInViews(900, 600, topicName);
        dynamicContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public void opponentDeclinedRematch() {
        opponentRematchDecision = RematchDecision.POSITIVE;
    }

    /**
     * A rank of 0 shows " -" in the rank text instead of a number; rank 12 is passed as "12".
     */
    @Override
    public void setRankAfterGameEnds(int rank) {
        if(rank == 0) {
            playerRank.setText(translationHandler.translate(
                    "[[tournament-results-scene.your-rank]]", " -"));
        } else {
            playerRank.setText(translationHandler.translate(
                    "[[tournament-results-scene.your-rank]]",
                    String.valueOf(rank)));
        }
    }

    /**
     * Returns the same 1/2/0 value used throughout; gameResultsPlayers must already be built by
     * onActivityCreated.
     */
    @Override
    public int getPlayerWonStatus() {
        return gameResultsPlayers.getPlayerWon();
    }

    /**
     * A classic player gets the classic backgrounds and the see-prize image and text made visible;
     * otherwise only the two background images change and the see-prize views keep their layout
     * visibility.
     */
    private void setTournamentBannerView(boolean isClassic) {
        if (isClassic) {
            tournamentBg.setImageResource(R.drawable.tournament_background);
            classicSeePrizeImageView.setVisibility(View.VISIBLE);
            seePrizeTextViewContainer.setVisibility(View.VISIBLE);
            rankViewBg.setImageResource(R.drawable.rank_view_bg);
        } else {
            tournamentBg.setImageResource(R.drawable.tournament_bg_promo);
            rankViewBg.setImageResource(R.drawable.white_rank_counter);
        }
    }

    /**
     * The progress bar's max is the required wins and its progress the current wins, e.g. 2 of 5;
     * the secondary progress fills the whole bar in white behind the green progress.
     */
    @Override
    public void showWinStreakDropDown(GameData gameData, final RematchScene.DropDownAnimationListener dropDownAnimationListener) {
        tvWinstreak.setText(translationHandler.translate("[[multiplayer.winstreak]]", gameData.getWinCounter(), gameData.getRequiredWins()));
        progressBar.setMax(gameData.getRequiredWins());
        progressBar.setProgress(gameData.getWinCounter());
        progressBar.setSecondaryProgressColor(
                progressBar.getContext().getResources().getColor(R.color.white));
        progressBar.setProgressColor(
                progressBar.getContext().getResources().getColor(R.color.green_primary));
        progressBar.setSecondaryProgress(gameData.getRequiredWins());
        progressBar.setDrawRoundRectProgressbar(true);
        progressBar.setVisibility(View.VISIBLE);

        // Slides the drop-down to translationY 0, keeps it there for 4000 ms on the shared
        // animHandler, then slides it to -140 dp and calls the listener when that ends, if one was
        // given.
        dropDownAnimation.animate().translationY(0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                /** Delay of 4000 milli seconds before dropping up */
                animHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // -140 dp is converted to pixels first: at a display density of 3.0 this
                        // is -420 px.
                        dropDownAnimation.animate().translationY(
                                dpToPx(dropDownAnimation.getContext(), -140f)).withEndAction(

                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dropDownAnimationListener != null) {
                                            dropDownAnimationListener.onComplete();
                                        }
                                    }
                                }

                        );
                    }
                }, 4000);


            }
        });


    }

    /**
     * TypedValue.applyDimension with COMPLEX_UNIT_DIP multiplies the value by the display density
     * from the given context's resources.
     */
    private float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }
}
