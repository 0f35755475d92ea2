/*
 * Holds one player's per-round scores in order plus their running sum. addScores appends each
 * value and adds it to totalScore, returning this so calls can be chained.
 */
package com.solvotec.ui.endgame.widget;

import java.util.ArrayList;

public class GameStatSet {
    private ArrayList<Integer> scores = new ArrayList<>();
    private int totalScore;

    public ArrayList<Integer> getScores() {
        return scores;
    }

    public GameStatSet addScores(int... scores) {
        for (int score : scores) {
            this.scores.add(score);
            this.totalScore+=score;
        }
        return this;
    }

    public void clearScores() {
        scores.clear();
    }

    public int getTotalScore() {
        return totalScore;
    }
}
