/*
 * Drives the end-of-game results screen. It takes the match data from the scene arguments, or
 * fetches it when the game is opened from history, and pushes XP, level, topic progress, quest and
 * ranking data into the scene adapter. initScene must run first, since it stores the scene, the
 * CompositeSubscription and the game path that later calls use. onChildFragmentReady counts down
 * the child views, then subscribes to live game updates and shows results. Async loads are
 * observed on the injected scheduler and cancelled in onDestroyScene; the other callbacks route
 * user actions to navigation, sharing, chat, reporting and the interstitial ad.
 */
package com.solvotec.logic.endgame;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solvotec.logic.DataFactory;
import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.ads.entities.AdContextPlacement;
import com.solvotec.logic.ads.entities.AdUnitType;
import app.events.InterstitialPresentationHandler;
import com.solvotec.logic.chat.ChatTracker;
import com.solvotec.logic.play.PlayTopicHandler;
import com.solvotec.logic.quests.QuestManager;
import com.solvotec.logic.report.ReportHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.router.TrackingRouterWrapper;
import com.solvotec.logic.share.ShareObject;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.share.ShareGameObject;
import com.solvotec.logic.topics.TopicQualifyPreferences;
import com.solvotec.service.model.chat.api.ChatService;
import com.solvotec.service.model.game.XPCalculator;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.quest.Quest;
import com.solvotec.service.model.quest.QuestResponse;
import com.solvotec.service.model.quest.QuestService;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.api.reponse.LeaderboardResponse;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.ads.InterstitialAdPresenter;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.topic.entity.TopicType;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.endgame.GameEndedScene;
import com.solvotec.ui.endgame.GameEndedSceneAdapter;
import com.solvotec.ui.endgame.GameEndedSceneHandler;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.MatchXP;
import com.solvotec.ui.endgame.entity.MysteryboxParcelable;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.levelup.LevelupPopupScene;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.topic.PlayTopicScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.quests.QuestData;
import com.solvotec.ui.quests.QuestRewardClaimer;
import com.solvotec.ui.rankings.RankingsTabScene;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.tv.FillQualifyInfoScene;
import com.solvotec.ui.widget.score.Score;

import csdk.gluads.IAdvertising;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import app.events.BoxReward;
import app.events.ChatMessage;
import app.events.ItemSourceEvent;
import app.events.Leaderboard;
import app.events.MysteryBoxEntry;
import app.events.PlayerScore;
import app.events.Topic;
import app.events.TopicKind;

