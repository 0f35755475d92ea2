/*
 * Feed body naming the other player in a follow event.
 */
package com.solvotec.entities.feed.body;

import com.solvotec.entities.player.Player;

public class FollowedBody extends FeedItemBody {
    public Player otherPlayer;
}
