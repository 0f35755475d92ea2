package com.solvotec.entities.game;

import com.solvotec.entities.player.Banner;

import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper Booleans stay null when a value is absent, so check for null before unboxing.
 */
public class Match {
    public GameResult game;
    public Map<String, List<Reward>> rewards;
    public Map<String, Integer> newQuestions;
    public Map<String, List<Banner>> banners;
    @SerializedName(value = "game_started_timestamp")
    public Date gameStarted; // The game started timestamp
    @SerializedName(value = "game_ended_timestamp")
    public Date gameEnded; // The game ended timestamp
    public List<Round> rounds; // List of rounds per question played in the game.
    public Boolean firstView;
    public Boolean networkError; // Was it a network error that disconnected on side ?
    public Boolean wasTie;
    public String winnerId; // The winnerId
    public String surrenderedId;
    public String loserId; // The loser
    public String topicSlug; // The topicSlug
    public Map<String, GameXP> xps; // The earned XP
    public Boolean ghostMatch;
}