import retrofit.client.Response;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public class GameEndedHandler implements GameEndedSceneHandler {
  private static final String LOG_TAG = GameEndedHandler.class.getSimpleName();
  private final LevelCalculator levelCalculator;
  private final TopicsManager topicsManager;
  private final EntityConverter entityConverter;
  private final TrackingRouterWrapper router;
  private final AdvertisementManager advertisementManager;
  private final ReportHelper reportHelper;
  private final TopicQualifyPreferences topicQualifyPreferences;

  private final InterstitialPresentationHandler interstitialAdHelper;
  private final FeatureAccessHelper featureAccessHelper;
  private final QuestService questService;
  private final DataFactory dataFactory;
  private final QuestManager questManager;
  private final QuestRewardClaimer questRewardClaimer;
  private final MysteryBoxManager mysteryBoxManager;

  /**
   * Entry point from the scene. The cast requires the scene object to be a GameEndedSceneAdapter,
   * otherwise a ClassCastException is thrown before any state is set.
   */
  @Override public void onCreateScene(Object scene, Bundle arguments) {
    initScene((GameEndedSceneAdapter) scene, arguments);
  }

  private final TrackingNavigationInfo trackingNavigationInfo;
  private final QuizzyStaticConfigManager quizzyConfigManager;
  /**
   * An Android Handler bound to the looper of the thread that constructs this object. It schedules
   * the delayed results animation, and onDestroyScene clears all its pending callbacks.
   */
  private Handler handler;

  protected GameEndedSceneAdapter scene;
  private String gameId;
  protected String playerId;
  protected GameData gameData;
  /**
   * True when the arguments mark the game as opened from history. It prevents the live update
   * subscription and the topic progress load.
   */
  private boolean comingFromHistory = false;
  /**
   * Quick-play games skip topic progress and topic rankings, use a fixed ad context, and pass the
   * child-fragment countdown on every call.
   */
  boolean isQuickPlay;
  /**
   * Relative game path built in initScene from playerId and gameId; the share actions append a
   * question id and a topic query to it.
   */
  private String gamePath;
  /**
   * Assigned only when an end-game interstitial configuration is cached; the back and close
   * handlers check it before showing the ad.
   */
  private IAdvertising interstitialAd;
  /**
   * The live game-update subscription is kept apart from subscriptions so onChildFragmentReady can
   * tell whether it already subscribed. onDestroyScene nulls it after unsubscribing.
   */
  private Subscription dataSubscription;
  /**
   * Per-scope leaderboard results. Null means still loading, an empty list means the load failed,
   * and publishing waits until every required scope is non-null.
   */
  private List<RankingData> followingRankings;
  private List<RankingData> countryRankings;
  private List<RankingData> globalRankings;
  private final Bundler bundler;
  /**
   * Decides whether the results views are animated in or shown at once. It is false when the
   * rematch flag is missing or true.
   */
  private boolean animateResultsOnReady;
  private PlayerManager playerManager;
  private GameEndedManager gameEndedManager;
  private GameEndedPopupManager popupManager;
  private ShareHelper shareHelper;
  private Scheduler scheduler;
  private final ChatService chatService;
  private final ChatTracker chatTracker;
  private final AbManager abManager;
  private final PEngineManager gcsManager;
  /**
   * Collects the quest, history, topic-progress and leaderboard subscriptions; it is created in
   * initScene and unsubscribed in onDestroyScene.
   */
  CompositeSubscription subscriptions;

  /**
   * playerId is read from the player manager once, here. The injected Router must be a
   * TrackingRouterWrapper or the cast throws. The Handler is created on the constructing thread,
   * which must have a Looper.
   */
  @Inject public GameEndedHandler(Router router, PlayerManager playerManager,
      LevelCalculator levelCalculator, ReportHelper reportHelper, TopicsManager topicsManager,
      EntityConverter entityConverter, @MainScheduler Scheduler scheduler,
      GameEndedManager gameEndedManager, Bundler bundler, ShareHelper shareHelper,
      GameEndedPopupManager popupManager, TrackingNavigationInfo trackingNavigationInfo,
      ChatService chatService, ChatTracker chatTracker, AbManager abManager,
      AdvertisementManager advertisementManager, TopicQualifyPreferences topicQualifyPreferences,
      InterstitialPresentationHandler interstitialAdHelper,
          FeatureAccessHelper featureAccessHelper, QuestService questService, DataFactory dataFactory, QuestManager questManager,
          QuestRewardClaimer questRewardClaimer, PEngineManager gcsManager, MysteryBoxManager mysteryBoxManager,
         QuizzyStaticConfigManager quizzyConfigManager) {
    this.levelCalculator = levelCalculator;
    this.reportHelper = reportHelper;
    this.topicsManager = topicsManager;
    this.entityConverter = entityConverter;
    this.scheduler = scheduler;
    this.trackingNavigationInfo = trackingNavigationInfo;
    this.popupManager = popupManager;
    this.advertisementManager = advertisementManager;
    this.interstitialAdHelper = interstitialAdHelper;
    this.featureAccessHelper = featureAccessHelper;
    this.questService = questService;
    this.dataFactory = dataFactory;
    this.questManager = questManager;
    this.questRewardClaimer = questRewardClaimer;
    this.playerId = playerManager.getMyId();
    this.shareHelper = shareHelper;
    this.router = (TrackingRouterWrapper) router;
    this.gameEndedManager = gameEndedManager;
    this.quizzyConfigManager = quizzyConfigManager;
    this.handler = new Handler();
    this.bundler = bundler;
    this.playerManager = playerManager;
    this.chatService = chatService;
    this.chatTracker = chatTracker;
    this.abManager = abManager;
    this.topicQualifyPreferences = topicQualifyPreferences;
    this.gcsManager = gcsManager;
    this.mysteryBoxManager = mysteryBoxManager;
  }

  /**
   * Number of child fragments still to report ready, set by initScene from the arguments. A
   * missing count reads as 0, so the first decrement yields -1 and only the quick-play condition
   * lets results proceed.
   */
  AtomicInteger pendingChildFragments = new AtomicInteger();

  /**
   * Cancels the delayed results animation, the quest reward claimer, and every subscription this
   * handler tracks, so those callbacks no longer reach the scene.
   */
  @Override public void onDestroyScene() {
    handler.removeCallbacksAndMessages(null);
    questRewardClaimer.unsubscribe();

    if (this.subscriptions != null) {
      this.subscriptions.unsubscribe();
    }
    if (this.dataSubscription != null) {
      this.dataSubscription.unsubscribe();
      this.dataSubscription = null;
    }
  }

  /**
   * On the non-history path the arguments must carry the match data, because gameData is read
   * right away for the ad slug and the result state.
   */
  public void initScene(GameEndedSceneAdapter scene, Bundle arguments) {
    this.scene = scene;
    this.isQuickPlay = arguments.getBoolean(GameEndedScene.ARG_IS_QUICK_PLAY);
    this.gameData = arguments.getParcelable("ARG_MATCH_DATA_KEY");
    this.gameId = arguments.getString("ARG_GAME_ID_KEY");
    // The Bundle default here is true, so a missing flag means no animation.
    this.animateResultsOnReady = !arguments.getBoolean("rematch scene was shown", true);
    pendingChildFragments.set(arguments.getInt("child fragments count"));

    // Must exist before loadHistoryGameData below, which adds its subscription to it.
    this.subscriptions = new CompositeSubscription();
    // For example, playerId p1 and gameId g7 give en/players/p1/games/g7.
    this.gamePath = "en/players/" + playerId + "/games/" + gameId;

    // check the arguments to see if user is viewing game from history
    if (bundler.isGameResultOpenedFromHistory(arguments)) {
      comingFromHistory = true;
      showLoading();
      loadHistoryGameData();
    } else {
      comingFromHistory = false;
      hideLoading();
      // Skips loading a second interstitial when the rematch scene already showed one.
      if (arguments.getBoolean("ad was displayed in previous scene", false)) {
        Log.d(LOG_TAG, "Ad has already been displayed on rematch scene");
      } else {
        Log.d(LOG_TAG, "Ad has not yet been displayed");
        if (isQuickPlay) {
          // Quick play uses the fixed quickplay_mode context instead of a topic slug.
          loadInterstitialAd("quickplay_mode");
        } else {
          loadInterstitialAd(gameData.getPlayedTopic().slug);
        }
      }
      // Passes true here, while the history path passes false in the same call.
      scene.setGameDataReady(gameData, true);
      trackGameResult();
      // Popups are shown immediately only for an initial async game. For other states they first
      // appear when a live update arrives in subscribeToGameUpdates.
      if (gameData.getResult().endState.equals(Result.State.ASYNC_INITIAL)) {
        popupManager.showEndGamePopups(gameData, gameEndedManager.consumeAsyncFlag(),
            gameEndedManager.isTournament());
      }
    }
  }

  /**
   * A surrendered game increments loseCount by one and resets winCount to 0. Every call also logs
   * the same fixed event, whatever the result.
   */
  private void trackGameResult() {
    if (gameData.getResult().endState == Result.State.PLAYER_SURRENDERED) {
      gcsManager.incrementValue("loseCount", 1L);
      gcsManager.setLongValue("winCount", 0L);
    }

    gcsManager.logEvent("VGP_THREE_GAMES_PVP", "purchaseIAP", "product");
  }

  /**
   * Maps the manager's TopicKind to the UI enum; a null kind, or any kind without a case below,
   * falls back to Editorial.
   */
  @Override public TopicType getUiTopicType() {
    TopicKind gameType = gameEndedManager.getGameType();
    if (gameType == null) {
      return TopicType.Editorial;
    }
    switch (gameType) {
      case TvTopic:
        return TopicType.TvTopic;
      case Community:
        return TopicType.Community;
      case Network:
        return TopicType.Network;
      case SolvoTecAtWork:
        return TopicType.SolvoTecAtWork;

      default:
        return TopicType.Editorial;
    }
  }

  /**
   * Loads an ad to be shown at the end of the game
   *
   * @param topicSlug the slug of the topic in which the game was played
   */
  protected void loadInterstitialAd(String topicSlug) {
    // An ad is taken only when an interstitial unit is cached for this topic's end-game-on-close
    // placement. Without one, interstitialAd keeps its previous value, so an ad assigned by an
    // earlier call is still loaded below.
    if (advertisementManager.getCachedAdUnitConfiguration(AdContext.contextForEndGameInTopic(topicSlug),
        AdUnitType.INTERSTITIAL, AdContextPlacement.END_GAME_ON_CLOSE) != null) {
      interstitialAd = advertisementManager.advertising;
    }
    if (interstitialAd != null) {
      interstitialAd.load("interstitial", "PVP_END_GAME", null);
    }
  }

  protected void showLoading() {
    scene.setLoading(true);
  }

  @Override public boolean isComingFromHistory() {
    return comingFromHistory;
  }

  /**
   * Proceeds when the last child reports ready, or on every call in quick play. The null check on
   * dataSubscription stops repeated calls from subscribing twice, but showResults runs again each
   * time. Results also wait for gameData, which the history path fills asynchronously.
   */
  @Override public void onChildFragmentReady() {
    if (pendingChildFragments.decrementAndGet() == 0 || isQuickPlay) {
      if (!comingFromHistory && dataSubscription == null) {
        subscribeToGameUpdates();
      }
      if (gameData != null) {
        showResults();
      }
    }
  }

  /**
   * Each emission replaces gameData, refreshes the rank, quick-play result and progress views, and
   * shows popups. It then hands out mystery boxes, through the level-up popup if the player
   * levelled up and otherwise straight to the mystery box manager.
   */
  private void subscribeToGameUpdates() {
    dataSubscription = gameEndedManager.observeGame(gameId)
        .observeOn(scheduler)
        .subscribe(new Action1<GameData>() {
          @Override public void call(GameData updatedData) {
            onGameDataUpdated(updatedData);
          }

          public void onGameDataUpdated(GameData updatedData) {
            Log.i(LOG_TAG, "Received updated game data from submission");
            gameData = updatedData;
            scene.setGameDataForRank(updatedData);
            scene.showQuickPlayResult(gameData);
            scene.showULPprogress(gameData);
            popupManager.showEndGamePopups(updatedData, gameEndedManager.consumeAsyncFlag(),
                gameEndedManager.isTournament());
            if (updatedData.getDidLevelUp()) {
              showLevelUp((int) updatedData.getUnifiedLevel(), updatedData.getMysteryBoxes());
            } else {
              // Each parcelable box becomes a BoxReward wrapped in a MysteryBoxEntry that carries
              // the same identifier.
              ArrayList<MysteryBoxEntry> mysteryBoxesList = new ArrayList<>();
              for (MysteryboxParcelable mbData : updatedData.getMysteryBoxes()) {
                BoxReward reward = new BoxReward(mbData.getUniqueID(), mbData.getBoxId(), mbData.getCategory());
                MysteryBoxEntry entry = new MysteryBoxEntry(mbData.getIdentifier(), reward);
                entry.identifier = mbData.getIdentifier();
                mysteryBoxesList.add(entry);
              }

              mysteryBoxManager.showMysteryBoxes(mysteryBoxesList, ItemSourceEvent.Source.PV_P_END_GAME);
              mysteryBoxesList.clear();
            }
            // Empties this GameData's box list, so the same boxes are not handed out again if this
            // object is processed later.
            updatedData.getMysteryBoxes().clear();
          }

        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            onGameDataError(throwable);
          }

          // An error ends the stream and is only logged. dataSubscription stays non-null, so
          // onChildFragmentReady will not subscribe again.
          public void onGameDataError(Throwable e) {
            Log.e(LOG_TAG, "Error observing match response", e);
          }
        });
  }

  private void hideLoading() {
    scene.setLoading(false);
  }

  /**
   * With animation, the profile images animate at once and the other views 600 ms later through
   * the Handler, which onDestroyScene cancels. Without it, the views appear at once, with the flag
   * set only when the opponent is private and not followed.
   */
  @Override public void onResultsSceneReady() {
    if (animateResultsOnReady) {
      scene.animateResultsSceneProfileImages();
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          scene.animateResultsSceneViews();
        }
      }, 600);
    } else {
      boolean opponentIsPrivate = gameData.getOpponent().isPrivate;
      scene.makeResultsSceneViewsVisible(
          opponentIsPrivate && !playerManager.isFollowing(gameData.getOpponent().playerId));
    }
  }

  /**
   * A -1 in a MatchXP field means the value is unknown, and it is shown as ?.
   */
  private void showResults() {
    MatchXP playerXp = gameData.getPlayerXp();

    String earnedMatchXp;
    if (playerXp.finishXP > -1) {
      earnedMatchXp = "+" + playerXp.finishXP;
    } else {
      earnedMatchXp = "?";
    }

    String totalXp = String.valueOf(playerXp.matchXP);

    String beforeXp;
    if (playerXp.total > -1 && playerXp.finishXP > -1) {
      // For example, total 540 with buffIncrement 40 shows 500 as the XP before the buff. This
      // needs both total and finishXP to be known.
      beforeXp = String.valueOf(playerXp.total - playerXp.buffIncrement);
    } else {
      beforeXp = "?";
    }

    String multiplier = "\u00D7" + playerXp.xpMultiplier;

    String bonusXp;
    if (playerXp.winXP > -1) {
      bonusXp = "+" + playerXp.winXP;
    } else {
      bonusXp = "?";
    }

    scene.showGameResults(earnedMatchXp, totalXp, beforeXp, multiplier, bonusXp);
    // An unknown total animates toward 0 instead.
    showXpAnimation(playerXp.total > -1 ? playerXp.total : 0);

    scene.showEarnedBuffXpAnimation(playerXp.total > -1 && playerXp.finishXP > -1 ? playerXp.total - playerXp.buffIncrement : 0, playerXp.buffIncrement);

    Score score =
        new Score(playerXp.matchXP, playerXp.finishXP, playerXp.winXP, (float) playerXp.xpMultiplier,
            gameData.getPlayerXpBefore(), getLevelThresholds());
    scene.showGameResults(score);
    scene.showLevel(gameData.getPlayerLevelAfter());
    // Quick play skips topic progress and topic rankings; a tournament loads tournament rankings
    // even in quick play.
    if (!isQuickPlay) {
      loadTopicProgress();
    }

    loadQuest();

    if (isTournament()) {
      loadTournamentRankings();
    } else if (!isQuickPlay) {
      loadRankings();
    }
  }

  /**
   * One threshold per level, from the level before the game through one past the level after it,
   * inclusive. For example, levels 3 before and 4 after give thresholds for 3, 4 and 5.
   */
  @NonNull private List<Integer> getLevelThresholds() {
    List<Integer> levelXpThresholds = new ArrayList<>();
    for (int level = gameData.getPlayerLevelBefore();
        level <= gameData.getPlayerLevelAfter() + 1; level++) {
      levelXpThresholds.add((int) XPCalculator.levelToXP(level));
    }
    return levelXpThresholds;
  }

  /**
   * Runs only when quests are enabled. The map step stores the fetched quest as current in the
   * quest manager before converting it, and that happens before observeOn; only the scene update
   * runs on the scheduler.
   */
  private void loadQuest(){
    if (isQuestEnabled()) {
      subscriptions.add(questService.getCurrent()
          .map(new Func1<QuestResponse, QuestData>() {
            @Override public QuestData call(QuestResponse response) {
              return toQuestData(response);
            }

            public QuestData toQuestData(QuestResponse response) {
              Quest quest = response.getQuest();
              questManager.setCurrentQuest(quest);
              return dataFactory.createQuestData(quest);
            }
      }).observeOn(scheduler)
          .subscribe(new Action1<QuestData>() {
            @Override public void call(QuestData data) {
              showQuest(data);
            }

            public void showQuest(QuestData data) {
              scene.showMission(data);
            }
      }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              onQuestError(throwable);
            }

            public void onQuestError(Throwable e) {
              Log.e(LOG_TAG, "Failed to get quest data", e);
            }
      }));
    }
  }

  /**
   * Serves games opened from history. The loading indicator stays until data arrives, then the
   * scene gets the data with false and the new-questions count is hidden. An interstitial is
   * loaded only in the ad manager's test mode, and an error shows a tracked error dialog.
   */
  private void loadHistoryGameData() {
    subscriptions.add(gameEndedManager.getGame(gameId).observeOn(scheduler)
        .subscribe(new Action1<GameData>() {
          @Override public void call(GameData updatedData) {
            onGameDataLoaded(updatedData);
          }

          public void onGameDataLoaded(GameData updatedData) {
            hideLoading();
            gameData = updatedData;
            scene.setGameDataReady(updatedData, false);
            scene.hideNewQuestionsCount();
            if (advertisementManager.isTestMode()) {
              loadInterstitialAd(updatedData.getPlayedTopic().slug);
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            onHistoryError(throwable);
          }

          public void onHistoryError(Throwable e) {
            Log.e(LOG_TAG, "Failed to get history data", e);
            router.showSolvoTecDialog(ErrorDialog.build()
                .setTracker(GameEndedHandler.class, "getHistoryGameData",
                    "Failed to get history data", e));
          }
        }));
  }

  /**
   * Start and target are measured from the starting level's threshold. For example, if getLevelAt
   * returns 1000 for level 5 and 1500 for level 6, a level-5 player at 1200 XP starts at 200 of
   * 500.
   */
  private void showXpAnimation(int xpAfter) {
    int startXp = gameData.getPlayerXpBefore() - levelCalculator.getLevelAt(gameData.getPlayerLevelBefore());
    int targetXp = levelCalculator.getLevelAt(gameData.getPlayerLevelBefore() + 1) - levelCalculator.getLevelAt(gameData.getPlayerLevelBefore());
    int currentLevel = gameData.getPlayerLevelBefore();
    Map<Integer, Integer> levelXpMap = getLevelXpMap(currentLevel);
    scene.showEarnedXpAnimation(currentLevel, startXp, xpAfter, targetXp, levelXpMap);
  }

  /**
   * Builds a threshold map for eleven consecutive levels starting at the given one; for example, 5
   * maps levels 5 through 15.
   */
  protected Map<Integer, Integer> getLevelXpMap(int endLlevel) {
    Map<Integer, Integer> levelXpMap = new HashMap<>();
    for (int level = 0; level <= 10; level++) {
      int questingLevel = endLlevel + level;
      levelXpMap.put(questingLevel, levelCalculator.getLevelAt(questingLevel));
    }
    return levelXpMap;
  }

  private void loadTopicProgress() {
    // Skipped for an initial async game and for history views.
    if (gameData.getResult().isInitialAsyncGame() || comingFromHistory) {
      return;
    }
    subscriptions.add(createTopicProgressObservable()
        .observeOn(scheduler)
        .subscribe(new Action1<QuestionProgress>() {
          @Override public void call(QuestionProgress progress) {
            onProgressLoaded(progress);
          }

          public void onProgressLoaded(QuestionProgress progress) {
            scene.showTopicProgress(progress.seenQuestions, progress.totalQuestions);
            scene.showNewQuestionsCount(progress.newQuestionsCount);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            onProgressError(throwable);
          }

          public void onProgressError(Throwable e) {
            Log.e(LOG_TAG, "Failed to get question progress", e);
          }
        }));
  }

  /**
   * zip pairs each topic emission with the next game update whose new-questions count is known
   * (above -1), in order. Progress therefore appears only once both sources have emitted.
   */
  private Observable<QuestionProgress> createTopicProgressObservable() {
    Observable<Topic> getAndListen =
        topicsManager.getAndListen(gameData.getPlayedTopic().slug);
    Observable<GameData> gameUpdates = gameEndedManager.observeGame(gameData.getGameId())
        .filter(new Func1<GameData, Boolean>() {
          @Override public Boolean call(GameData data) {
            return hasNewQuestions(data);
          }

          public Boolean hasNewQuestions(GameData data) {
            return data.getNewQuestionsCount() > -1;
          }
        });
    return Observable.zip(getAndListen, gameUpdates,
        new Func2<Topic, GameData, QuestionProgress>() {
          @Override public QuestionProgress call(Topic topic, GameData data) {
            return combine(topic, data);
          }

          public QuestionProgress combine(Topic topic, GameData data) {
            return new QuestionProgress(topic.numberOfSeenQuestions,
                topic.totalNumberOfQuestions, data.getNewQuestionsCount());
          }
        });
  }

  /**
   * Immutable triple carried from the zip to the scene.
   */
  private static class QuestionProgress {

    public final int seenQuestions;

    public final int totalQuestions;

    public final int newQuestionsCount;

    public QuestionProgress(final int seenQuestions, final int totalQuestions,
        final int newQuestionsCount) {
      this.seenQuestions = seenQuestions;
      this.totalQuestions = totalQuestions;
      this.newQuestionsCount = newQuestionsCount;
    }
  }

  @Override public void lockOrientation() {
    router.lockOrientation();
  }

  /**
   * The message id is the player id, a dash and a 130-bit random number in base 32. On success the
   * scene is notified and the message tracked; on failure the scene shows the not-sent state.
   */
  @Override public void sendEndgameChatMessage(final String topicSlug, final String message) {
    Random rnd = new Random();
    final String uniqueId =
        String.format("%s-%s", playerId, new BigInteger(130, rnd).toString(32));
    ChatMessage chatMessage =
        new ChatMessage(message, playerId, new Date(), null, uniqueId, topicSlug, null);

    ChatService.ChatStoreRequest request = new ChatService.ChatStoreRequest(false, chatMessage);
    chatService.store(request)
        .observeOn(scheduler)
        .subscribe(new Action1<Response>() {
          @Override public void call(Response response) {
            onMessageSent(response);
          }

          public void onMessageSent(Response response) {
            scene.chatMessageSent();
            chatTracker.trackMessageSent(topicSlug, message, null);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            onMessageError(throwable);
          }

          public void onMessageError(Throwable e) {
            scene.chatMessageNotSent();
            Log.e(LOG_TAG, "Failed to send chat message", e);
          }
        });
  }

  /**
   * True only when the stored qualification for this player and the played topic is exactly
   * qualified. It needs gameData to be set.
   */
  @Override public boolean didQualify() {
    String qualification =
        topicQualifyPreferences.getQualification(playerId, gameData.getPlayedTopic().slug);

    return qualification.equals("qualified");
  }

  /**
   * Starts three independent leaderboard loads. All three lists are reset to null first, so
   * publishRankings cannot combine them with results from an earlier call.
   */
  private void loadRankings() {
    followingRankings = null;
    countryRankings = null;
    globalRankings = null;
    String topicSlug = gameData.getPlayedTopic().slug;
    subscriptions.add(topicsManager.getLeaderboard(topicSlug,
        Leaderboard.Scope.FOLLOWING).observeOn(scheduler)
        .subscribe(new Action1<LeaderboardResponse>() {
          @Override public void call(LeaderboardResponse response) {
            onLeaderboardLoaded(response);
          }

          public void onLeaderboardLoaded(LeaderboardResponse response) {
            followingRankings = convertLeaderboard(response);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            onLeaderboardError(throwable);
          }

          public void onLeaderboardError(Throwable e) {
            // An empty list marks the scope as done, so a failed scope does not hold back
            // publishing; the error callback itself does not publish.
            followingRankings = new ArrayList<>();
            Log.e(LOG_TAG, "Failed to get following rankings data", e);
          }
        }, new Action0() {
          // Completion, not each item, triggers the publish attempt, and the scope that finishes
          // last finds all three lists set.
          @Override public void call() {
            publishRankings();
          }
        }));

    subscriptions.add(
        topicsManager.getLeaderboard(topicSlug, Leaderboard.Scope.COUNTRY)
            .observeOn(scheduler)
            .subscribe(new Action1<LeaderboardResponse>() {
              @Override public void call(LeaderboardResponse response) {
                onLeaderboardLoaded(response);
              }

              public void onLeaderboardLoaded(LeaderboardResponse response) {
                countryRankings = convertLeaderboard(response);
              }
            }, new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                onLeaderboardError(throwable);
              }

              public void onLeaderboardError(Throwable e) {
                countryRankings = new ArrayList<>();
                Log.e(LOG_TAG, "Failed to get country rankings data", e);
              }
            }, new Action0() {
              @Override public void call() {
                publishRankings();
              }
            }));

    subscriptions.add(
        topicsManager.getLeaderboard(topicSlug, Leaderboard.Scope.GLOBAL)
            .observeOn(scheduler)
            .subscribe(new Action1<LeaderboardResponse>() {
              @Override public void call(LeaderboardResponse response) {
                onLeaderboardLoaded(response);
              }

              public void onLeaderboardLoaded(LeaderboardResponse response) {
                globalRankings = convertLeaderboard(response);
              }
            }, new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                onLeaderboardError(throwable);
              }

              public void onLeaderboardError(Throwable e) {
                globalRankings = new ArrayList<>();
                Log.e(LOG_TAG, "Failed to get global rankings data", e);
              }
            }, new Action0() {
              @Override public void call() {
                publishRankings();
              }
            }));
  }

  /**
   * Tournament variant with only the following and global scopes, keyed by the tournament id;
   * country rankings are neither reset nor used.
   */
  private void loadTournamentRankings() {
    followingRankings = null;
    globalRankings = null;
    String tournamentId = gameData.getTournament().tournamentId;
    subscriptions.add(topicsManager
        .getTournamentLeaderboard(tournamentId, Leaderboard.Scope.FOLLOWING)
        .observeOn(scheduler)
        .subscribe(new Action1<LeaderboardResponse>() {
          @Override public void call(LeaderboardResponse response) {
            onLeaderboardLoaded(response);
          }

          public void onLeaderboardLoaded(LeaderboardResponse response) {
            followingRankings = convertLeaderboard(response);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            onLeaderboardError(throwable);
          }

          public void onLeaderboardError(Throwable e) {
            followingRankings = new ArrayList<>();
            Log.e(LOG_TAG, "Failed to get following rankings data", e);
          }
        }, new Action0() {
          @Override public void call() {
            publishTournamentRankings();
          }
        }));

    subscriptions.add(
        topicsManager.getTournamentLeaderboard(tournamentId, Leaderboard.Scope.GLOBAL)
            .observeOn(scheduler)
            .subscribe(new Action1<LeaderboardResponse>() {
      @Override public void call(LeaderboardResponse response) {
        onLeaderboardLoaded(response);
      }

      public void onLeaderboardLoaded(LeaderboardResponse response) {
        globalRankings = convertLeaderboard(response);
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        onLeaderboardError(throwable);
      }

      public void onLeaderboardError(Throwable e) {
        globalRankings = new ArrayList<>();
        Log.e(LOG_TAG, "Failed to get global rankings data", e);
      }
    }, new Action0() {
      @Override public void call() {
        publishTournamentRankings();
      }
    }));
  }

  /**
   * Being synchronized and checking all three lists means the scene gets rankings only once every
   * scope has a value, in following, country, global order.
   */
  private synchronized void publishRankings() {
    if (followingRankings != null && countryRankings != null && globalRankings != null) {
      List<List<RankingData>> rankings = new ArrayList<>();
      rankings.add(followingRankings);
      rankings.add(countryRankings);
      rankings.add(globalRankings);
      scene.setRankingsData(rankings);
    }
  }

  /**
   * Applies the same gate to the two tournament scopes and publishes them as following, then
   * global.
   */
  private synchronized void publishTournamentRankings() {
    if (followingRankings != null && globalRankings != null) {
      List<List<RankingData>> rankings = new ArrayList<>();
      rankings.add(followingRankings);
      rankings.add(globalRankings);
      scene.setRankingsData(rankings);
    }
  }

  /**
   * For example, with playerRank 9 the first six top entries are kept, and the player's own entry
   * is appended as a seventh row if it is found.
   */
  private List<RankingData> convertLeaderboard(LeaderboardResponse response) {
    List<RankingData> rankings = new ArrayList<>();

    // Add at most the top 6 ranks
    for (PlayerScore playerScore : response.leaderboard.top) {
      if (rankings.size() == 6) {
        break;
      }
      rankings.add(toRankingData(playerScore));
    }

    // Append the player's own entry when it is below the shown ranks
    if (response.leaderboard.playerRank > 6) {
      addOwnRanking(response, rankings);
    }

    return rankings;
  }

  /**
   * Searches top first, then neighbors, and stops at the first match. If neither list has the
   * player, nothing is appended; the caller ignores the returned flag.
   */
  private boolean addOwnRanking(LeaderboardResponse response, List<RankingData> rankings) {
    return (findOwnEntry(response.leaderboard.top, rankings) || findOwnEntry(
        response.leaderboard.neighbors, rankings));
  }

  /**
   * Matches by exact player id against playerId and adds at most one entry.
   */
  private boolean findOwnEntry(List<PlayerScore> playerScores, List<RankingData> rankings) {
    for (PlayerScore playerScore : playerScores) {
      if (playerScore.player.id.equals(playerId)) {
        rankings.add(toRankingData(playerScore));
        return true;
      }
    }

    return false;
  }

  /**
   * The rank is copied as given, and the level index is derived from the entry's XP by the level
   * calculator.
   */
  private RankingData toRankingData(PlayerScore playerScore) {
    RankingData rankingData = new RankingData();
    rankingData.player = entityConverter.createPlayer(playerScore.player, isTournament(), isQuickPlay);
    rankingData.rank = playerScore.rank;
    rankingData.level = levelCalculator.getLevelIndex(playerScore.xp);
    return rankingData;
  }

  /**
   * Replaces the current popup with a play-topic popup and records the current scene as where the
   * next game started, for tracking.
   */
  @Override public void playTopic(final TopicUi topic) {
    router.dismissFullScreenPopup();
    trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
    PlayTopicScene.FullScreen playTopicPopup =
        new PlayTopicScene.FullScreen(PlayTopicHandler.createTopicBundle(topic));
    router.showFullScreenPopup(playTopicPopup);
  }

  @Override public void onChatClick(String topicSlug) {
    router.displayChat(topicSlug, false);
    router.dismissFullScreenPopup();
  }

  /**
   * Puts the level and the mystery boxes into the arguments of a full-screen level-up popup.
   */
  public void showLevelUp(int quizzyLevel, ArrayList<MysteryboxParcelable> mysteryboxes) {
    Bundle args = new Bundle();
    args.putInt(LevelupPopupScene.ARG_LEVELUP_POPUP_QUIZZY_LEVEL, quizzyLevel);
    args.putParcelableArrayList(LevelupPopupScene.ARG_LEVELUP_POPUP_MYSTERYBOXES, mysteryboxes);
    LevelupPopupScene.FullScreen levelUpPopup = new LevelupPopupScene.FullScreen(args);
    router.showFullScreenPopup(levelUpPopup);
  }

  @Override public void onBackPressed() {
    // Shows the loaded interstitial with a callback that does nothing on completion, unlike
    // onCloseClicked, which dismisses the popup afterwards.
    if (interstitialAd != null && scene.adIsReady()) {
      scene.showLoadedAd(new InterstitialAdPresenter.Callback() {
        @Override public void complete() {
        }
      });
    }
  }

  @Override public void onStartScene() {

  }

  @Override public void onStopScene() {

  }

  @Override public void onSetTopBar() {

  }

  @Override public void onCloseClicked() {
    // When an ad is loaded and ready, the popup is dismissed only after the ad completes;
    // otherwise it is dismissed at once.
    if (interstitialAd != null && scene.adIsReady()) {
      scene.showLoadedAd(new InterstitialAdPresenter.Callback() {
        @Override public void complete() {
          router.dismissFullScreenPopup();
        }
      });
    } else {
      router.dismissFullScreenPopup();
    }
  }

  @Override public void onTopicNameClicked() {
    // Checks gameData and the played topic first, because a history view may not have loaded data
    // yet.
    if (gameData != null && gameData.getPlayedTopic() != null) {
      router.displayScene(TopicScene.class,
          bundler.createTopicBundle(gameData.getPlayedTopic().slug));
      router.dismissFullScreenPopup();
    }
  }

  @Override public void onReportClicked() {
    // Reports the question currently shown in the scene against the opponent; it needs gameData to
    // be set.
    reportHelper.reportFromEndGame(gameData.getOpponent().playerId,
        scene.getCurrentQuestionId(), gameData.getPlayedTopic().slug);
  }

  @Override public void onPlayerImageClicked(String opponentId) {
    // A null opponent id leaves the screen unchanged.
    if (opponentId != null) {
      router.displayScene(ProfileScene.class, bundler.createPlayerBundle(opponentId));
      router.dismissFullScreenPopup();
    }
  }

  @Override public void onRankingsClicked() {
    // Uses the same gameData guard as onTopicNameClicked.
    if (gameData != null && gameData.getPlayedTopic() != null) {
      router.displayScene(RankingsTabScene.class,
          bundler.createTopicBundle(gameData.getPlayedTopic().slug));
      router.dismissFullScreenPopup();
    }
  }

  @Override public void onShareResultClicked(String topicSlug) {
    // The shared path is the game path plus the topic suffix, for example
    // en/players/p1/games/g7?topic=movies&.
    ShareGameObject skeleton =
        new ShareGameObject(gameData.getPlayedTopic().name, gameData.getResult().endState,
            gameData.getOpponent().playerName, gamePath + gamePathSuffix(),
            gameData.getPlayedTopic().slug);
    shareHelper.shareResult(skeleton);
  }

  @Override public void onShareQuestionClicked() {
    // The question link inserts the question id, for example
    // en/players/p1/games/g7/q42?topic=movies&. Nothing happens when no question is shown.
    if (scene.getCurrentQuestion() != null) {
      QuestionUi question = scene.getCurrentQuestion();
      ShareObject skeleton = new ShareObject(question.questionText, question.questionId,
          gamePath + "/" + question.questionId + gamePathSuffix(),
          gameData.getPlayedTopic().name, ShareObject.ShareType.QUESTION,
          gameData.getPlayedTopic().slug, null);
      shareHelper.share(skeleton);
      router.dismissFullScreenPopup();
    }
  }

  @Override public void onArrowItemClicked(int scene) {
    this.scene.setScene(scene);
  }

  @Override public void showFillQualifyInfoPopUpIfApplicable() {
    // Shown only when the player has no casting information yet and qualified in the played topic.
    if (!topicQualifyPreferences.hasCastingInformation(playerId) && didQualify()) {
      FillQualifyInfoScene.FullScreen fillInfoPopup = new FillQualifyInfoScene.FullScreen(null);
      router.showFullScreenPopup(fillInfoPopup);
    }
  }

  @Override
  public boolean shouldShowRank() {
    // Returns the quests feature flag, the same value isQuestEnabled returns.
    return featureAccessHelper.isQuestsEnabled();
  }

  @Override
  public boolean isQuestEnabled() {
    return featureAccessHelper.isQuestsEnabled();
  }

  @Override public boolean isTournament() {
    return gameEndedManager.isTournament();
  }

  private String gamePathSuffix() {
    // The slug is followed by a trailing ampersand.
    return "?topic=" + gameData.getPlayedTopic().slug + "&";
  }
  
  @Override public void onClaimRewardClicked() {
    questRewardClaimer.onClaimRewardClicked();
  }

  @Override public boolean getIsQuickPlay() {
    return isQuickPlay;
  }

  @Override public String getQuizzyName() {
    return quizzyConfigManager.getQuizzyName(null);
  }
}
