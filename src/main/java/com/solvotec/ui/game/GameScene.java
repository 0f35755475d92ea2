/*
 * Runs one match as a sequence of fragments driven by gameSceneHandler. The loading fragment shows
 * while an opponent is sought. The match-up fragment follows once showMatchScene stores the
 * GameSetup, then the match fragment, which prepareMatchScene fills before the handler starts
 * rounds. Each fragment registers its adapter through a callback and clears it when removed; every
 * forwarding method skips a null adapter, so events arriving between fragments reach no fragment.
 * Without an injected handler, onCreate stops early and onStart shows the error fragment. The
 * tournament and quick-play flags must be set before the match-up fragment is created, because it
 * copies them.
 */
package com.solvotec.ui.game;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.ViewGroup;

import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.ModuleBroker;
import com.solvotec.ui.R;
import com.solvotec.ui.ads.AdHandler;
import com.solvotec.ui.ads.InterstitialAdPresenter;
import com.solvotec.ui.core.base.BaseLibGdxActivity;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.game.entity.GameSetup;
import com.solvotec.ui.game.entity.PreMatchEvent;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.game.fragment.MatchErrorAdapter;
import com.solvotec.ui.game.fragment.MatchErrorHandler;
import com.solvotec.ui.game.fragment.MatchErrorScene;
import com.solvotec.ui.game.fragment.MatchLoadingAdapter;
import com.solvotec.ui.game.fragment.MatchLoadingHandler;
import com.solvotec.ui.game.fragment.MatchLoadingScene;
import com.solvotec.ui.game.fragment.MatchScene;
import com.solvotec.ui.game.fragment.MatchSceneAdapter;
import com.solvotec.ui.game.fragment.MatchSceneHandler;
import com.solvotec.ui.game.fragment.MatchupScene;
import com.solvotec.ui.game.fragment.MatchupSceneAdapter;
import com.solvotec.ui.game.fragment.MatchupSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.AnswerButton;

import java.util.ArrayList;

import javax.inject.Inject;

import app.events.ConsumableType;
import app.events.MapPin;
import app.events.MapScene;

/**
 * Activity that hosts a match against another player. It swaps the loading, match-up, match and
 * error fragments, passes their callbacks on to gameSceneHandler, and passes the handler's round
 * events on to the match fragment. Behind the fragments, the libGDX map pops in the handler's pins
 * while an opponent is looked for.
 */
