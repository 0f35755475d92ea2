/*
 * Request body pairing the failed question number with an answer id string, both set by the
 * constructor.
 */
package com.solvotec.service.model.singleplayer.api.requests;

public class WrongAnswerRequest {
    public int failedQuestionNumber;
    public String answerId;

    public WrongAnswerRequest(int failedQuestionNumber, String answerId) {
        this.failedQuestionNumber = failedQuestionNumber;
        this.answerId = answerId;
    }
}
