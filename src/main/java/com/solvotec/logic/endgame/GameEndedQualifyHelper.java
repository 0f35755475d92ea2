/*
 * Records and reports whether the player qualified in a TV topic after a game. qualifyForTopic
 * only proceeds for a TV topic whose stored status for this player and the played topic's slug is
 * neither qualified nor disqualified. postQualification then stores the new status and, when
 * qualified, a rank, counts the correctly answered rounds and posts the result to TopicsService.
 * Because the status is written before the request is sent, a second call made while the request
 * is pending finds it already set and does nothing.
 */
package com.solvotec.logic.endgame;

import android.util.Log;

import com.solvotec.logic.topics.TopicQualifyPreferences;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.service.model.topics.api.request.QualifyRequest;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.entity.RoundStats;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.BattleResult;
import app.events.Topic;
import app.events.TopicKind;

import rx.Subscriber;

@Singleton
public class GameEndedQualifyHelper {

    private final static String TAG = "GameEndedQualifyHelper";

    private final TopicQualifyPreferences topicQualifyPreferences;
    private final TopicsService topicsService;
    private final PlayerManager playerManager;

    @Inject
    public GameEndedQualifyHelper(TopicQualifyPreferences qualifyPreferences,
                                  TopicsService topicsService,
                                  PlayerManager playerManager) {
        topicQualifyPreferences = qualifyPreferences;
        this.topicsService = topicsService;
        this.playerManager = playerManager;
    }

    /**
     * The TV check uses the topic argument, while the stored status is keyed by the player id and
     * gameData's played-topic slug; getQualification must return a non-null string because equals
     * is called on its result.
     */
    public void qualifyForTopic(Topic topic, GameData gameData) {

        // Do nothing if it's not a TV topic
        if (topic != null && TopicKind.TvTopic == topic.type) {
            // If it has already been qualified or disqualified, do nothing.
            if (!topicQualifyPreferences.getQualification(playerManager.getPlayer().id, gameData.getPlayedTopic().slug).equals("qualified") &&
                    !topicQualifyPreferences.getQualification(playerManager.getPlayer().id, gameData.getPlayedTopic().slug).equals("disqualified")) {
                postQualification(gameData);
            }
        }
    }

    private void postQualification(final GameData gameData) {
        // Read before the status is overwritten below.
        final String previousQualification = topicQualifyPreferences.getQualification(playerManager.getPlayer().id, gameData.getPlayedTopic().slug);
        BattleResult battleResult = null;
        // A win or an opponent surrender in either mode counts as Won and qualified. A loss, a
        // player surrender or an ERROR end state counts as Lose and disqualified, and a DRAW
        // counts as Draw but still qualified. Any other end state leaves battleResult null and the
        // stored status as it was.
        if (gameData.getResult().endState == Result.State.PLAYER_WON || gameData.getResult().endState == Result.State.ASYNC_OPPONENT_SURRENDERED ||
                gameData.getResult().endState == Result.State.OPPONENT_SURRENDERED) {
            battleResult = BattleResult.Won;
            topicQualifyPreferences.setQualification(playerManager.getPlayer().id, gameData.getPlayedTopic().slug, "qualified");
        } else if (gameData.getResult().endState == Result.State.ASYNC_PLAYER_SURRENDERED || gameData.getResult().endState == Result.State.OPPONENT_WON ||
                gameData.getResult().endState == Result.State.PLAYER_SURRENDERED || gameData.getResult().endState == Result.State.ERROR) {
            battleResult = BattleResult.Lose;
            topicQualifyPreferences.setQualification(playerManager.getPlayer().id, gameData.getPlayedTopic().slug, "disqualified");
        } else if (gameData.getResult().endState == Result.State.DRAW) {
            battleResult = BattleResult.Draw;
            topicQualifyPreferences.setQualification(playerManager.getPlayer().id, gameData.getPlayedTopic().slug, "qualified");
        }

        // Set rank
        if (topicQualifyPreferences.getQualification(playerManager.getPlayer().id, gameData.getPlayedTopic().slug).equals("qualified")) {
            // The rank comes from the player score: 150 and up gives rank 4, 120 to 149 rank 3, 90
            // to 119 rank 2 and anything lower rank 1. For example, a score of 130 stores
            // qualified_rank_3.
            int score = gameData.getPlayerScore();
            String rank;
            if (score >= 150) {
                rank = "qualified_rank_4";
            } else if (score >= 120) {
                rank = "qualified_rank_3";
            } else if (score >= 90) {
                rank = "qualified_rank_2";
            } else {
                rank = "qualified_rank_1";
            }
            topicQualifyPreferences.setRank(playerManager.getPlayer().id, gameData.getPlayedTopic().slug, rank);
        }

        // Get correct questions
        int correctQuestions = 0;
        // Counts one per round the player answered correctly; 7 rounds with 4 correct answers give
        // 4.
        for (RoundStats roundStats : gameData.getRoundStatsList()) {
            if (roundStats.playerAnsweredCorrectly()) {
                correctQuestions += 1;
            }
        }

        // Send
        topicsService.postTopicQualification(new QualifyRequest(battleResult, gameData.getPlayedTopic().slug, gameData.getPlayerXp().matchXP, correctQuestions)).subscribe(new Subscriber<Object>() {
            // Nothing happens on completion; success is only logged in onNext.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                // Failures are logged and the earlier status is put back, so a later call for
                // this player and topic posts again.
                Log.e(TAG, "Couldn't post qualification for TV topic", error);
                topicQualifyPreferences.setQualification(playerManager.getPlayer().id, gameData.getPlayedTopic().slug, previousQualification);
            }

            @Override
            public void onNext(Object response) {
                Log.d(TAG, "User qualified successfully in " + gameData.getPlayedTopic().slug);
            }
        });

    }
}
