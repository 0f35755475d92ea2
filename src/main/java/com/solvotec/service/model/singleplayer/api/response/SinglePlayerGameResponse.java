/*
 * Response body that starts a single-player game. It carries the first question and wildcard
 * packs, the game itself, the next continue and shuffle costs, the high score, a continue
 * multiplier and the consumable settings.
 */
package com.solvotec.service.model.singleplayer.api.response;

import com.google.gson.annotations.SerializedName;

import app.events.ConsumableConfigs;
import app.events.QuestionList;
import app.events.QuizGame;
import app.events.WildcardPack;

public class SinglePlayerGameResponse {
    public QuestionList questionPack;
    public WildcardPack wildcardPack;
    public QuizGame game;
    public int nextContinueCost;
    public int nextShuffleCost;
    public int highscore;

    @SerializedName("next_continue_multiplier")
    public int nextContinueMultiplier;

    @SerializedName("consumable_configurations")
    public ConsumableConfigs consumableConfigurations;
}
