/*
 * Request body pairing a question pack number with a time in milliseconds; both fields are set by
 * the constructor and stay public and mutable.
 */
package com.solvotec.service.model.singleplayer.api.requests;

public class BRTPackCompletedRequest {



    public int questionPack;
    public long time_in_millis;

    public BRTPackCompletedRequest(int questionPack, long time_in_millis) {
        this.questionPack = questionPack;
        this.time_in_millis = time_in_millis;
    }
}
