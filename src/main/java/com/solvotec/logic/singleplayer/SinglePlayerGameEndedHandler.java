/*
 * Drives the end-of-game screen for a single-player round: it stores the game result passed in the
 * scene arguments, feeds XP figures to the scene adapter's wheel and result animations, and
 * fetches leaderboard data for the rankings and percentile views. Control starts in onCreateScene,
 * which binds the adapter and result. Once two onChildFragmentReady calls arrive, the following
 * leaderboard is requested, and its outcome decides how the global one is used. Rx subscriptions
 * go into a shared CompositeSubscription that onStopScene cancels, and button handlers end the
 * activity with a result Intent whose extra key tells the caller what to do next.
 */
package com.solvotec.logic.singleplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.service.model.game.XPCalculator;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.api.reponse.LeaderboardResponse;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneAdapter;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler;
import com.solvotec.ui.singleplayer.entity.other.GameResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import app.events.EquippedQuizzy;
import app.events.Leaderboard;
import app.events.PlayerScore;
import app.events.Quizzy;
import app.events.QuizzyConfig;
import app.events.XpGain;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SinglePlayerGameEndedHandler implements SinglePlayerGameEndedSceneHandler
{
    private static final String LOG_TAG = SinglePlayerGameEndedHandler.class.getSimpleName();

    /**
     * Number of child fragments still to report ready; bindScene sets it to 2 and
     * onChildFragmentReady counts it down.
     */
    protected AtomicInteger pendingReadyCount = new AtomicInteger();
    protected SinglePlayerGameEndedSceneAdapter sceneAdapter;
    protected GameResult gameResult;

    protected final GameSceneView gameAnalyticsHandler;
    private final PlayerManager playerManager;
    private final Bundler bundler;
    private final TopicsManager topicsManager;
    private final Scheduler scheduler;
    /**
     * Created in onStartScene, cancelled and nulled in onStopScene, and recreated on demand by the
     * leaderboard loaders if they run while it is null.
     */
    private CompositeSubscription subscriptions;
    private final String myPlayerId;
    private final ImgixHandler imgixHandler;
    private final Application application;
    private final QuizzyStaticConfigManager quizzyStaticConfigManager;

    @Inject
    public SinglePlayerGameEndedHandler(GameSceneView gameAnalyticsHandler,
                                        PlayerManager playerManager,
                                        Bundler bundler,
                                        TopicsManager topicsManager,
                                        @MainScheduler Scheduler scheduler,
                                        ImgixHandler imgixHandler,
                                        Application application,
                                        QuizzyStaticConfigManager quizzyStaticConfigManager)
    {
        this.gameAnalyticsHandler = gameAnalyticsHandler;
        this.playerManager = playerManager;
        this.bundler = bundler;
        this.topicsManager = topicsManager;
        this.scheduler = scheduler;
        this.application = application;
        // The id is read once here and later compared against leaderboard entries to mark the
        // logged-in player.
        myPlayerId = playerManager.getMyId();
        this.imgixHandler = imgixHandler;
        this.quizzyStaticConfigManager = quizzyStaticConfigManager;
    }

    @Override
    public void onStartScene()
    {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroyScene()
    {
    }

    @Override
    public void onSetTopBar()
    {
    }

    @Override
    public void onStopScene()
    {
        // The null check lets onStopScene run twice, or before onStartScene, without throwing.
        if (subscriptions != null)
        {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    public void bindScene(SinglePlayerGameEndedSceneAdapter sceneAdapter, Bundle args)
    {
        this.sceneAdapter = sceneAdapter;

        // Later methods dereference gameResult without checks, so args must carry the result under
        // this key.
        this.gameResult = args.getParcelable("ARG_MATCH_DATA_KEY");

        // The counter is reset before the adapter is notified, so readiness callbacks always count
        // down from 2, even after a rebind.
        pendingReadyCount.set(2);
        this.sceneAdapter.setSinglePlayerGameDataReady(gameResult);
    }

    @Override
    public void onChildFragmentReady()
    {
        // Only the call that brings the count to exactly 0 proceeds; a third call drops it to -1
        // and does nothing, so rankings load once per bind.
        boolean isReady = pendingReadyCount.decrementAndGet() == 0;
        if (isReady)
        {
            sceneAdapter.crossfadeTubeMap();
            loadFollowingRankings();
        }
    }

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle args)
    {
        this.bindScene((SinglePlayerGameEndedSceneAdapter) sceneAdapter, args);
    }

    @Override
    public void populateWidgetsWithGameData()
    {
        XpGain xpGain = gameResult.scoreResult.game.xp;

        updateXpWheel(xpGain.total);
        // Example: topic 80, wildcard 20, highscore 30, multiplier 2, total 150, buff 30 gives
        // "80", "+20", "+30", "×2" and "120"; the displayed total excludes the buff, which
        // animateBuffXp adds back separately.
        sceneAdapter.animateResultViews(String.valueOf(xpGain.topic),
                                        "+" + xpGain.wildcard,
                                        "+" + xpGain.highscore,
                                        "\u00D7" + xpGain.multiplier,
                                        String.valueOf(xpGain.total - xpGain.buffXpAmount));

        sceneAdapter.animateBuffXp(xpGain.total - xpGain.buffXpAmount, xpGain.buffXpAmount);
    }

    @Override
    public void onArrowItemClicked(int position)
    {
        sceneAdapter.setScene(position);
    }

    protected void updateXpWheel(int totalXP)
    {
        // Subtracting this game's gain gives the topic XP before the game; e.g. totalTopic 1200
        // and totalXP 150 give 1050, so the wheel starts from the old level.
        int sessionXp = gameResult.scoreResult.game.xp.totalTopic - totalXP;

        int levelNumber = XPCalculator.convertXpToLevel(sessionXp);
        // If levelToXP(level) were 1000 and levelToXP(level + 1) were 1500, excessXP would be 50
        // and levelTotalXp 500, the wheel's starting fill and the width of the level.
        int excessXP = sessionXp - (int) XPCalculator.levelToXP(levelNumber);

        int levelTotalXp = (int) (XPCalculator.levelToXP(levelNumber + 1) - XPCalculator.levelToXP(levelNumber));

        sceneAdapter.setXPLevelWheelData(levelNumber, excessXP, totalXP, levelTotalXp,
                                         buildLevelXpMap(levelNumber));
    }

    /**
     * Returns eleven entries keyed by level, e.g. top level 4 yields keys 4 through 14, each
     * mapped to its XP threshold truncated to int, so the wheel can animate across level-ups.
     */
    protected Map<Integer, Integer> buildLevelXpMap(int topLevelNumber)
    {
        Map<Integer, Integer> levelMap = new HashMap<>();

        // XP thresholds for the given level and the ten levels above it
        for (int i = 0; i <= 10; ++i)
        {
            int currentLevel = topLevelNumber + i;
            levelMap.put(currentLevel, (int) XPCalculator.levelToXP(currentLevel));
        }
        return levelMap;
    }

    @Override
    public void playTopic(Activity activity, TopicUi topic)
    {
        Log.d(LOG_TAG, "playTopic");
        // The dialog call happens before the activity finishes, while the activity is still alive.
        gameAnalyticsHandler.showDialog();
        this.finishWithResult(activity, "ARG_PLAY_AFTER_SINGLE_PLAYER", buildPlayBundle(topic));
    }

    @NonNull
    protected Bundle buildPlayBundle(TopicUi topic)
    {
        Bundle data = new Bundle();
        data.putParcelable("topic", topic);
        return data;
    }

    /**
     * Wraps the bundle under extraKey in the result Intent, sets RESULT_OK and finishes; the
     * receiving activity tells play and topic requests apart by that key.
     */
    void finishWithResult(Activity activity, String extraKey, Bundle data)
    {
        Intent result = new Intent();
        result.putExtra(extraKey, data);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    @Override
    public void onTopicNameClicked(Activity activity)
    {
        // With no result or no slug, the click is ignored and the activity stays open.
        if (gameResult != null && gameResult.topicUi.slug != null)
        {
            this.finishWithResult(activity, "ARG_TOPIC_AFTER_SINGLE_PLAYER", bundler.createTopicBundle(this.gameResult.topicUi.slug));
        }
    }

    @Override
    public void onRankingsClicked()
    {
        Log.d(LOG_TAG, "onRankingsClicked");
    }

    @Override
    public void onShareResultClicked()
    {
        Log.d(LOG_TAG, "onShareResultClicked");
    }

    @Override
    public String getPlayerImageUrl()
    {
        // With no picture URL, an android.resource URI built from this app's package and a fixed
        // resource id is used instead.
        return playerManager.getPlayer().getPictureUrl() != null
               ? playerManager.getPlayer().getPictureUrl()
               : Uri.parse("android.resource://" + application.getPackageName() + "/2131230942").toString();
    }

    @Override
    public String getQuizzyImageUrl()
    {
        // The equipped quizzy is looked up by the PVE game mode name; a missing map or missing
        // entry falls back to a fixed default quizzy at tier index 0.
        final EquippedQuizzy equippedQuizzy = playerManager.getPlayer().equippedQuizzies == null
                                              ? null
                                              : playerManager.getPlayer().equippedQuizzies.get(QuizzyConfig.GameMode.PVE.toString());

        Quizzy quizzyTier;

        if (equippedQuizzy == null)
        {
            quizzyTier = quizzyStaticConfigManager.getQuizzy("0_0").getQuizzyTierByIndex(0);
        }
        else
        {
            quizzyTier = quizzyStaticConfigManager.getQuizzy(equippedQuizzy.getQuizzieId())
                                                  .getQuizzyTierByIndex(equippedQuizzy.getTierNumber());
        }
        return quizzyTier.getImageURL();
    }

    @Override
    public String getPlayerName()
    {
        return playerManager.getPlayer().name;
    }

    private void loadFollowingRankings()
    {
        // The request is observed on the main scheduler so the callbacks may touch the scene
        // adapter.
        final String topicSlug = gameResult.topicUi.slug;
        final Subscription subscription =
            topicsManager.getSinglePlayerLeaderboard(topicSlug, Leaderboard.Scope.FOLLOWING)
                         .observeOn(scheduler)
                         .subscribe(new Action1<LeaderboardResponse>()
                         {
                             @Override
                             public void call(LeaderboardResponse leaderboardResponse)
                             {
                                 handleResponse(leaderboardResponse);
                             }

                             public void handleResponse(LeaderboardResponse leaderboardResponse)
                             {
                                 // A list with one entry or none counts as having no following
                                 // rankings.
                                 final boolean hasFollowingRankings = leaderboardResponse.leaderboard.top.size() > 1;
                                 // The global leaderboard is always fetched, for the percentile;
                                 // it fills the rankings too only when the following list was not
                                 // shown.
                                 loadGlobalRankings(!hasFollowingRankings);
                                 if (hasFollowingRankings)
                                 {
                                     sceneAdapter.setRankings(buildRankings(leaderboardResponse, false), false);
                                 }
                             }
                         }, new Action1<Throwable>()
                         {
                             @Override
                             public void call(Throwable throwable)
                             {
                                 handleError(throwable);
                             }

                             public void handleError(Throwable throwable)
                             {
                                 Log.e(LOG_TAG, "Failed to get following rankings data", throwable);
                                 // On failure, the global leaderboard supplies both the percentile
                                 // and the rankings.
                                 loadGlobalRankings(true);
                             }
                         });

        // subscriptions may be null here if onStopScene has run, so it is recreated before add.
        if (subscriptions == null)
        {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    private void loadGlobalRankings(final boolean setRankings)
    {
        final String topicSlug = gameResult.topicUi.slug;
        final Subscription subscription =
            topicsManager.getSinglePlayerLeaderboard(topicSlug, Leaderboard.Scope.GLOBAL)
                         .observeOn(scheduler)
                         .subscribe(new Action1<LeaderboardResponse>()
                         {
                             @Override
                             public void call(LeaderboardResponse leaderboardResponse)
                             {
                                 handleResponse(leaderboardResponse);
                             }

                             public void handleResponse(LeaderboardResponse leaderboardResponse)
                             {
                                 Log.d(LOG_TAG, "result " + leaderboardResponse);
                                 // The global response always drives the percentile, whether or
                                 // not it also fills the rankings.
                                 showPercentile(toDisplayPercentile(leaderboardResponse.leaderboard.percentile));
                                 if (setRankings)
                                 {
                                     sceneAdapter.setRankings(buildRankings(leaderboardResponse, true), true);
                                 }
                             }
                         }, new Action1<Throwable>()
                         {
                             @Override
                             public void call(Throwable throwable)
                             {
                                 handleError(throwable);
                             }

                             public void handleError(Throwable throwable)
                             {
                                 Log.e(LOG_TAG, "Failed to get following rankings data", throwable);
                                 // On error, output is skipped when no adapter is bound.
                                 if (sceneAdapter != null)
                                 {
                                     // 99 maps to a displayed 1, the same value a missing or zero
                                     // percentile would not give, so failures show 1.
                                     showPercentile(toDisplayPercentile(99));
                                     if (setRankings)
                                     {
                                         // An empty list still lets the rankings view leave its
                                         // pending state when the global list was the one
                                         // requested.
                                         sceneAdapter.setRankings(new ArrayList<RankingData>(), true);
                                     }
                                 }
                             }
                         });

        if (subscriptions == null)
        {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    private void showPercentile(int percentile)
    {
        sceneAdapter.setPercentile(percentile);
        Log.d(LOG_TAG, "Setting percentile " + percentile);
    }

    // Inverts the percentile for display; a missing or zero value shows as 99
    protected int toDisplayPercentile(Integer percentile)
    {
        // Values are not clamped: 30 gives 70, 100 gives 1, and 120 would give -20.
        if (percentile == null || percentile == 0)
        {
            return 99;
        }
        else if (percentile == 100)
        {
            return 1;
        }

        return 100 - percentile;
    }

    private List<RankingData> buildRankings(LeaderboardResponse leaderboardResponse, boolean global)
    {
        List<RankingData> rankings = new ArrayList<>();
        List<PlayerScore> top = leaderboardResponse.leaderboard.top;
        // Max 5 rankings
        for (PlayerScore score : top)
        {
            // indexOf finds the first matching position, so entries whose first index is 0 to 4
            // are kept, in list order.
            if (top.indexOf(score) < 5)
            {
                rankings.add(toRankingData(score));
            }
        }

        // Add logged in player if ranked below the top 5.
        if (leaderboardResponse.leaderboard.playerRank > 5)
        {
            // The global response's neighbors list is searched for the player, the following
            // response's top list otherwise; if no entry matches, nothing is appended.
            addLoggedInPlayerRanking(global ? leaderboardResponse.leaderboard.neighbors : top, rankings);
        }
        return rankings;
    }

    /**
     * Appends the first entry whose player id matches myPlayerId and returns true, or returns
     * false with rankings unchanged.
     */
    private boolean addLoggedInPlayerRanking(List<PlayerScore> scores, List<RankingData> rankings)
    {
        for (PlayerScore score : scores)
        {
            if (score.player.id.equals(myPlayerId))
            {
                rankings.add(toRankingData(score));
                return true;
            }
        }

        return false;
    }

    private RankingData toRankingData(PlayerScore score)
    {
        RankingData rankingData = new RankingData();

        PlayerUi player = new PlayerUi(score.player.name, score.player.id);

        player.playerName = score.player.name;

        // Same fallback image as getPlayerImageUrl, then resized through imgix for the medium
        // profile picture target.
        String url = score.player.getPictureUrl() != null
                     ? score.player.getPictureUrl()
                     : Uri.parse("android.resource://" + application.getPackageName() + "/2131230942").toString();

        player.profilePictureUrl = imgixHandler.modifyUrl(url, ImgixImageTarget.PROFILE_PICTURE_MEDIUM);

        rankingData.player = player;
        rankingData.rank = score.rank;
        // The leaderboard's xp value is what the view shows as the high score.
        rankingData.highScore = score.xp;
        // isLoggedInPlayer stays at its default unless the id matches, so the player's own row is
        // flagged in both the top list and the appended entry.
        if (score.player.id.equals(myPlayerId))
        {
            rankingData.isLoggedInPlayer = true;
        }

        return rankingData;
    }
}
