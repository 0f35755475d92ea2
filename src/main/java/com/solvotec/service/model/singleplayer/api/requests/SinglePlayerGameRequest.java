/*
 * Request body choosing a single-player game by topic slug and folder id, both set by the
 * constructor.
 */
package com.solvotec.service.model.singleplayer.api.requests;

public class SinglePlayerGameRequest{
    public String topicSlug;
    public int folderId;

    public SinglePlayerGameRequest(String topicSlug, int folderId) {
        this.topicSlug = topicSlug;
        this.folderId = folderId;
    }
}
