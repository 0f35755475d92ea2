/*
 * Request body wrapping one path string, which the constructor sets.
 */
package com.solvotec.service.model.singleplayer.api.requests;

public class SinglePlayerMoreQuestionsRequest {

    public String path;

    public SinglePlayerMoreQuestionsRequest(String path) {
        this.path = path;
    }
}
