/*
 * Holds a leaderboard result as public fields that Gson fills from JSON, plus two enums whose
 * serialized names and toString keys are the same strings, so JSON and string forms match.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Leaderboard {
    /**
     * Boxed so it stays null when the JSON has no percentile, whereas the int fields below fall
     * back to 0.
     */
    public Integer percentile;

    @SerializedName("top")
    public List<PlayerScore> top;

    public List<PlayerScore> neighbors;

    /**
     * The annotation repeats the field name, so renaming the field keeps the JSON key unchanged.
     */
    @SerializedName("leaderBoardSize")
    public int leaderBoardSize;

    public int playerRank;

    public String position;

    public enum Scope {
        @SerializedName(value = "following")
        FOLLOWING("following"),
        @SerializedName(value = "country")
        COUNTRY("country"),
        @SerializedName(value = "global")
        GLOBAL("global"),
        @SerializedName(value = "region")
        REGION("region"),
        @SerializedName(value = "nearby")
        NEARBY("nearby");

        private final String key;

        Scope(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    public enum TimePeriod {
        @SerializedName(value = "weekly")
        WEEKLY("weekly"),
        @SerializedName(value = "monthly")
        MONTHLY("monthly"),
        /**
         * toString gives "all-time", while name() still gives "ALL_TIME".
         */
        @SerializedName(value = "all-time")
        ALL_TIME("all-time");

        private final String key;

        TimePeriod(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return key;
        }
    }

}
