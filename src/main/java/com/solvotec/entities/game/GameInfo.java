/*
 * Summary of one game between a challenger and a challengee, with its state, start and end times,
 * topic, flags and result.
 */
package com.solvotec.entities.game;

import app.events.Topic;
import com.solvotec.entities.player.Player;

import java.util.Date;
import java.util.Map;

public class GameInfo {

    public String gameId;
    public String state;
    public Date started;
    public Date ended;
    public Topic topic;
    public boolean async;
    public boolean rejected;
    public boolean xpCollected;
    public Player challenger;
    public Player challengee;
    public GameInfoResult result;

    /**
     * Outcome fields; the Boolean wrappers may be null, and xps maps a string key to an XP amount.
     */
    public static class GameInfoResult {
        public Boolean wasTie;
        public Boolean networkError;
        public String winnerId;
        public String loserId;
        public String surrenderedId;
        public Map<String, Integer> xps;
    }
}
