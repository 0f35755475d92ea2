/*
 * Lists the streak achievements as constants whose toString returns a display label.
 */
package com.solvotec.events;

import java.util.HashMap;
import java.util.Map;

public enum StreaksAchieved {

    /**
     * Java names cannot start with a digit, hence the leading underscore; the label keeps the
     * readable form, e.g. "5 Wins in a Row".
     */
    _7_CORRECT_QUESTIONS("7 Correct Questions"),
    _5_WINS_IN_A_ROW("5 Wins in a Row"),
    _15_GAMES_IN_A_SESSION("15 Games in a Session");

    private static Map<String, StreaksAchieved> achievementsByLabel = new HashMap<String, StreaksAchieved>();

    static {
    	for (StreaksAchieved value : StreaksAchieved.values()) {
		achievementsByLabel.put(value.label, value);
    	}
    }

    private final String label;

    private StreaksAchieved(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

}
