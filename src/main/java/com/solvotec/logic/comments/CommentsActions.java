/*
 * Operations the comment handlers call back into: LoadMoreHandler forwards load-more clicks to
 * loadMore, and SortCommentsHandler forwards sort choices to setSortType.
 */
package com.solvotec.logic.comments;

import com.solvotec.logic.Reaction;

import app.events.CommentSortType;
import app.events.FeedItemAction;

public interface CommentsActions
{
	void loadMore(String path, String nextPage);
	void loadReplies(String createdTime);
	void onRequestResult(Reaction reaction);
	void refresh();
	void setSortType(CommentSortType type);
	void logAction(FeedItemAction.ActionType action);
}
