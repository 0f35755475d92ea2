/*
 * Binds the end-of-game header that pairs the local player with the opponent. It looks up the
 * name, score, title, level, profile picture, Quizzy and coin views once from a parent view, fills
 * them from a GameData, then animates them in. Two modes share one set of fields. In regular mode,
 * text colors follow the result and titles and levels are written directly. In tournament mode,
 * the result becomes a playerWon code (1 player, 2 opponent, 0 tie) that decides which side shows
 * a coin count, whose title and level show at once, and whether confetti plays. Callers construct
 * it, call layout, then call either animateViews for timed fade-ins or showViews to show
 * everything at once; the delayed steps use new Handler instances, so those methods must run on a
 * thread with a Looper, such as the UI thread.
 */
package com.solvotec.ui.endgame.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.helpshift.util.HelpshiftContext;
import com.plattysoft.leonids.ParticleSystem;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.R;
import com.solvotec.ui.core.ConfettiManager;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.game.GameSceneAdapter;
import com.solvotec.ui.widget.ProfilePicture;
import com.solvotec.ui.widget.quizzy.QuizzyView;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.Nullable;

/**
 * There are two families of constructors. The ones taking isQuickPlay leave tournament support
 * empty: no tournament manager, confetti manager, emitters or activity, and isTournament keeps its
 * false initializer. The ones taking isTournament wire all of those and leave isQuickPlay false.
 * Every constructor looks up the same ids, so parentView must contain each of them; a missing id
 * leaves that field null, and the first call on it throws.
 */
public class GameResultsPlayers {

    /**
     * Particle systems from the latest startConfetti call; they stay null until then, which is why
     * stopConfetti checks each one.
     */
    @Nullable
    private ParticleSystem confettiLeft;
    @Nullable
    private ParticleSystem confettiRight;
    /**
     * Stored only by the tournament branch of layout; animateViews reads its entry fee and payout
     * later, so in tournament mode layout must run first.
     */
    private GameData gameData;
    private GameData gameDataForRank;
    private GameSceneAdapter gameSceneAdapter;

    /**
     * Shows the two players' info once a game has finished
     * (profile images, gained xp, names, titles, levels and, for tournaments, won coins).
     * */

    private int additionalAnimationDelay;

    /**
     * Regular-mode constructor: it keeps the extra fade-in delay, and isQuickPlay switches the
     * level labels to the echelon text in updatePlayerInfoViews.
     */
    public GameResultsPlayers(final View parentView, final TranslationHandler translationHandler, @Nullable final AnimationHelper animationHelper,
                              int additionalAnimationDelay, boolean isQuickPlay) {
        // Each lookup casts to a widget type, so a different view type under the same id throws
        // ClassCastException right here.
        this.playerGainedXpTextView = (GothamTextView) parentView.findViewById(R.id.player_gained_xp_text_view);
        this.opponentGainedXpTextView = (GothamTextView) parentView.findViewById(R.id.opponent_gained_xp_text_view);

        this.playerNameTextView = (GothamTextView) parentView.findViewById(R.id.player_name_text_view);
        this.opponentNameTextView = (GothamTextView) parentView.findViewById(R.id.opponent_name_text_view);

        this.playerTitleTextView = (GothamTextView) parentView.findViewById(R.id.player_title_text_view);
        this.opponentTitleTextView = (GothamTextView) parentView.findViewById(R.id.opponent_title_text_view);

        this.playerLevelTextView = (GothamTextView) parentView.findViewById(R.id.player_level_text_view);
        this.opponentLevelTextView = (GothamTextView) parentView.findViewById(R.id.opponent_level_text_view);

        this.playerProfileImage = (ProfilePicture) parentView.findViewById(R.id.player_profile_image);
        this.opponentProfileImage = (ProfilePicture) parentView.findViewById(R.id.opponent_profile_image);

        this.playerQuizzy = (QuizzyView) parentView.findViewById(R.id.player_quizzy);
        this.opponentQuizzy = (QuizzyView) parentView.findViewById(R.id.opponent_quizzy);
        this.solvoTecLogoView = parentView.findViewById(R.id.solvotec_logo_image_view);
        this.vsView = parentView.findViewById(R.id.vs_label_text_view);

        this.playerCoinLayout = (RelativeLayout) parentView.findViewById(R.id.player_won_coin_layout);
        this.opponentCoinLayout = (RelativeLayout) parentView.findViewById(R.id.opponent_won_coin_layout);

        this.playerWinCoinCount = (TickerView) parentView.findViewById(R.id.player_win_coins_text_view);
        this.opponentWinCoinCount = (TickerView) parentView.findViewById(R.id.opponent_win_coins_text_view);
        this.playerTournamentCoin = (ImageView) parentView.findViewById(R.id.player_tournament_coin);
        this.opponentTournamentCoin = (ImageView) parentView.findViewById(R.id.opponent_tournament_coin_rematch);
        this.destinationTournamentCoin = (ImageView) parentView.findViewById(R.id.tournament_coin);

        // May be null; animateViews and the coin fade-out method then return without doing
        // anything.
        this.animationHelper = animationHelper;

        this.translationHandler = translationHandler;

        this.additionalAnimationDelay = additionalAnimationDelay;

        this.isQuickPlay = isQuickPlay;
    }

