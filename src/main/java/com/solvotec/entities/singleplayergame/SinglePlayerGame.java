/*
 * Tracks one single player game as two queues consumed from the front: topic questions and curve
 * ball packs. setup must run first because it creates both queues, and addNewQuestionPack appends
 * to them later. getQuestion serves a curve ball on rounds divisible by 5, otherwise the next
 * topic question, and stores it in currentQuestion.
 */
package com.solvotec.entities.singleplayergame;

import com.solvotec.entities.game.Question;

import java.util.ArrayList;
import java.util.List;

public class SinglePlayerGame {
    public String gameId;
    public Question currentQuestion;
    public int latestAnswerIndex;
    public CurveBall latestCurveBall;
    public List<SPLeaderboard> friendsLeaderboard;

    private List<Question> topicQuestions;
    private List<CurveBallPack> curveBallPacks;

    public int coins;
    public int nextWrongAnswerCoinCost;
    public int packToGet;

    public SinglePlayerGame(String gameId) {
        this.gameId = gameId;
    }

    public void setup(List<Question> questions, CurveBallPack curveBallPack, int coins) {
        topicQuestions = questions;
        curveBallPacks = new ArrayList<CurveBallPack>();
        curveBallPacks.add(curveBallPack);
        this.coins = coins;
        this.packToGet = 1;
    }

    public int getCoinsValueForCurveBallQuestion(int position) {
        // Reads from the head pack only; positions other than 0 or 1 fall through to the hard
        // curve ball.
        return curveBallPacks.get(0).getCurveBall(position).coinReward;
    }

    public String[] getCurveballTopics() {
        String[] topics = new String[3];
        for(int i = 0; i < topics.length; i++) {
            topics[i] = curveBallPacks.get(0).getCurveBall(i).topic.name;
        }
        return topics;
    }

    public int[] getCurveballRewards() {
        int[] coins = new int[3];
        for(int i = 0; i < coins.length; i++) {
            coins[i] = curveBallPacks.get(0).getCurveBall(i).coinReward;
        }

        return coins;
    }

    public Question getQuestion(int roundsCounter, int position) {
        if (isCurveBallRound(roundsCounter)) {
            return getCurveBallQuestion(position);
        }
        return getTopicQuestion();
    }

    private Question getCurveBallQuestion(int position) {
        latestCurveBall = curveBallPacks.get(0).getCurveBall(position);
        currentQuestion = latestCurveBall.question;
        // Each pack serves one curve ball round, so the head pack is dropped after one pick and
        // the next queued pack becomes the head.
        curveBallPacks.remove(0);
        return currentQuestion;
    }

    private Question getTopicQuestion() {
        // Takes and removes the front question; an empty list throws IndexOutOfBoundsException.
        currentQuestion = topicQuestions.remove(0);
        return currentQuestion;
    }

    public void addNewQuestionPack(List<Question> questions, CurveBallPack curveBallPack) {
        topicQuestions.addAll(questions);
        curveBallPacks.add(curveBallPack);
        packToGet++;
    }

    public List<Question> getTopicQuestions(){
        return topicQuestions;
    }

    public CurveBallPack getNextCurveBallPack(){
        return curveBallPacks.get(0);
    }

    public int getNumberOfRoundsLeft() {
        // Each queued pack counts as one round, e.g. 4 questions and 1 pack leave 5 rounds.
        return (topicQuestions.size() + curveBallPacks.size());
    }

    public boolean isCurveBallRound(int roundsCounter) {
        // Round 0 also counts; rounds 5 and 10 are curve ball rounds.
        return roundsCounter %5 == 0;
    }

    public boolean shouldShowCurveBallForNextRound(int roundsCounter) {
        // True one round ahead, e.g. round 4 gives 5 % 5 == 0.
        return (roundsCounter +1) % 5 == 0;
    }
}
