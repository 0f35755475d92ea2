/*
 * Mutable holder for one opponent, with public fields for its OpponentType, ImageInfo, player and
 * per-topic stats that callers set directly.
 */
package com.solvotec.logic.game.matchup;

import app.events.BasePlayer;
import com.solvotec.entities.player.PlayerTopicData;

public class OpponentInfo {

    public OpponentType type;

    public ImageInfo imageInfo;

    public BasePlayer player;

    public PlayerTopicData topicStats;

    public OpponentType getOpponentType() {
        return type;
    }

    @Override
    public String toString() {
        return "OpponentInfo{" +
                "type=" + type +
                ", imageInfo=" + imageInfo +
                ", player=" + player +
                '}';
    }

    /**
     * Throws NullPointerException if topicStats or its xpLevel was never set; toString leaves
     * topicStats out.
     */
    public int getLevel() {
        return topicStats.xpLevel.level;
    }

}
