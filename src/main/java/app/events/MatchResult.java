/*
 * Finished-match result as deserialized by Gson. Several fields take snake_case JSON names through
 * SerializedName, and the rest map by field name. It combines the outcome (winner, loser, tie,
 * surrender), rank and win-counter progress, xp and rewards per player, mystery box entries, and
 * the played rounds and game.
 */
package app.events;

import com.google.gson.annotations.SerializedName;
import com.solvotec.service.model.wallet.api.response.Charges;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MatchResult {
    public Map<String,List<Banner>> banners;
    @SerializedName("charges")
    public Charges charges;
    /**
     * This is a primitive int, so an absent curr_rank leaves 0 rather than null; the same holds
     * for prev_rank, required_wins, rp and win_counter.
     */
    @SerializedName("curr_rank")
    public int currentRank;
    public Boolean firstView;
    public MatchResultGame game;
    @SerializedName("game_ended_timestamp")
    public Date gameEnded;
    @SerializedName("game_started_timestamp")
    public Date gameStarted;
    public Boolean ghostMatch;
    @SerializedName("level_up_mysteryboxes")
    public MysteryBoxEntry[] levelUpMysteryBoxData;
    /**
     * The ID of the user that lost the game
     */
    public String loserId;
    public Boolean networkError;
    /**
     * Map containing userId as key and number of new questions added to the topic as value.
     */
    public Map<String,Integer> newQuestions;
    @SerializedName("prev_rank")
    public int previousRank;
    @SerializedName("required_wins")
    public int requiredWins;
    public Map<String,List<Reward>> rewards;
    public List<Round> rounds;
    /**
     * The JSON name rp maps to rpGained.
     */
    @SerializedName("rp")
    public int rpGained;
    public String surrenderedId;
    public String topicSlug;
    /**
     * The LinkedHashMap keeps topic entries in the order the JSON listed them; topics_xp below
     * does the same.
     */
    @SerializedName("topics_icons")
    public LinkedHashMap<String,String> topicsIconUrl;
    @SerializedName("topics_xp")
    public LinkedHashMap<String,Integer> topicsXp;
    @SerializedName("ulp")
    public LevelProgress ulp;
    /**
     * True if the game was tied
     */
    public Boolean wasTie;
    @SerializedName("win_counter")
    public int winCounter;
    @SerializedName("win_counter_mysteryboxes")
    public MysteryBoxEntry[] winCounterMysteryBoxData;
    public String winnerId;
    public Map<String, XpInfo> xps;
}
