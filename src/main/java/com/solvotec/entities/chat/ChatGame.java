/*
 * Makes a game's info usable as a chat timeline entry of type "game", keyed by its game id.
 */
package com.solvotec.entities.chat;

import com.solvotec.entities.game.GameInfo;

public class ChatGame extends GameInfo implements TimelineEntry {
    public static final String TYPE = "game";
    public final String type = TYPE;

    @Override
    public String getId() {
        return gameId;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Always null: game entries carry no timestamp.
     */
    @Override
    public Long getTimestamp() {
        return null;
    }
}
