/*
 * Holds one tournament game's result as Gson reads it from JSON: counts and scores as raw strings,
 * tournament and level progress objects, and mystery box entries. Getters and setters only read
 * and write fields, with no parsing or checks.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class TournamentGameResult {
    /**
     * Numeric results arrive as strings and are stored unparsed; callers convert them, and a
     * missing key stays null.
     */
    private String games_played;
    private String previous_high_score;
    private String score;
    private String tournament_games_played;
    /**
     * Gson uses the field name as the JSON key, so this key is camelCase "leaderboardScore",
     * unlike the snake_case keys around it.
     */
    private String leaderboardScore;
    private TournamentProgress game;
    /**
     * ulp is public as well as having a getter and setter, so code can write it without setUlp.
     */
    public LevelProgress ulp;
    /**
     * Gson reads this from level_up_mysteryboxes; the other fields use their own names as JSON
     * keys.
     */
    @SerializedName("level_up_mysteryboxes")
    MysteryBoxEntry[] mysteryBoxData;

    public String getGames_played() {
        return games_played;
    }

    /**
     * Setters store any value, including null or a non-numeric string.
     */
    public void setGames_played(String games_played) {
        this.games_played = games_played;
    }

    public String getPrevious_high_score() {
        return previous_high_score;
    }

    public void setPrevious_high_score(String previous_high_score) {
        this.previous_high_score = previous_high_score;
    }

    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }

    public String getTournament_games_played() {
        return tournament_games_played;
    }

    public void setTournament_games_played(String tournament_games_played) {
        this.tournament_games_played = tournament_games_played;
    }
    public String getLeaderboardScore() {
        return leaderboardScore;
    }

    public void setLeaderboardScore(String leaderboardScore) {
        this.leaderboardScore = leaderboardScore;
    }

    public TournamentProgress getGame() {
        return game;
    }
    public void setGame(TournamentProgress game) {
        this.game = game;
    }

    public LevelProgress getUlp() {
        return ulp;
    }

    public void setUlp(LevelProgress ulp) {
        this.ulp = ulp;
    }

    /**
     * Leaves out ulp and mysteryBoxData.
     */
    @Override
    public String toString() {
        // Starts with the label "ClassPojo" rather than the class name; null fields print as
        // "null", and game prints through its own toString.
        return "ClassPojo [games_played = " + games_played + ", previous_high_score = " + previous_high_score
                + ", score = " + score +", tournament_games_played = "+tournament_games_played+", leaderboardScore = "
                +leaderboardScore+", game = "+game+"]";
    }

}