    /**
     * Same as the constructor above, with no extra delay added to the fade-ins.
     */
    public GameResultsPlayers(final View parentView, final TranslationHandler translationHandler, @Nullable final AnimationHelper animationHelper,
                              boolean isQuickPlay) {
        this(parentView, translationHandler, animationHelper, 0, isQuickPlay);
    }

    private GothamTextView playerGainedXpTextView;
    private GothamTextView opponentGainedXpTextView;

    private GothamTextView playerNameTextView;
    private GothamTextView opponentNameTextView;

    private GothamTextView playerTitleTextView;
    private GothamTextView opponentTitleTextView;

    private GothamTextView playerLevelTextView;
    private GothamTextView opponentLevelTextView;

    public ProfilePicture playerProfileImage;
    public ProfilePicture opponentProfileImage;

    private QuizzyView playerQuizzy;
    private QuizzyView opponentQuizzy;

    private View solvoTecLogoView;
    private View vsView;

    private TranslationHandler translationHandler;

    private AnimationHelper animationHelper;
    private boolean isQuickPlay;

    private RelativeLayout playerCoinLayout;
    private RelativeLayout opponentCoinLayout;
    private TickerView playerWinCoinCount;
    private TickerView opponentWinCoinCount;
    private ImageView playerTournamentCoin;
    private ImageView opponentTournamentCoin;
    private ImageView destinationTournamentCoin;
    private ViewPropertyAnimator coinAnimation;
    /**
     * Ring and text colors chosen by updateColors or updateColorsAndCoins; layout passes them to
     * setPicture after choosing them, so the pictures always get the colors of the current result.
     */
    public int playerStateColor;
    public int opponentStateColor;
    private TournamentManager tournamentManager;
    private ConfettiManager confettiManager;
    /**
     * Anchor views for the left and right confetti bursts; if either is null, the delayed confetti
     * for a normal player win is not scheduled.
     */
    View emitterLeft;
    View emitterRight;
    Activity activity;

    /**
     * Tournament constructor with no extra delay; it boxes isTournament to reach the full
     * constructor below.
     */
    public GameResultsPlayers(final View parentView, final TranslationHandler translationHandler, @Nullable final AnimationHelper animationHelper,
                              boolean isTournament,TournamentManager tournamentManager,ConfettiManager confettiManager,View emitterLeft,View emitterRight, Activity activity) {
        this(parentView, translationHandler, animationHelper, 0, Boolean.valueOf(isTournament),tournamentManager,confettiManager,emitterLeft,emitterRight, activity);
    }

    /**
     * Full tournament constructor. isTournament is a Boolean and is unboxed when assigned, so
     * passing null throws NullPointerException; isQuickPlay keeps its default false.
     */
    public GameResultsPlayers(final View parentView, final TranslationHandler translationHandler, @Nullable final AnimationHelper animationHelper,
                              int additionalAnimationDelay, Boolean isTournament,TournamentManager tournamentManager,ConfettiManager confettiManager,View emitterLeft,View emitterRight, Activity activity) {
        this.playerGainedXpTextView = (GothamTextView) parentView.findViewById(R.id.player_gained_xp_text_view);
        this.opponentGainedXpTextView = (GothamTextView) parentView.findViewById(R.id.opponent_gained_xp_text_view);

        this.playerNameTextView = (GothamTextView) parentView.findViewById(R.id.player_name_text_view);
        this.opponentNameTextView = (GothamTextView) parentView.findViewById(R.id.opponent_name_text_view);

        this.playerTitleTextView = (GothamTextView) parentView.findViewById(R.id.player_title_text_view);
        this.opponentTitleTextView = (GothamTextView) parentView.findViewById(R.id.opponent_title_text_view);

        this.playerLevelTextView = (GothamTextView) parentView.findViewById(R.id.player_level_text_view);
        this.opponentLevelTextView = (GothamTextView) parentView.findViewById(R.id.opponent_level_text_view);

        this.playerProfileImage = (ProfilePicture) parentView.findViewById(R.id.player_profile_image);
        this.opponentProfileImage = (ProfilePicture) parentView.findViewById(R.id.opponent_profile_image);

        this.playerQuizzy = (QuizzyView) parentView.findViewById(R.id.player_quizzy);
        this.opponentQuizzy = (QuizzyView) parentView.findViewById(R.id.opponent_quizzy);
        this.solvoTecLogoView = parentView.findViewById(R.id.solvotec_logo_image_view);
        this.vsView = parentView.findViewById(R.id.vs_label_text_view);

        this.playerCoinLayout = (RelativeLayout) parentView.findViewById(R.id.player_won_coin_layout);
        this.opponentCoinLayout = (RelativeLayout) parentView.findViewById(R.id.opponent_won_coin_layout);

        this.playerWinCoinCount = (TickerView) parentView.findViewById(R.id.player_win_coins_text_view);
        this.opponentWinCoinCount = (TickerView) parentView.findViewById(R.id.opponent_win_coins_text_view);
        this.playerTournamentCoin = (ImageView) parentView.findViewById(R.id.player_tournament_coin);
        this.opponentTournamentCoin = (ImageView) parentView.findViewById(R.id.opponent_tournament_coin_rematch);
        this.destinationTournamentCoin = (ImageView) parentView.findViewById(R.id.tournament_coin);

        this.animationHelper = animationHelper;

        this.translationHandler = translationHandler;

        this.additionalAnimationDelay = additionalAnimationDelay;

        // The field initializer isTournament = false runs before this constructor body, so the
        // value assigned here is the one that remains.
        this.isTournament = isTournament;

        this.tournamentManager = tournamentManager;

        this.confettiManager = confettiManager;

        this.emitterLeft = emitterLeft;

        this.emitterRight = emitterRight;

        this.activity = activity;

    }

