/*
 * Holds one tournament as Gson reads it from JSON and derives fee, prize and power-up settings
 * from the raw fields. Fees and prizes arrive as comma-separated strings: getEntryFee joins the
 * "fee" and "fee1" strings, and the array getters split the text so that a fee and its payout
 * match by position. Consumable settings sit in a nested configuration object, and each consumable
 * getter walks it with null checks. getRecommendedBucketIndex uses the TournamentType constants to
 * decide whether a fee recommendation applies.
 */
package app.events;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Tournament {
    public String bucketIndex;

    public String id;

    public String title;
    public Topic topic;
    public String description;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endTime")
    public String endTime;
    /**
     * Comma-separated fees; getEntryFee appends fee1 after these, so the combined list starts with
     * this string's entries.
     */
    @SerializedName("fee")
    public String entryFee;
    @SerializedName("fee1")
    public String fee1;
    @SerializedName("tickets")
    public String ticketsFee;
    /**
     * Comma-separated payouts read by position against the combined entry fee list, so the two
     * counts have to be equal.
     */
    @SerializedName("rewards_payout")
    public String tournamentPrize;
    public ArrayList<TournamentRewardTier> rewards;
    public int[] entryFees;
    public long timeLeft;

    @SerializedName("eventTitle")
    public String eventTitle;
    @SerializedName("bonusQuestionInterval")
    public String bonusQuestionInterval;

    @SerializedName("isHOF")
    public boolean isHOF;

    @SerializedName("gameType")
    public String gameType;

    @SerializedName("ticketCost")
    public String ticketCost;


    @SerializedName("freeEntryCount")
    public String freeEntryCount;

    @SerializedName("packCount")
    public String packCount;

    @SerializedName("packSize")
    public String packSize;

    /**
     * May be absent from the JSON; the consumable getters below then fall back to defaults.
     */
    @SerializedName("consumable_configurations")
    public ConsumableConfigs consumableConfigurations;

    @SerializedName("type")
    public String type; // PVP_TOURNAMENT, SP_TOURNAMENT, PVP_TICKET_TOURNAMENT

    /**
     * Each consumable getter returns the nested value only when the config, the named consumable
     * and the field are all non-null. Otherwise it returns false for flags and 0 for numbers, so
     * callers never receive null.
     */
    public Boolean getTwoPicksOnlyForWildCard() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.twoChoice &&
                null != consumableConfigurations.twoChoice.onlyForOldWildCard) {
            return consumableConfigurations.twoChoice.onlyForOldWildCard;
        }
        return false;
    }

    public Long getTwoPicksStartPricePoint() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.twoChoice &&
                null != consumableConfigurations.twoChoice.startPricePoint) {
            return consumableConfigurations.twoChoice.startPricePoint;
        }
        return 0l;
    }

    public Long getTwoPicksLimitPerGame() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.twoChoice &&
                null != consumableConfigurations.twoChoice.limitPerGame) {
            return consumableConfigurations.twoChoice.limitPerGame;
        }
        return 0l;
    }

    public Long getTwoPicksIncrementValue() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.twoChoice &&
                null != consumableConfigurations.twoChoice.incrementValue) {
            return consumableConfigurations.twoChoice.incrementValue;
        }
        return 0l;
    }

    public Long getRightAnswerStartPricePoint() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.rightAnswer &&
                null != consumableConfigurations.rightAnswer.startPricePoint) {
            return consumableConfigurations.rightAnswer.startPricePoint;
        }
        return 0l;
    }

    public Long getRightAnswerLimitPerGame() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.rightAnswer &&
                null != consumableConfigurations.rightAnswer.limitPerGame) {
            return consumableConfigurations.rightAnswer.limitPerGame;
        }
        return 0l;
    }

    public Long getRightAnswerIncrementValue() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.rightAnswer &&
                null != consumableConfigurations.rightAnswer.incrementValue) {
            return consumableConfigurations.rightAnswer.incrementValue;
        }
        return 0l;
    }

    public Boolean getFiftyFiftyOnlyForWildCard() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.fiftyFifty &&
                null != consumableConfigurations.fiftyFifty.onlyForOldWildCard) {
            return consumableConfigurations.fiftyFifty.onlyForOldWildCard;
        }
        return false;
    }

    public Long getFiftyFiftyStartPricePoint() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.fiftyFifty &&
                null != consumableConfigurations.fiftyFifty.startPricePoint) {
            return consumableConfigurations.fiftyFifty.startPricePoint;
        }
        return 0l;
    }

    public Long getFiftyFiftyLimitPerGame() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.fiftyFifty &&
                null != consumableConfigurations.fiftyFifty.limitPerGame) {
            return consumableConfigurations.fiftyFifty.limitPerGame;
        }
        return 0l;
    }

    public Long getFiftyFiftyIncrementValue() {
        if (null != consumableConfigurations &&
                null != consumableConfigurations.fiftyFifty &&
                null != consumableConfigurations.fiftyFifty.incrementValue) {
            return consumableConfigurations.fiftyFifty.incrementValue;
        }
        return 0l;
    }

    /**
     * Joins fee1 onto entryFee with a comma unless fee1 is null or empty; for example "10,50" and
     * "100" give "10,50,100". A null entryFee with no fee1 is returned as null.
     */
    public String getEntryFee() {
        if (fee1 == null || fee1.equals("")) {
            return entryFee;
        } else {
            return entryFee + "," + fee1;
        }
    }

    /**
     * A missing tickets value reads as "0", so the ticket array below becomes ["0"] instead of a
     * split on null.
     */
    public String getTicketsFee(){
        return (ticketsFee == null) ? "0" : ticketsFee;
    }

    public String[] getTicketEntryFeeArray() {
        return (getTicketsFee().split(","));
    }

    public String[] getEntryFeeArray() {
        return (getEntryFee().split(","));
    }

    /**
     * Splits the raw prize string; a null tournamentPrize makes split throw NullPointerException.
     */
    public String[] getTournamentPrizeArray() {
        return (tournamentPrize.split(","));
    }

    /**
     * Parses eventTitle as a JSON object of string keys to string values, building a new Gson on
     * each call.
     */
    public Map<String, String> getTitleList() {
       return new Gson().fromJson(eventTitle, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    /**
     * Finds the payout at the position of the first entry fee equal to searchEntery. Strings are
     * compared exactly, so "10" does not match " 10".
     */
    public String getRewardsPayoutFromEntryFee(String searchEntery) throws Exception {
        String[] entries = getEntryFeeArray();
        String[] rewards = getTournamentPrizeArray();
        // Fees and prizes pair by index, so a count mismatch is rejected before searching rather
        // than reading the wrong tier or past the end.
        if (entries.length != rewards.length) {
            throw new Exception("Entry Fee and Rewards count don't match ");
        }
        for (int i = 0; i < entries.length; i++) {
            String entery = entries[i];
            if (entery.equals(searchEntery)) {
                return rewards[i];
            }
        }
        // A fee with no match yields an empty string, not an exception.
        return "";
    }

    /**
     * Returns the position, in the unsorted combined fee list, of the highest fee the stars can
     * cover, or of the lowest fee when none is affordable; any other type returns 0. Example with
     * fees "50,10,100": 60 stars gives sorted [10,50,100] and chooses 50, whose original index is
     * 0; 5 stars chooses 10 and returns index 1.
     */
    public int getRecommendedBucketIndex(int stars) {
        boolean isMoneyTournament = (TournamentType.PVP_TICKET_TOURNAMENT.equals(this.type)
                ||
                TournamentType.PVP_TOURNAMENT.equals(this.type));

        if (!isMoneyTournament) {
            return 0;
        }

        // Builds the same combined string as getEntryFee; each piece must parse as an int or
        // parseInt throws NumberFormatException, and an empty fee string fails this way.
        String entryFees = (fee1 == null || fee1.equals("")) ? entryFee : entryFee + "," + fee1;
        String[] entries = entryFees.split(",");
        Integer[] entriesInt = new Integer[entries.length];
        for (int i = 0; i < entries.length; i++) {
            entriesInt[i] = Integer.parseInt(entries[i]);
        }

        // Sorting ascending lets the loop keep overwriting recommendedFee, so the last fee not
        // above stars is the largest affordable one.
        Arrays.sort(entriesInt);
        boolean isRecommendationNeeded = true;
        int recommendedFee = 0;
        for (int i = 0; i < entriesInt.length; i++) {
            if (entriesInt[i] <= stars) {
                recommendedFee = entriesInt[i];
                isRecommendationNeeded = false; // found a candidate
            }
        }

        if (isRecommendationNeeded) {
            // pick the lowest entry fee when stars are below every entry fee
            recommendedFee = entriesInt[0];
        }

        // Maps the chosen fee back to its place in the unsorted list; with duplicate fees the
        // later index wins because the loop keeps overwriting.
        int index = 0;
        for (int i = 0; i < entries.length; i++) {
            int current = Integer.parseInt(entries[i]);
            if (current == recommendedFee) {
                index = i;
            }
        }
        return index;
    }
}
