/*
 * Plain data holder for the results of a finished quiz game: score history, previous high score,
 * score, games played, the game itself and gems spent. Gson fills ulp and the mystery box list
 * from their named JSON keys.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameEndedStatus {

    public int[] scoreHistory;
    public int previousHighScore;
    public int score;
    public int gamesPlayed;
    public QuizGame game;
    public ContinueUsage gemsSpent;
    @SerializedName("ulp")
    public LevelProgress ulp;

    /**
     * Read from the JSON key level_up_mysteryboxes. The constructor sets neither this field nor
     * ulp, so both stay null unless set afterwards.
     */
    @SerializedName("level_up_mysteryboxes")
    public ArrayList<MysteryBoxEntry> mysteryBoxData;

    public GameEndedStatus(int[] scoreHistory, int previousHighScore, int score, int gamesPlayed, QuizGame game, ContinueUsage gemsSpent) {
        this.scoreHistory = scoreHistory;
        this.previousHighScore = previousHighScore;
        this.score = score;
        this.gamesPlayed = gamesPlayed;
        this.game = game;
        this.gemsSpent = gemsSpent;
    }

}