    boolean isTournament = false;
    boolean isFromGameResultsScene = false;
    int doubleEntryFeeForWinCoinCount;
    /**
     * Tournament outcome code written by updateColorsAndCoins: 1 for a player win (or an ERROR
     * result while a network is available), 2 for an opponent win (or ERROR with no network), 0
     * for any other end state. It is 0 before that method runs.
     */
    int playerWon;
    /**
     * Coins for the winning side, or the entry fee on a tie, written by the two ...ForTournament
     * info methods; null until one of them assigns it.
     */
    private String wonCoinsAmount;
    /**
     * Kept by layout because updateColorsAndCoins receives only the player's custom title, yet it
     * needs the opponent's title when the player wins.
     */
    @Nullable
    private String opponentCustomTitleForTournament;

    /**
     * Fills both sides without putting coin amounts into the tickers. In tournament mode,
     * updateColorsAndCoins must run first: it sets the state colors and playerWon, which the two
     * ...ForTournament calls then read to choose wonCoinsAmount. The pictures are set after either
     * branch so they use the colors just chosen. Only this overload sets up the crown and laurel.
     */
    public void layout(GameData gameData, boolean isForRatedAsync, boolean topicsHavePlaceholderImages,
                       boolean hasCustomTitles, @Nullable String playerCustomTitle, @Nullable String opponentCustomTitle,
                       Resources resources, Picasso picasso) {

        if (isTournament) {
            this.gameData = gameData;
            this.opponentCustomTitleForTournament = opponentCustomTitle;
            this.playerWinCoinCount.setTextColor(HelpshiftContext.getApplicationContext().getResources().getColor(R.color.yellow_primary_lighter));
            this.opponentWinCoinCount.setTextColor(HelpshiftContext.getApplicationContext().getResources().getColor(R.color.yellow_primary_lighter));
            // A ticker needs a character list before it can roll between numbers. Only the
            // player's ticker gets one here; animateViews sets the opponent's list in the tie and
            // opponent-win cases.
            this.playerWinCoinCount.setCharacterList(TickerUtils.getDefaultNumberList());
            updateColorsAndCoins(gameData, resources, hasCustomTitles, playerCustomTitle);
            updatePlayerInfoViewsForTournament(gameData,playerWon);
            updateOpponentInfoViewsForTournament(gameData,playerWon);
        } else {
            updatePlayerInfoViews(gameData, topicsHavePlaceholderImages, hasCustomTitles, playerCustomTitle);

            updateOpponentInfoViews(gameData, topicsHavePlaceholderImages, hasCustomTitles, opponentCustomTitle);

            updateColors(gameData, resources);
        }

        this.playerProfileImage.setPicture(picasso, gameData.getPlayer().getProfilePictureUrl(), playerStateColor);
        this.playerProfileImage.setUpCrownLayout(gameData.getPlayer().getTournamentCrown());
        this.playerProfileImage.setUpLaurelLayout(gameData.getPlayer().tournamentLaurel);

        this.opponentProfileImage.setPicture(picasso, gameData.getOpponent().getProfilePictureUrl(), opponentStateColor);
        this.opponentProfileImage.setUpCrownLayout(gameData.getOpponent().getTournamentCrown());
        this.opponentProfileImage.setUpLaurelLayout(gameData.getOpponent().tournamentLaurel);

        // Ranks appear only for rated async games, on both pictures together.
        if (isForRatedAsync) {
            this.playerProfileImage.showRank(gameData.getPlayer().rank, true);
            this.opponentProfileImage.showRank(gameData.getOpponent().rank, true);
        }

        this.playerQuizzy.setImage(gameData.getPlayer().quizzyImageUrl, false);
        this.opponentQuizzy.setImage(gameData.getOpponent().quizzyImageUrl, false);
    }

