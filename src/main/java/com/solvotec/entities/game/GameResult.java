/*
 * A finished game result, with the game, its id, the questions and per-player data.
 */
package com.solvotec.entities.game;

import java.util.List;
import java.util.Map;

public class GameResult {
    public Game game;
    public String id;
    public List<Question> questions;
    public Map<String, PlayerGameData> players;
}
