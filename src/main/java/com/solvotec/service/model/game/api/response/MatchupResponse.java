/*
 * Response holder bundling a game state, a topic, channel auth and an opponent push flag.
 */
package com.solvotec.service.model.game.api.response;

import app.events.ChannelAuth;
import app.events.GameState;
import app.events.Topic;

public class MatchupResponse {
    public boolean opponentPushEnabled;
    public GameState game;
    public Topic topic;
    public ChannelAuth pusher;
}