    /**
     * Same as the overload above, plus isFromGameResults. When it is true in tournament mode, the
     * coin amounts are written into the tickers and made visible at once, without waiting for
     * animateViews. This overload sets character lists on both tickers and skips crown and laurel.
     */
    public void layout(GameData gameData, boolean isForRatedAsync, boolean topicsHavePlaceholderImages,
                       boolean hasCustomTitles, @Nullable String playerCustomTitle, @Nullable String opponentCustomTitle,
                       Resources resources, Picasso picasso, boolean isFromGameResults) {

        if (isTournament) {
            this.gameData = gameData;
            this.isFromGameResultsScene = isFromGameResults;
            this.opponentCustomTitleForTournament = opponentCustomTitle;
            this.playerWinCoinCount.setTextColor(HelpshiftContext.getApplicationContext().getResources().getColor(R.color.yellow_primary_lighter));
            this.opponentWinCoinCount.setTextColor(HelpshiftContext.getApplicationContext().getResources().getColor(R.color.yellow_primary_lighter));
            this.playerWinCoinCount.setCharacterList(TickerUtils.getDefaultNumberList());
            this.opponentWinCoinCount.setCharacterList(TickerUtils.getDefaultNumberList());
            updateColorsAndCoins(gameData, resources, hasCustomTitles, playerCustomTitle);
            updatePlayerInfoViewsForTournament(gameData,playerWon);
            updateOpponentInfoViewsForTournament(gameData,playerWon);
            // Example: a player win with entry fee "100" puts getRewardsPayout("100", topic slug)
            // into the player's ticker only, and a tie puts the entry fee into both. Any exception
            // thrown while fetching or writing is printed, and the visibility calls after it are
            // skipped.
            if(isFromGameResults) {
                try {
                    if (playerWon == 1) {
                        this.playerWinCoinCount.setText((tournamentManager.getRewardsPayout(gameData.getTournament().getEntryFee(), gameData.getPlayedTopic().slug)));
                        playerWinCoinCount.setVisibility(View.VISIBLE);
                        playerCoinLayout.setVisibility(View.VISIBLE);
                    } else if (playerWon == 2) {
                        this.opponentWinCoinCount.setText((tournamentManager.getRewardsPayout(gameData.getTournament().getEntryFee(), gameData.getPlayedTopic().slug)));
                        opponentWinCoinCount.setVisibility(View.VISIBLE);
                        opponentCoinLayout.setVisibility(View.VISIBLE);
                    } else if (playerWon == 0) {
                        // On a tie each side shows the entry fee string as given, without parsing.
                        this.playerWinCoinCount.setText(gameData.getTournament().getEntryFee());
                        this.opponentWinCoinCount.setText(gameData.getTournament().getEntryFee());
                        playerWinCoinCount.setVisibility(View.VISIBLE);
                        playerCoinLayout.setVisibility(View.VISIBLE);
                        opponentWinCoinCount.setVisibility(View.VISIBLE);
                        opponentCoinLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            updatePlayerInfoViews(gameData, topicsHavePlaceholderImages, hasCustomTitles, playerCustomTitle);

            updateOpponentInfoViews(gameData, topicsHavePlaceholderImages, hasCustomTitles, opponentCustomTitle);

            updateColors(gameData, resources);
        }

        this.playerProfileImage.setPicture(picasso, gameData.getPlayer().getProfilePictureUrl(), playerStateColor);
        this.opponentProfileImage.setPicture(picasso, gameData.getOpponent().getProfilePictureUrl(), opponentStateColor);

        if (isForRatedAsync) {
            this.playerProfileImage.showRank(gameData.getPlayer().rank, true);
            this.opponentProfileImage.showRank(gameData.getOpponent().rank, true);
        }

        this.playerQuizzy.setImage(gameData.getPlayer().quizzyImageUrl, false);
        this.opponentQuizzy.setImage(gameData.getOpponent().quizzyImageUrl, false);
    }


    /**
     * Writes the opponent's score and name. It sets wonCoinsAmount on a tie (0) or an opponent win
     * (2). On a tie the fee goes through Integer.parseInt and back, so "050" becomes "50"; a
     * non-numeric fee throws NumberFormatException out of layout because that branch is outside
     * the try. A failed payout lookup is swallowed, and wonCoinsAmount keeps its previous value.
     */
    private void updateOpponentInfoViewsForTournament(GameData gameData,int playerWon) {
        this.opponentGainedXpTextView.setText(String.valueOf(gameData.getOpponentScore()));

        this.opponentNameTextView.setText(gameData.getOpponent().getPlayerName());
        if(playerWon ==0)
            wonCoinsAmount= String.valueOf(Integer.parseInt(gameData.getTournament().getEntryFee()));
        else if(playerWon ==2)
        try {
            wonCoinsAmount=tournamentManager.getRewardsPayout(gameData.getTournament().getEntryFee(), gameData.getPlayedTopic().slug);
        } catch (Exception e) {

        }
    }

    /**
     * Player counterpart of the method above, assigning wonCoinsAmount for a tie or a player win
     * (1). Layout calls this method before the opponent version, so a tie writes the same fee
     * twice, while a win or loss is written by at most one of the two.
     */
    private void updatePlayerInfoViewsForTournament(GameData gameData,int playerWon) {
        this.playerGainedXpTextView.setText(String.valueOf(gameData.getPlayerScore()));
        this.playerNameTextView.setText(gameData.getPlayer().getPlayerName());
        if(playerWon ==0)
            wonCoinsAmount= String.valueOf(Integer.parseInt(gameData.getTournament().getEntryFee()));
        else if(playerWon ==1)
        try {
            wonCoinsAmount=tournamentManager.getRewardsPayout(gameData.getTournament().getEntryFee(), gameData.getPlayedTopic().slug);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the amount chosen by the latest tournament layout; null if none has run or if the
     * payout lookup failed on the first run.
     */
    public String getNoOfCoinsWon(){
        return this.wonCoinsAmount;
    }

    /**
     * Regular-mode coloring. The winner's side gets green and the loser's red; a surrender, live
     * or async, counts as a loss for the side that surrendered. Any other end state, ERROR
     * included, paints both sides yellow. Only names and scores take the color here; the profile
     * ring gets it later in layout.
     */
    private void updateColors(GameData gameData, Resources resources) {
        if ((gameData.getResult().endState == Result.State.PLAYER_WON || gameData.getResult().endState == Result.State.OPPONENT_SURRENDERED || gameData.getResult().endState == Result.State.ASYNC_OPPONENT_SURRENDERED)) {
            this.playerStateColor = resources.getColor(R.color.green_primary);
            this.opponentStateColor = resources.getColor(R.color.red_primary);
        } else if (gameData.getResult().endState == Result.State.OPPONENT_WON || gameData.getResult().endState == Result.State.PLAYER_SURRENDERED || gameData.getResult().endState == Result.State.ASYNC_PLAYER_SURRENDERED) {
            this.playerStateColor = resources.getColor(R.color.red_primary);
            this.opponentStateColor = resources.getColor(R.color.green_primary);
        } else {
            this.playerStateColor = resources.getColor(R.color.yellow_primary);
            this.opponentStateColor = resources.getColor(R.color.yellow_primary);
        }

        this.playerNameTextView.setTextColor(playerStateColor);
        this.playerGainedXpTextView.setTextColor(playerStateColor);

        this.opponentNameTextView.setTextColor(opponentStateColor);
        this.opponentGainedXpTextView.setTextColor(opponentStateColor);
    }

    public int getPlayerWon(){
        return playerWon;
    }

    /**
     * Tournament counterpart of updateColors that also sets playerWon and shows the loser's title
     * and level right away. An ERROR result is settled by the network state at call time:
     * connected means a player win, otherwise an opponent win. It is public, but it reads
     * opponentCustomTitleForTournament, which only layout sets, so a call before layout passes a
     * null opponent title.
     */
    public void updateColorsAndCoins(GameData gameData, Resources resources, boolean hasCustomTitles, @Nullable String playerCustomTitle) {
        if ((gameData.getResult().endState == Result.State.PLAYER_WON || gameData.getResult().endState == Result.State.OPPONENT_SURRENDERED || gameData.getResult().endState == Result.State.ASYNC_OPPONENT_SURRENDERED)) {
            this.playerStateColor = resources.getColor(R.color.green_primary);
            this.opponentStateColor = resources.getColor(R.color.red_primary);
            updateOpponentLevelAndTitleForTournament(gameData, hasCustomTitles, opponentCustomTitleForTournament);
            // Confetti for a normal win waits one second and is scheduled only when the activity,
            // both emitters and the confetti manager are all present.
            if (activity != null && emitterLeft != null && emitterRight != null && confettiManager != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startConfetti(activity, emitterLeft, emitterRight);
                    }
                }, 1000);
            }
            playerWon=1;
        } else if (gameData.getResult().endState == Result.State.OPPONENT_WON || gameData.getResult().endState == Result.State.PLAYER_SURRENDERED || gameData.getResult().endState == Result.State.ASYNC_PLAYER_SURRENDERED) {
            this.playerStateColor = resources.getColor(R.color.red_primary);
            this.opponentStateColor = resources.getColor(R.color.green_primary);
            updatePlayerLevelAndTitleForTournament(gameData, hasCustomTitles, playerCustomTitle);
            playerWon=2;
        } else if (gameData.getResult().endState == Result.State.ERROR) {
            // Outside tournament mode an ERROR result changes neither color nor playerWon, so the
            // text colors set below are whatever values the fields already held.
            if(isTournament ) {
                if (isNetworkAvailable()) {
                    this.playerStateColor = resources.getColor(R.color.green_primary);
                    this.opponentStateColor = resources.getColor(R.color.red_primary);
                    updateOpponentLevelAndTitleForTournament(gameData, hasCustomTitles, opponentCustomTitleForTournament);
                    // Here confetti starts immediately, without the one-second delay;
                    // startConfetti itself checks only the confetti manager.
                    startConfetti(activity,emitterLeft,emitterRight);
                    playerWon=1;
                } else {
                    this.playerStateColor = resources.getColor(R.color.red_primary);
                    this.opponentStateColor = resources.getColor(R.color.green_primary);
                    updatePlayerLevelAndTitleForTournament(gameData, hasCustomTitles, playerCustomTitle);
                    playerWon=2;
                }
            }
        }else {
            this.playerStateColor = resources.getColor(R.color.yellow_primary);
            this.opponentStateColor = resources.getColor(R.color.yellow_primary);
            playerWon=0;
        }

        this.playerNameTextView.setTextColor(playerStateColor);
        this.playerGainedXpTextView.setTextColor(playerStateColor);

        this.opponentNameTextView.setTextColor(opponentStateColor);
        this.opponentGainedXpTextView.setTextColor(opponentStateColor);
    }

    /**
     * Makes the opponent's title and level visible and fills them. A custom title clears the level
     * text. Otherwise the title comes from the opponent, and the level is the translated level-x
     * text, for example with 12 as its argument; a level of 0 or less leaves the existing level
     * text. Score and name are rewritten as well.
     */
    private void updateOpponentLevelAndTitleForTournament(GameData gameData, boolean hasCustomTitles, String opponentCustomTitle) {
        opponentLevelTextView.setVisibility(View.VISIBLE);
        opponentTitleTextView.setVisibility(View.VISIBLE);
        if (hasCustomTitles) {
            this.opponentTitleTextView.setText(opponentCustomTitle);
            this.opponentLevelTextView.setText("");
        } else {
            this.opponentTitleTextView.setText(gameData.getOpponent().getTitle());
            if (gameData.getOpponentLevel() > 0) {
                this.opponentLevelTextView.setText(translationHandler.translate("[[game-ended-scene.level-x]]", gameData.getOpponentLevel()));
            }
        }

        this.opponentGainedXpTextView.setText(String.valueOf(gameData.getOpponentScore()));
        this.opponentNameTextView.setText(gameData.getOpponent().getPlayerName());
    }

    /**
     * Player counterpart that uses the level after the game. Unlike the opponent version, it
     * leaves score and name to the info method.
     */
    private void updatePlayerLevelAndTitleForTournament(GameData gameData, boolean hasCustomTitles, @Nullable String playerCustomTitle) {
        playerTitleTextView.setVisibility(View.VISIBLE);
        playerLevelTextView.setVisibility(View.VISIBLE);
        if (hasCustomTitles) {
            this.playerTitleTextView.setText(playerCustomTitle);
            this.playerLevelTextView.setText("");
        } else {
            this.playerTitleTextView.setText(gameData.getPlayer().getTitle());
            if (gameData.getPlayerLevelAfter() > 0) {
                this.playerLevelTextView.setText(translationHandler.translate("[[game-ended-scene.level-x]]", gameData.getPlayerLevelAfter()));
            }
        }
    }

    /**
     * Fades the header in, and does nothing without an AnimationHelper. In tournament mode the
     * branch follows the playerWon value from layout: the sides that got coins fade in a coin
     * layout and count a ticker up after a posted delay, then names, vs label, scores and logo
     * fade in. additionalAnimationDelay shifts only these fade-ins, not the posted count-ups or
     * the coin fade-outs.
     */
    public void animateViews() {
        if(animationHelper == null){
            return;
        }
        if (isTournament) {

            // Tie: the player's ticker is set to the entry fee directly, while the opponent's
            // counts up from 0 after 1500 ms. Both coin layouts then go back to titles and levels
            // through the BOTH branch of the fade-out method.
            if (playerWon == 0) {
                Log.i("","It is a tie");
                this.playerWinCoinCount.setCharacterList(TickerUtils.getDefaultNumberList());
                this.playerWinCoinCount.setText(gameData.getTournament().getEntryFee());
                animationHelper.fadeInViews(900, 600 + additionalAnimationDelay, playerCoinLayout);
                animationHelper.fadeInViews(900, 600 + additionalAnimationDelay, opponentCoinLayout);
                opponentWinCoinCount.setCharacterList(TickerUtils.getDefaultNumberList());
                opponentWinCoinCount.setAnimationDuration(500);
                try {
                    // If the fee does not parse, the catch prints the error, and both the count-up
                    // and the fade-out call are skipped.
                    final int rewardCoinCount = Integer.parseInt(gameData.getTournament().getEntryFee());
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // The whole loop runs within one Runnable call on the handler's
                            // thread, so the ticker gets every value in quick succession and ends
                            // on the last i reached. Amounts up to 5000 step by 2 and larger ones
                            // by 10: 100 gives 0, 2, …, 100 (51 calls), and 6000 gives 0, 10, …,
                            // 6000 (601 calls).
                            for(int i=0; i<=rewardCoinCount; ){
                                opponentWinCoinCount.setText(String.valueOf(i));
                                if(rewardCoinCount<=5000)
                                    i = i+2;
                                else
                                    i = i+10;
                            }
                        }
                    },1500);
                    fadeOutCoinLayoutAndFadeInTitleAndLevelViewForTournament(gameData, false, null, PlayerOrOpponentView.BOTH, 0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else if (playerWon == 1) {
                // Player win: the player's coin layout and ticker fade in, and the ticker counts
                // up to the payout after 1600 ms. This branch makes no fade-out call, so the
                // player's coin layout is not swapped back to title and level here.
                this.playerWinCoinCount.setCharacterList(TickerUtils.getDefaultNumberList());
                this.playerWinCoinCount.setAnimationDuration(500);
                animationHelper.fadeInViews(900, 600 + additionalAnimationDelay, playerCoinLayout, playerWinCoinCount);
                try {
                    // The payout comes from the tournament manager, keyed by entry fee and played
                    // topic slug, and must parse as an int; otherwise the exception is printed and
                    // no count-up is scheduled.
                    final int rewardCoinCount = Integer.parseInt(tournamentManager.getRewardsPayout(gameData.getTournament().getEntryFee(), gameData.getPlayedTopic().slug));
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            for(int i=0; i<=rewardCoinCount; ) {
                                playerWinCoinCount.setText(String.valueOf(i));
                                if(rewardCoinCount<=5000)
                                    i = i+2;
                                else
                                    i = i+10;
                            }
                        }
                    },1600);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (playerWon == 2) {
                // Opponent win: the opponent ticker is recolored and counts up after 1500 ms.
                // Then, through the OPPONENT branch, the coin layout fades out at 2800 and the
                // title and level fade in at 3300.
                animationHelper.fadeInViews(900, 600 + additionalAnimationDelay, opponentCoinLayout);
                try {
                    final int rewardCoinCount = Integer.parseInt(tournamentManager.getRewardsPayout(gameData.getTournament().getEntryFee(), gameData.getPlayedTopic().slug));
                    this.opponentWinCoinCount.setTextColor(HelpshiftContext.getApplicationContext().getResources().getColor(R.color.yellow_primary_lighter));
                    opponentWinCoinCount.setAnimationDuration(500);
                    opponentWinCoinCount.setCharacterList(TickerUtils.getDefaultNumberList());
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            for(int i=0; i<=rewardCoinCount; ){
                                opponentWinCoinCount.setText(String.valueOf(i));
                                if(rewardCoinCount<=5000)
                                    i = i+2;
                                else
                                    i = i+10;
                            }
                        }
                    },1500);
                    fadeOutCoinLayoutAndFadeInTitleAndLevelViewForTournament(gameData, false, null, PlayerOrOpponentView.OPPONENT, 0);
                } catch (Exception e) {
                    // A failure here is logged and skips both the count-up and the fade-out call.
                    Log.e("GameResultsPlayers", "Exception parsing reward prize from tournamentmanager");
                }
            }
            // Names and vs label use the 600 value and scores with logo use 900, so the scores
            // follow the names; titles and levels are left to the coin branches above.
            animationHelper.fadeInViews(900, 600 + additionalAnimationDelay, playerNameTextView, opponentNameTextView, vsView);
            animationHelper.fadeInViews(900, 900 + additionalAnimationDelay, playerGainedXpTextView, opponentGainedXpTextView, solvoTecLogoView);
        } else {
            // Outside tournaments, titles and levels fade in together with the names.
            animationHelper.fadeInViews(900, 600 + additionalAnimationDelay, playerNameTextView, opponentNameTextView,
                    playerTitleTextView, opponentTitleTextView,
                    playerLevelTextView, opponentLevelTextView, vsView);
            animationHelper.fadeInViews(900, 900 + additionalAnimationDelay, playerGainedXpTextView, opponentGainedXpTextView, solvoTecLogoView);
        }
    }

    /**
     * Makes the profile pictures and all text views visible at once, without animation; coin
     * layouts, tickers and Quizzy views keep their current visibility.
     */
    public void showViews(){
        this.playerProfileImage.setVisibility(View.VISIBLE);
        this.opponentProfileImage.setVisibility(View.VISIBLE);
        this.playerNameTextView.setVisibility(View.VISIBLE);
        this.playerGainedXpTextView.setVisibility(View.VISIBLE);
        this.playerTitleTextView.setVisibility(View.VISIBLE);
        this.playerLevelTextView.setVisibility(View.VISIBLE);
        this.opponentNameTextView.setVisibility(View.VISIBLE);
        this.opponentGainedXpTextView.setVisibility(View.VISIBLE);
        this.opponentTitleTextView.setVisibility(View.VISIBLE);
        this.opponentLevelTextView.setVisibility(View.VISIBLE);
        this.vsView.setVisibility(View.VISIBLE);
        this.solvoTecLogoView.setVisibility(View.VISIBLE);

    }

    /**
     * Picks the player's title and level text by priority. Custom titles come first and clear the
     * level. Otherwise, placeholder topic images switch the title to the location string with an
     * empty level. Otherwise the real title shows, with the echelon text in quick play or the
     * level after the game when it is positive. Score and name are written in every case.
     */
    private void updatePlayerInfoViews(GameData gameData, boolean topicsHavePlaceholderImages, boolean hasCustomTitles,
                                       @Nullable String playerCustomTitle) {
        if (hasCustomTitles) {
            this.playerTitleTextView.setText(playerCustomTitle);
            this.playerLevelTextView.setText("");
        } else {
            if (topicsHavePlaceholderImages) {
                this.playerTitleTextView.setText(gameData.getPlayer().getLocationStringForCard());
                this.playerLevelTextView.setText("");
            } else {
                this.playerTitleTextView.setText(gameData.getPlayer().getTitle());
                // Quick play also writes the opponent's echelon text here. updateOpponentInfoViews
                // runs afterwards in layout, so a positive opponent level there replaces that
                // text.
                if(isQuickPlay){
                    this.playerLevelTextView.setText(translationHandler.translate("[[echelon-result]]", gameData.getPlayer().getUlp()));
                    this.opponentLevelTextView.setText(translationHandler.translate("[[echelon-result]]", gameData.getOpponent().getUlp()));

                }else {
                    if (gameData.getPlayerLevelAfter() > 0) {
                        this.playerLevelTextView.setText(translationHandler.translate("[[game-ended-scene.level-x]]", gameData.getPlayerLevelAfter()));
                    }
                }
            }
        }

        this.playerGainedXpTextView.setText(String.valueOf(gameData.getPlayerScore()));
        this.playerNameTextView.setText(gameData.getPlayer().getPlayerName());
    }

    /**
     * Opponent counterpart with the same priority but no quick-play case. It shows
     * getOpponentLevel, and a level of 0 or less leaves the level text unchanged.
     */
    private void updateOpponentInfoViews(GameData gameData, boolean topicsHavePlaceholderImages, boolean hasCustomTitles,
                                         @Nullable String opponentCustomTitle) {
        if (hasCustomTitles) {
            this.opponentTitleTextView.setText(opponentCustomTitle);
            this.opponentLevelTextView.setText("");
        } else {
            if (topicsHavePlaceholderImages) {
                this.opponentTitleTextView.setText(gameData.getOpponent().getLocationStringForCard());
                this.opponentLevelTextView.setText("");
            } else {
                this.opponentTitleTextView.setText(gameData.getOpponent().getTitle());
                if (gameData.getOpponentLevel() > 0) {
                    this.opponentLevelTextView.setText(translationHandler.translate("[[game-ended-scene.level-x]]", gameData.getOpponentLevel()));
                }
            }
        }

        this.opponentGainedXpTextView.setText(String.valueOf(gameData.getOpponentScore()));
        this.opponentNameTextView.setText(gameData.getOpponent().getPlayerName());
    }

    public void setGameDataForRank(GameData gameData) {
        this.gameDataForRank = gameData;

    }

    /**
     * True only when an active network exists and is connected or connecting, read through the
     * Helpshift application context; updateColorsAndCoins uses it to settle ERROR results.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) HelpshiftContext.getApplicationContext().getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Selects which side the fade-out method switches from the coin layout back to title and
     * level.
     */
    public enum PlayerOrOpponentView{
        PLAYER,
        OPPONENT,
        BOTH
    }

    /**
     * Writes title and level for the chosen side, then fades its coin layout out and its title and
     * level in. A custom title clears the level. Otherwise, in every branch, the level label is
     * written only when the player's level after the game is positive. The fade-outs pass 400 and
     * the fade-ins 500 as the first value, and each branch uses fixed delays: opponent 2800/3300,
     * both 3700/4100.
     */
    public void fadeOutCoinLayoutAndFadeInTitleAndLevelViewForTournament(GameData gameData,boolean hasCustomTitles,@Nullable String customTitle,PlayerOrOpponentView view, int fadeIntervals){
        if(animationHelper == null){
            return;
        }
        if(view.equals(PlayerOrOpponentView.PLAYER)){
            if (hasCustomTitles) {
                this.playerTitleTextView.setText(customTitle);
                this.playerLevelTextView.setText("");
            } else {
                this.playerTitleTextView.setText(gameData.getPlayer().getTitle());
                if (gameData.getPlayerLevelAfter() > 0) {
                    this.playerLevelTextView.setText(translationHandler.translate("[[game-ended-scene.level-x]]", gameData.getPlayerLevelAfter()));
                }
            }
            // Only whether fadeIntervals is zero matters: 0 gives 300/700, and any other value,
            // for example 3, gives the later 700/1200.
            if(fadeIntervals ==0){
                animationHelper.fadeOutViews(400,300, playerCoinLayout);
                animationHelper.fadeInViews(500,700,playerTitleTextView,playerLevelTextView);
            }else{
                animationHelper.fadeOutViews(400,700, playerCoinLayout);
                animationHelper.fadeInViews(500,1200,playerTitleTextView,playerLevelTextView);
            }

        }else if(view.equals(PlayerOrOpponentView.OPPONENT)){
            if (hasCustomTitles) {
                this.opponentTitleTextView.setText(customTitle);
                this.opponentLevelTextView.setText("");
            } else {
                this.opponentTitleTextView.setText(gameData.getOpponent().getTitle());
                if (gameData.getPlayerLevelAfter() > 0) {
                    this.opponentLevelTextView.setText(translationHandler.translate("[[game-ended-scene.level-x]]", gameData.getOpponentLevel()));
                }
            }
            animationHelper.fadeOutViews(400,2800, opponentCoinLayout);
            animationHelper.fadeInViews(500,3300,opponentTitleTextView,opponentLevelTextView);


        }else if(view.equals(PlayerOrOpponentView.BOTH)){
            // With custom titles, both sides receive the same customTitle text.
            if (hasCustomTitles) {
                this.opponentTitleTextView.setText(customTitle);
                this.opponentLevelTextView.setText("");
                this.playerTitleTextView.setText(customTitle);
                this.playerLevelTextView.setText("");
            } else {
                this.opponentTitleTextView.setText(gameData.getOpponent().getTitle());
                this.playerTitleTextView.setText(gameData.getPlayer().getTitle());
                if (gameData.getPlayerLevelAfter() > 0) {
                    this.opponentLevelTextView.setText(translationHandler.translate("[[game-ended-scene.level-x]]", gameData.getOpponentLevel()));
                    this.playerLevelTextView.setText(translationHandler.translate("[[game-ended-scene.level-x]]", gameData.getPlayerLevelAfter()));
                }
            }
            animationHelper.fadeOutViews(400,3700, opponentCoinLayout,playerCoinLayout );
            animationHelper.fadeInViews(500,4100,opponentTitleTextView,opponentLevelTextView,playerTitleTextView,playerLevelTextView);
        }
    }

    /**
     * Starts a white burst on the left emitter and a purple one on the right, and schedules
     * stopConfetti after 4000 ms. It keeps both systems in the fields, replacing those from any
     * earlier call. Without a confetti manager nothing happens.
     */
    private void startConfetti(Activity activity,View emitterLeft,View emitterRight) {
        if(confettiManager!=null) {
            confettiLeft = confettiManager.show(activity, emitterLeft, ConfettiManager.Color.WHITE, 180);
            confettiRight = confettiManager.show(activity, emitterRight, ConfettiManager.Color.PURPLE, 240);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopConfetti();
                }
            }, 4000);
        }
    }

    /**
     * The null checks let this run before any confetti was started, for example when the screen
     * closes early.
     */
    public void stopConfetti() {
        if (confettiLeft != null) {
            confettiLeft.stopEmitting();
        }
        if (confettiRight != null) {
            confettiRight.stopEmitting();
        }
    }
}
