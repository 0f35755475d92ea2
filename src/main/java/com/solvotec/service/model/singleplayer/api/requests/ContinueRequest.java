/*
 * Request body holding a failed question number and the boolean ad, both set by the constructor.
 */
package com.solvotec.service.model.singleplayer.api.requests;

public class ContinueRequest {
    public int failedQuestionNumber;
    public boolean ad;

    public ContinueRequest(int failedQuestionNumber, boolean ad) {
        this.failedQuestionNumber = failedQuestionNumber;
        this.ad = ad;
    }
}
