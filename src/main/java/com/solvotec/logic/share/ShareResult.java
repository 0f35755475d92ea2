package com.solvotec.logic.share;

import com.solvotec.ui.endgame.entity.Result;

/**
 * The outcome of one game, to be shared with its link.
 */
public class ShareResult {

    public final String topicName;
    public final Result.State endState;
    public final String opponentName;
    public final String url;
    public final String topicSlug;

    public ShareResult(String topicName, Result.State endState, String opponentName, String url, String topicSlug) {
        this.topicName = topicName;
        this.endState = endState;
        this.opponentName = opponentName;
        this.url = url;
        this.topicSlug = topicSlug;
    }
}
