/*
 * Request body naming a question pack and a wildcard pack by integer number, both set by the
 * constructor.
 */
package com.solvotec.service.model.singleplayer.api.requests;

public class PackCompletedRequest {
    public int questionPack;
    public int wildcardPack;

    public PackCompletedRequest(int questionPack, int wildcardPack) {
        this.questionPack = questionPack;
        this.wildcardPack = wildcardPack;
    }
}
