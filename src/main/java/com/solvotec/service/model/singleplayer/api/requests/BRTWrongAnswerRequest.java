/*
 * Request body for a failed question number and a time in milliseconds.
 */
package com.solvotec.service.model.singleplayer.api.requests;

import com.google.gson.annotations.SerializedName;

public class BRTWrongAnswerRequest {

    /**
     * The annotations fix the snake_case JSON keys regardless of the naming policy the Gson
     * instance uses.
     */
    @SerializedName("failed_question_number")
    public int failedQuestionNumber;
    @SerializedName("time_in_millis")
    public long timeInMillis;

    public BRTWrongAnswerRequest(int failedQuestionNumber, long timeInMillis) {
        this.failedQuestionNumber = failedQuestionNumber;
        this.timeInMillis = timeInMillis;
    }
}
