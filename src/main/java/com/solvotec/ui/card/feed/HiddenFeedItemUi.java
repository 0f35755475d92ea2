/*
 * Wraps a hidden FeedItemUi and copies its author id and name. The constructor dereferences
 * hiddenCard, so it must not be null.
 */
package com.solvotec.ui.card.feed;

import com.solvotec.ui.card.feed.entity.FeedItemUi;

public class HiddenFeedItemUi {
	String authorId;
	String authorName;
	FeedItemUi hiddenCard;

	public HiddenFeedItemUi(FeedItemUi hiddenCard) {
		authorId = hiddenCard.authorId;
		authorName = hiddenCard.authorName;
		this.hiddenCard = hiddenCard;
	}
}
