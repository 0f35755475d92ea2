/*
 * Passes load-more clicks to a CommentsActions, with path and page token unchanged; actions must
 * be set before any click.
 */
package com.solvotec.logic.comments;

import com.solvotec.ui.card.comments.loadmore.BaseLoadMoreHandler;

import javax.inject.Inject;

public class LoadMoreHandler extends BaseLoadMoreHandler
{
	@Inject
	public LoadMoreHandler()
	{}

	public CommentsActions actions;

	@Override
	public void onLoadMoreClicked(String path, String nextPage)
	{
		actions.loadMore(path, nextPage);
	}
}
