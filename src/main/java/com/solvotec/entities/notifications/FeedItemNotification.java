/*
 * Abstract base for feed story notices, holding the acting player, the story and paging.
 */
package com.solvotec.entities.notifications;

import com.solvotec.entities.Paging;
import com.solvotec.entities.player.Player;

public abstract class FeedItemNotification extends Notification {
	public String playerId;
	public Player player;
	public String storyId;
	public Story story;
	public Paging paging;

	/**
	 * Prefers the embedded story's id and falls back to storyId when story is null.
	 */
	public String getStoryId() {
		if (story != null) {
			return story.id;
		}
		return storyId;
	}
}
