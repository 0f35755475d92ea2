/*
 * Feed item for a follow, whose second participant is the other player in its body.
 */
package com.solvotec.entities.feed;

import com.solvotec.entities.feed.body.FollowedBody;
import com.solvotec.entities.player.Player;

public class FollowedFeedItem extends FeedItem<FollowedBody> {

    @Override
    public Player getSecondParticipant() {
        return body.otherPlayer;
    }
}
