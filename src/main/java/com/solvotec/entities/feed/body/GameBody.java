/*
 * Game result body with boxed win and tie flags, opponent, topic and game id.
 */
package com.solvotec.entities.feed.body;

import app.events.Topic;
import com.solvotec.entities.player.Player;

public class GameBody extends FeedItemBody {
    public Boolean won;
    public Boolean tie;
    public Player opponent;
    public Topic topic;
    public String gameId;
}
