/*
 * Session summary holding untyped game entries, a new-question count and player stats keyed by
 * string.
 */
package com.solvotec.service.model.game.api.response;

import java.util.ArrayList;
import java.util.Map;

public class SessionResponse {
    public ArrayList<Object> games;
    public int newQuestions;
    public Map<String, PlayerStats> totals;

    /**
     * Experience parts and win count stored for each entry of totals.
     */
    public static class PlayerStats {
        public int matchXp;
        public int finishBonusXp;
        public int winBonusXp;
        public int wins;
    }
}
