/*
 * Keeps a running point total for one QuizGame. Correct answers add round-dependent points, while
 * wrong answers store their id on the shared session. Rounds are grouped into blocks of the
 * session's pack size in tournaments, and blocks of five otherwise.
 */
package com.solvotec.logic.singleplayer;

import app.events.QuizGame;

public class ScoreCalculator {
    protected final QuizGame session;
    /**
     * Both recordAnswer and addPoints add to this field.
     */
    public int points;
    private boolean tournament;


    public ScoreCalculator(QuizGame session, boolean tournament) {
        this.session = session;
        this.tournament = tournament;
    }

    public void recordAnswer(boolean correct, String answerId, int questionNo) {
        if (correct) {
            points += roundPoints(questionNo);
        } else {
            session.lastWrongAnswerId = answerId;
        }
    }

    public void addPoints(int points) {
        this.points += points;
    }

    public int countBlocks(int questionNo) {
        if (tournament) {
            // This uses float division before ceil, so with packSize 10, question 11 gives 1.1,
            // which rounds up to block 2.
            return (int) Math.ceil(questionNo / (float)session.packSize);
        } else {
            return (int) Math.ceil(questionNo / 5d);
        }
    }

    // Points grow by one per block of questions; outside tournaments every fifth question counts double
    protected int roundPoints(int questionNo) {
        // For example, outside a tournament, question 7 falls in block 2 and scores 11, while
        // question 10 also scores 11 but is doubled to 22.
        int blocks = countBlocks(questionNo);
        if (blocks > 20) blocks = 21; // score 30
        int scored = (10 + blocks - 1);

        if (tournament) return scored;
        return questionNo % 5 == 0 ? (scored * 2) : scored;
    }
}
