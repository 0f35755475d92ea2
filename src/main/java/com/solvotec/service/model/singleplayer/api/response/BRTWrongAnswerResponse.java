/*
 * Response body after a wrong answer, carrying the end status, a finished flag, a completion
 * reward, mystery boxes and the XP for completing the pack.
 */
package com.solvotec.service.model.singleplayer.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.events.GameEndedStatus;
import app.events.MysteryBoxEntry;

public class BRTWrongAnswerResponse {

    @SerializedName("game_ended_status")
    public GameEndedStatus gameEndedStatus;

    public boolean isFinished;

    /**
     * Gson matches keys case-sensitively, so this key must keep its capital R exactly as the
     * server sends it.
     */
    @SerializedName("completion_Reward")
    public CompletionReward completionReward;

    @SerializedName("level_up_mysteryboxes")
    public ArrayList<MysteryBoxEntry> mysteryBoxData;

    @SerializedName("xp_for_pack_completion")
    public int xpPackCompletion;
}