public class GameScene extends BaseLibGdxActivity implements GameSceneAdapter, MatchLoadingHandler, MatchupSceneHandler,
        MatchSceneHandler, MatchErrorHandler, BannerAdHolder, IRoutable {

    /**
     * Log tag for fragment transactions that fail.
     */
    private static final String TAG = GameScene.class.getSimpleName();

    /**
     * The fragment tags, one for each fragment the game shows.
     */
    private static final String LOADING_SCENE = "LOADING_SCENE";
    private static final String MATCHUP_SCENE = "MATCHUP_SCENE";
    private static final String MATCH_SCENE = "MATCH_SCENE";
    private static final String ERROR_SCENE = "ERROR_SCENE";

    /**
     * Filled by GameScene$$InjectAdapter; only gameSceneHandler is checked for null in the
     * lifecycle methods, the others are used without a check.
     */
    @Inject GameSceneHandler gameSceneHandler;
    @Inject AudioPlayer audioPlayer;
    @Inject AdvertisementManager advertisementManager;
    @Inject TournamentManager tournamentManager;

    /**
     * Each is set when its fragment reports ready and cleared when the fragment goes away or the
     * activity is destroyed; null means events for that fragment are skipped.
     */
    private MatchLoadingAdapter matchLoadingAdapter;
    private MatchupSceneAdapter matchupSceneAdapter;
    private MatchSceneAdapter matchSceneAdapter;

    /**
     * Set by the handler once both players are known; the match-up and match fragments read it.
     */
    private GameSetup gameSetup;
    /**
     * Copied into MatchupScene when it is created and passed to the match fragment's topic and
     * round start.
     */
    private boolean isTournament;
    private boolean isQuickPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_game);
        // The map view is built before the handler check, so it exists even on the error path; it
        // starts with no pins and gets them in onAnimationEvent. pvLibGdx and config come from
        // BaseLibGdxActivity.
        pvLibGdx = new MapScene(new ArrayList<MapPin>(), this, true, true);
        ((ViewGroup) findViewById(R.id.map_container)).addView(initializeForView(pvLibGdx, config));
        // Without a handler nothing is started here; onStart then shows the error fragment.
        if (gameSceneHandler == null) {
            return;
        }
        // The activity is handed over before onCreateScene, so the handler can already call back
        // into it during that call.
        gameSceneHandler.setActivity(this);
        gameSceneHandler.onCreateScene(this, getIntent().getExtras(), savedInstanceState);
        // A recreated scene is finished by the handler with the stored result.
        if (!isFinishing()) {
            // On a fresh start the loading fragment comes first; after recreation the tag check
            // keeps a restored one.
            switchBetweenFragments(LOADING_SCENE);
        }
    }

    @Override
    public Object[] getModules() {
        // The Application must implement ModuleBroker, or this cast throws ClassCastException.
        return ((ModuleBroker) getApplication()).getActivityModule(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (gameSceneHandler == null) {
            // Reached when injection left no handler; the error fragment's retry then does
            // nothing.
            switchBetweenFragments(ERROR_SCENE);
        } else {
            gameSceneHandler.onStartScene();
        }
    }

    /**
     * An ad shown over the game stops the activity too; only leaving the game counts as
     * minimizing it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (gameSceneHandler != null) {
            // Minimizing is reported before onStopScene, so the handler sees it while the scene
            // still counts as running.
            if (!gameSceneHandler.ignoreStopEvent()) {
                gameSceneHandler.onPlayerMinimizedGame();
            }
            gameSceneHandler.onStopScene();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapters are cleared before the handler's teardown, so any late handler callback
        // skips the destroyed fragments.
        nullifySceneAdapters();
        if (gameSceneHandler != null) {
            gameSceneHandler.onDestroyScene();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (gameSceneHandler != null) {
            gameSceneHandler.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (gameSceneHandler != null) {
            gameSceneHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back asks the shown fragment to cancel, which asks the player to surrender once the match
     * runs.
     */
    @Override
    public void onBackPressed() {
        // The match fragment wins over the match-up fragment, which wins over the handler's
        // cancel; the loading fragment is not asked.
        if (matchSceneAdapter != null) {
            matchSceneAdapter.backButtonPressed();
        } else if (matchupSceneAdapter != null) {
            matchupSceneAdapter.backButtonPressed();
        } else if (gameSceneHandler != null) {
            gameSceneHandler.onPlayerRequestingCancel();
        } else {
            // Only reached with no registered match or match-up fragment and no handler, as on the
            // error path.
            super.onBackPressed();
        }
    }

    /**
     * Each tag names one fragment; a fragment already shown under the tag is kept.
     */
    private void switchBetweenFragments(String tag) {
        // Stops a second fragment being added for the same tag, such as when onPreMatchReady and
        // onMatchUpAnimationEnd both ask for the match fragment.
        if (getFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        Fragment fragment;
        switch (tag) {
            case MATCHUP_SCENE:
                MatchupScene matchupScene = new MatchupScene();
                // The flags are copied now, so later calls to setTournament or setIsQuickPlay do
                // not reach a match-up fragment already shown.
                matchupScene.setTournament(isTournament);
                matchupScene.setQuickPlay(isQuickPlay);
                fragment = matchupScene;
                break;
            case MATCH_SCENE:
                fragment = new MatchScene();
                break;
            case ERROR_SCENE:
                fragment = new MatchErrorScene();
                break;
            // Covers LOADING_SCENE and any unknown tag.
            default:
                fragment = new MatchLoadingScene();
                break;
        }
        try {
            // commitAllowingStateLoss lets a switch after onSaveInstanceState go through, at the
            // cost of that switch not being kept if the activity is recreated.
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, tag)
                    .commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            // A transaction on a destroyed activity still throws; the switch is then skipped and
            // only logged.
            Log.e(TAG, "Trying to switch game fragments in an illegal state", e);
        }
    }

    // GameSceneAdapter

    @Override
    public void onAnimationEvent(PreMatchEvent event) {
        // Only FINDING_OPPONENT starts the map, with the pins it carries and sound that follows
        // the effects setting.
        if (event == PreMatchEvent.FINDING_OPPONENT) {
            pvLibGdx.setSoundEnabled(audioPlayer.isSfxOn());
            pvLibGdx.resumeAnimation(event.getData().mapPins);
        }
        // The handler's pending event is consumed and shown, not the one passed in, and only while
        // the loading fragment is attached and ready; otherwise onMatchLoadingAdapterReady picks
        // it up later.
        if (PreMatchEvent.isForLoadingScene(event) && matchLoadingAdapter != null && matchLoadingAdapter.isReadyForAnimation()) {
            matchLoadingAdapter.onStateChange(gameSceneHandler.consumePreMatchEvent());
            gameSceneHandler.onPreMatchSceneProcessed();
        }
    }

    @Override
    public void showMatchScene(GameSetup gameSetup) {
        // Stored before the switch, because onMatchUpSceneReady and prepareMatchScene read it once
        // their fragments are up.
        this.gameSetup = gameSetup;
        pvLibGdx.pauseAnimation();
        switchBetweenFragments(MATCHUP_SCENE);
    }

    @Override
    public void startRound(int roundIndex, long timeInMillis, boolean isQuiz, boolean useRotation, boolean ignoreFaceProgress) {
        if (matchSceneAdapter != null) {
            // With numberOfRounds 5, roundIndex 5 passes true and roundIndex 4 passes false;
            // without a setup the flag is always false.
            matchSceneAdapter.beginRound(roundIndex, timeInMillis, gameSetup != null && roundIndex >= gameSetup.numberOfRounds,
                    isTournament);
        }
    }

    @Override
    public void showQuestion(QuestionUi question) {
        if (matchSceneAdapter != null) {
            matchSceneAdapter.showQuestion(question);
        }
    }

    @Override
    public void showAnswers() {
        if (matchSceneAdapter != null) {
            matchSceneAdapter.showAnswers();
        }
    }

    @Override
    public void answerPeriodStarted() {
        if (matchSceneAdapter != null) {
            matchSceneAdapter.answerPeriodStarted();
        }
    }

    @Override
    public void answerPeriodEnded() {
        if (matchSceneAdapter != null) {
            matchSceneAdapter.answerPeriodEnded();
        }
    }

    /**
     * The answer is the index of the button the player chose, or null when time ran out.
     */
    @Override
    public void setPlayerResult(boolean won, int score, Integer answer) {
        if (matchSceneAdapter != null) {
            // The score updates even on a timeout: won true, score 300 and answer 2 set the score
            // to 300 and mark button 2 CORRECT, while answer null only sets the score.
            matchSceneAdapter.setPlayerScore(score);
            if (answer != null) {
                matchSceneAdapter.setPlayerAnswerButtonIndicator(answer, indicatorFor(won));
            }
        }
    }

    @Override
    public void setOpponentResult(boolean won, int score, Integer answer) {
        if (matchSceneAdapter != null) {
            // Same handling as setPlayerResult, on the opponent's side of the fragment.
            matchSceneAdapter.setOpponentScore(score);
            if (answer != null) {
                matchSceneAdapter.setOpponentAnswerButtonIndicator(answer, indicatorFor(won));
            }
        }
    }

    /**
     * true maps to CORRECT and false to WRONG; no other status comes from here.
     */
    private static AnswerButton.IndicatorStatus indicatorFor(boolean correct) {
        return correct ? AnswerButton.IndicatorStatus.CORRECT : AnswerButton.IndicatorStatus.WRONG;
    }

    @Override
    public void showCorrectAnswer(int correctAnswerIndex) {
        if (matchSceneAdapter != null) {
            matchSceneAdapter.showCorrectAnswer(correctAnswerIndex);
        }
    }

    @Override
    public void matchEnded(Result.State result) {
        if (matchSceneAdapter != null) {
            matchSceneAdapter.matchEnded(result);
        }
    }

    @Override
    public void stopParticleEmission() {
        if (matchSceneAdapter != null) {
            matchSceneAdapter.stopParticleEmission();
        }
    }

    @Override
    public void setTournament(boolean tournamentStatus) {
        isTournament = tournamentStatus;
    }

    @Override
    public boolean getTournamentStatus() {
        return isTournament;
    }

    @Override
    public void setIsQuickPlay(boolean value) {
        isQuickPlay = value;
    }

    @Override
    public void finishGameWithResult(int result, Intent intent) {
        // The result code and intent are set before finish so the caller receives them.
        setResult(result, intent);
        finish();
    }

    @Override
    public void shutdownGameScene() {
        finish();
    }

    @Override
    public void turnOffMusic() {
        audioPlayer.stopBackgroundMusic();
    }

    @Override
    public Activity getGameActivity() {
        return this;
    }

    @Override
    public void nullifySceneAdapters() {
        // Also called from onDestroy; every forwarding method then skips its fragment.
        matchLoadingAdapter = null;
        matchupSceneAdapter = null;
        matchSceneAdapter = null;
    }

    @Override
    public int getTotalConsumableusageCount() {
        // Counts come from the match fragment; without one, 0 is reported.
        return matchSceneAdapter != null ? matchSceneAdapter.getTotalConsumableUsageCount() : 0;
    }

    @Override
    public int getTotalGemsSpentForTwoPicksConsumable() {
        return matchSceneAdapter != null ? matchSceneAdapter.getTotalGemsSpentForTwoPicksConsumable() : 0;
    }

    @Override
    public int getTotalGemsSpentForFiftyConsumable() {
        return matchSceneAdapter != null ? matchSceneAdapter.getTotalGemsSpentForFiftyConsumable() : 0;
    }

    @Override
    public void debugMode(boolean enabled) {
    }

    // InterstitialAdPresenter: the ad type and placement are the ones of the end of a match.

    @Override
    public void loadAdUsingHandler(AdHandler adHandler) throws Exception {
        advertisementManager.advertising.load("interstitial", "PVP_END_GAME", null);
    }

    @Override
    public boolean adIsReady() {
        // Checks for a missing manager first, and showLoadedAd relies on this check before
        // touching the manager.
        return advertisementManager != null && advertisementManager.isAdReady("interstitial", "PVP_END_GAME", null);
    }

    @Override
    public void showLoadedAd(@NonNull InterstitialAdPresenter.Callback callback) {
        if (adIsReady()) {
            // The callback is set before show so it is in place when the ad reports back; when no
            // ad is ready the callback is not registered at all.
            advertisementManager.setInterstitialCallback(callback);
            advertisementManager.advertising.show("interstitial", "PVP_END_GAME", null);
        }
    }

    /**
     * The interstitials are held by AdvertisementManager, which outlives the scene.
     */
    @Override
    public void destroyInterstitialAd() {
    }

    /**
     * The game shows no banner.
     */
    @Override
    public void destroyMoPubAdBannerView() {
    }

    // MatchLoadingHandler

    @Override
    public void setTimeWaitedForChallengeOpponent(long delay) {
        gameSceneHandler.setTimeWaitedForChallengeOpponent(delay);
    }

    @Override
    public void onStartGameClick() {
        // The loading fragment's start button and the match-up fragment's onStartNow both lead to
        // the handler's onStartNow.
        gameSceneHandler.onStartNow();
    }

    /**
     * An event that came while the loading fragment was not ready is shown now.
     */
    @Override
    public void onMatchLoadingAdapterReady(MatchLoadingAdapter adapter) {
        matchLoadingAdapter = adapter;
        // Buff info is shown as soon as the fragment is ready, before any pending event.
        adapter.showEquippedBuffInfo(gameSceneHandler.getEquippedQuizzyAndBuff());
        PreMatchEvent pending = gameSceneHandler.consumePreMatchEvent();
        // Only a loading-scene event is shown and reported processed; events that come later are
        // delivered by onAnimationEvent.
        if (PreMatchEvent.isForLoadingScene(pending)) {
            adapter.onStateChange(pending);
            gameSceneHandler.onPreMatchSceneProcessed();
        }
    }

    // MatchupSceneHandler

    @Override
    public void onMatchUpSceneReady(MatchupSceneAdapter animationAdapter) {
        matchupSceneAdapter = animationAdapter;
        // The match-up fragment has replaced the loading one, so loading events stop being
        // forwarded.
        matchLoadingAdapter = null;
        // Without a setup the match-up fragment gets no player, opponent or topic.
        if (gameSetup != null) {
            animationAdapter.setMatchData(gameSetup.player, gameSetup.opponent, gameSetup.topic);
        }
        // The handler is told only after the data is set, so it goes on with a filled fragment.
        gameSceneHandler.onMatchUpSceneReady();
    }

    @Override
    public void onPreMatchReady() {
        // onPreMatchReady and onMatchUpAnimationEnd both lead here; the tag check keeps a single
        // match fragment.
        switchBetweenFragments(MATCH_SCENE);
    }

    @Override
    public void onMatchUpAnimationEnd() {
        switchBetweenFragments(MATCH_SCENE);
    }

    @Override
    public void onRemovePreMatch() {
        // Back presses then go to the handler's cancel request unless a match fragment is
        // registered.
        matchupSceneAdapter = null;
    }

    @Override
    public void onPreMatchUserWant2Cancel() {
        gameSceneHandler.onPlayerRequestingCancel();
    }

    @Override
    public void onStartNow() {
        gameSceneHandler.onStartNow();
    }

    @Override
    public String getTopicSlug() {
        return gameSceneHandler.getTopicSlug();
    }

    @Override
    public boolean shouldShowRank() {
        return gameSceneHandler.shouldShowRank();
    }

    @Override
    public int getPlayerTournamentCoins() {
        return gameSceneHandler.getPlayerTournamentCoins();
    }

    @Override
    public String getEntryFee() {
        return gameSceneHandler.getEntryFee();
    }

    @Override
    public void setPlayerTournamentCoinsToWallet(String deductedCoins) {
        gameSceneHandler.setPlayerTournamentCoinsToWallet(deductedCoins);
    }

    @Override
    public String getTournamentTitle(String topicSlug, String locale) {
        // The title comes from TournamentManager directly, not through the handler.
        return tournamentManager.getTournamentEventTitleByLocale(topicSlug, locale);
    }

    // MatchSceneHandler

    @Override
    public void onAddMatch(MatchSceneAdapter matchSceneAdapter) {
        // Registered before prepareMatchScene, which uses it without a null check.
        this.matchSceneAdapter = matchSceneAdapter;
    }

    @Override
    public void onRemoveMatch() {
        matchSceneAdapter = null;
    }

    /**
     * The match fragment's views exist from here on: the players, topic and consumables are set
     * before the handler starts the rounds.
     */
    @Override
    public void prepareMatchScene() {
        // Each of the three consumable types gets its per-game limit, start price and price
        // increment from the setup.
        if (gameSetup != null) {
            matchSceneAdapter.setPlayer(gameSetup.player);
            matchSceneAdapter.setOpponent(gameSetup.opponent);
            matchSceneAdapter.setTopic(gameSetup.topic, isTournament);
            matchSceneAdapter.setMaxScore(gameSetup.maxScore);
            matchSceneAdapter.setNumberOfRounds(gameSetup.numberOfRounds);
            matchSceneAdapter.setConsumableDataByType(ConsumableType.CONSUMABLE_FIFTY_FIFTY, gameSetup.fiftyFiftyLimitPerGame,
                    gameSetup.fiftyFiftyStartPricePoint, gameSetup.fiftyFiftyIncrementValue);
            matchSceneAdapter.setConsumableDataByType(ConsumableType.CONSUMABLE_TWO_CHOICE, gameSetup.doubleChoiceLimitPerGame,
                    gameSetup.doubleChoiceStartPricePoint, gameSetup.doubleChoiceIncrementValue);
            matchSceneAdapter.setConsumableDataByType(ConsumableType.CONSUMABLE_RIGHT_ANSWER, gameSetup.rightAnswerLimitPerGame,
                    gameSetup.rightAnswerStartPricePoint, gameSetup.rightAnswerIncrementValue);
        }
        // Auto-play and buff data are set even without a setup.
        matchSceneAdapter.setIsAutoPlayEnabled(gameSceneHandler.isAutoPlayEnabled());
        matchSceneAdapter.setBuffConsumableData(gameSceneHandler.getEquippedQuizzyAndBuff());
        // Called last, so the handler begins the rounds only once the fragment holds all its data.
        gameSceneHandler.onMatchScenePrepared();
    }

    @Override
    public void onMatchUserWant2Cancel() {
        gameSceneHandler.onPlayerRequestingCancel();
    }

    @Override
    public void onPlayerAnswered(Object questionId, Object answerId, long answeredMillis, int buttonId) {
        gameSceneHandler.onPlayerAnswered(questionId, answerId, answeredMillis, buttonId);
    }

    @Override
    public void withdrawBuffConsumable() {
        gameSceneHandler.withdrawBuffConsumable();
    }

    @Override
    public Long getFiftyFiftyConsumablesOwned() {
        return gameSceneHandler.getFiftyFiftyConsumablesOwned();
    }

    @Override
    public Long getTwoPicksConsumablesOwned() {
        return gameSceneHandler.getTwoPicksConsumablesOwned();
    }

    @Override
    public Long getRightAnswerConsumablesOwned() {
        return gameSceneHandler.getRightAnswerConsumablesOwned();
    }

    @Override
    public boolean isTournament() {
        return isTournament;
    }

    @Override
    public int getGemsOwned() {
        return gameSceneHandler.getGemsOwned();
    }

    @Override
    public void updateWalletStatusToServer(String itemName, int usedOn) {
        gameSceneHandler.updateWalletStatusToServer(itemName, usedOn);
    }

    @Override
    public boolean isInitialAsyncGame() {
        return gameSceneHandler.isInitialAsyncGame();
    }

    @Override
    public boolean isConsumablesEnabled() {
        return gameSceneHandler.isConsumablesEnabled();
    }

    @Override
    public void trackOnConsumablesClicked(String consumableName, String eventCategory, String action, String label,
                                          String screenName, String matchID) {
        gameSceneHandler.trackOnConsumablesClicked(consumableName, eventCategory, action, label, screenName, matchID);
    }

    @Override
    public void trackCurrencySpentForConsumables(int gemsSpent, String itemName) {
        // Forwards to the handler's gem-spending tracker under that method's own name.
        gameSceneHandler.tackGemsSpentForConsumables(gemsSpent, itemName);
    }

    @Override
    public String getPlayerLocale() {
        return gameSceneHandler.getPlayerLocale();
    }

    // MatchErrorHandler

    @Override
    public void onErrorSceneReady(MatchErrorAdapter matchErrorAdapter) {
        // The flag is true only when a handler exists, the same case in which onTryAgainClicked
        // can act.
        matchErrorAdapter.setError("[[generic.error-message-oops]]", "[[generic.error-title]]", gameSceneHandler != null);
    }

    @Override
    public void onTryAgainClicked() {
        if (gameSceneHandler != null) {
            gameSceneHandler.onTryAgainClicked();
            // The handler restarts first, then the loading fragment returns; the tag check skips
            // the switch if one is already shown.
            switchBetweenFragments(LOADING_SCENE);
        }
    }

    @Override
    public void onCloseClick() {
        // Closes without setting a result, so the caller receives RESULT_CANCELED unless a result
        // was set earlier.
        finish();
    }
}
