/*
 * Turns the current player's follow state into the relation enums used on notification analytics
 * events, asking PlayerManager whether a given player or topic is followed.
 */
package com.solvotec.logic.notifications;

import com.solvotec.service.model.player.PlayerManager;

import javax.inject.Inject;

import app.events.NotificationEvent;

public class NotificationAnalyticsHelper {
    private final PlayerManager playerManager;

    @Inject
    public NotificationAnalyticsHelper(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    /**
     * Returns FOLLOWING when the player manager reports the id as followed, otherwise
     * NOT_FOLLOWING; it never yields NOT_APPLICABLE.
     */
    public NotificationEvent.PersonRelation followStatusOfPlayer(String playerId) {
        if (playerManager.isFollowing(playerId)) {
            return NotificationEvent.PersonRelation.FOLLOWING;
        }
        return NotificationEvent.PersonRelation.NOT_FOLLOWING;
    }

    /**
     * Topic follow state is read from the current player object rather than from the manager
     * itself.
     */
    public NotificationEvent.TopicRelation followStatusOfTopic(String topic) {
        if (playerManager.getPlayer().isFollowingTopic(topic)) {
            return NotificationEvent.TopicRelation.FOLLOWING;
        }
        return NotificationEvent.TopicRelation.NOT_FOLLOWING;
    }
}
