/*
 * Share payload for a finished game that records its result and the opponent's name.
 */
package com.solvotec.logic.share;

import com.solvotec.ui.endgame.entity.Result;

public class ShareGameObject extends ShareObject {

    public Result.State result;
    public String opponentName;

    public ShareGameObject(String type, final Result.State result, final String opponentName, final String sharingUri, final String topicSlug) {
        // ASYNC_INITIAL and ASYNC_PLAYER_SURRENDERED share as PLAYER and all other states as GAME;
        // a null result throws.
        super("", "", sharingUri, type,
                (result.equals(Result.State.ASYNC_INITIAL) || result.equals(Result.State.ASYNC_PLAYER_SURRENDERED)) ? ShareType.PLAYER : ShareType.GAME, topicSlug, null);
        this.result = result;
        this.opponentName = opponentName;
    }

}
