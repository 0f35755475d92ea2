/*
 * Feed item for a game, exposing the body's topic and the opponent as second participant.
 */
package com.solvotec.entities.feed;

import app.events.Topic;
import com.solvotec.entities.feed.body.GameBody;
import com.solvotec.entities.player.Player;

public class GameFeedItem extends FeedItem<GameBody> {

    @Override
    public Topic getTopic() {
        return body.topic;
    }

    @Override
    public Player getSecondParticipant() {
        return body.opponent;
    }
}
