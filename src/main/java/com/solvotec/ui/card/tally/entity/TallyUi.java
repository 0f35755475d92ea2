/*
 * Data for the tally card: a label and the two scores.
 */
package com.solvotec.ui.card.tally.entity;

public class TallyUi {
	public String tallyLabel;
    public int playerScore;
    public int opponentScore;
	
	public TallyUi(String tallyLabel, int playerScore, int opponentScore) {
		this.tallyLabel = tallyLabel;
        this.playerScore = playerScore;
        this.opponentScore = opponentScore;
	}

    /**
     * True only when both scores are below 1; for example, 0:0 is empty and 0:1 is not.
     */
    public boolean isEmpty() {
        return playerScore < 1 && opponentScore < 1;
    }
}
