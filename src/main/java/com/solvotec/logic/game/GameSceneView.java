/*
 * Declares the callbacks a game scene implements for a GameSession. They cover setting level,
 * question number, timers, score and progress; showing round results, player and opponent stats,
 * topics, questions, answers, rewards and errors; and lifecycle hooks such as pause, resume, stop
 * and exit. setSession gives the implementation its session. Result methods take GameSession's
 * GameOutcome, RetryOption and AchievementGoal values.
 */
package com.solvotec.logic.game;

import java.util.List;

import app.events.FollowerScore;
import app.events.OpponentInfo;
import app.events.RewardOffer;
import app.events.Topic;
import app.events.WildcardQuestion;

public interface GameSceneView {
    void reset();

    void setLevel(int level);


    void setCurrentQuestion(int questionNo);

    /**
     * offer and retries carry the reward availability and the GameSession retry choice shown with
     * a round's result.
     */
    void showRoundResult(int length, int points, List<FollowerScore> questionPoints, RewardOffer.Availability offer, GameSession.RetryOption retries);

    void showPlayerName(int round, String username);

    void setTimeRemaining(long timeremaining);


    /**
     * append and the rank and level values are passed through for the implementation to display;
     * nothing in this interface checks them.
     */
    void showPlayerStats(Record playerTournamentRecord, int numFriends, int points, boolean append, GameSession.GameOutcome result, List<GameSession.AchievementGoal> achievements, int updatedRank, int levelup);
    void showOpponentStats(Record opponentTournamentRecord, String name, int points, int maxPoints, GameSession.GameOutcome result, int updatedRank, int levelUp, int totalRoundDuration);
    void showOpponentCard(Record record, String name, int points, int maxPoints, boolean append, GameSession.GameOutcome result, List<GameSession.AchievementGoal> achievements, int updatedRank, int levelUp);

    /**
     * This takes the same arguments as showOpponentCard plus a title string.
     */
    void showOpponentCardWithTitle(Record record, String name, int points, int maxPoints, boolean append, GameSession.GameOutcome result, List<GameSession.AchievementGoal> achievements, String title, int updatedRank, int levelUp);

    void setSession(GameSession s);

    void showMessage(String s);

    void showScore(String title, int totalScore, int questionsPerTopic, int playerAttempts);

    void showMatchInfo(String lastName, String mainPage, String listView, String mainLayout, String mainContainer, String fragmentContainer, int nextDispatchCount);

    void showItems(List<Topic> selectedItems);

    void showQuestions(List<FollowerScore> scores, int id);

    void showBonus(OpponentInfo bonus);

    void setGamesPlayed(Integer gamesPlayedInTopic);

    void showReward(RewardOffer.RewardAction  reward, int value);

    void setLoading(boolean loading);

    void showStatus(boolean visible, String tag);

    void showAnswers(boolean visible, List<FollowerScore> teamAdapter, int length);

    void setButtons(boolean enabled, boolean visible);

    void hideOverlay();

    void setProgress(int percent);

    void setDuration(long countdownDuration);

    void showTitle(String namespace);

    void showList(List<WildcardQuestion> namespaces);

    void setVisible(boolean visible);

    void hideLoading();

    void setScore(int score);

    void setCountdown(long countdown);

    void showError(String message);

    void showDialog();

    void setDelay(long delayMillis);

    void onPause();

    void onFinish();

    void setDeadline(long deadline);

    void showIntro();

    void onClose();

    void onStop();

    void hideAll();

    void onExit();

    void showHints();

    void onRestart();

    void onResume();

    void refresh();

    /**
     * Holds public, mutable win, loss and draw counts that start at zero and are passed to the
     * stats and card methods. Nothing here checks their range.
     */
    public static class Record {
        public int wins = 0;
        public int losses = 0;
        public int draws = 0;
    }
}
