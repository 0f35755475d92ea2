/*
 * Turns newest and best sort taps into a CommentsActions.setSortType call, then updates the sort
 * card's isSortedByBest flag and asks the card adapter to redraw the card. Taps are ignored while
 * sortEnabled is false, and actions must be set before any enabled tap.
 */
package com.solvotec.logic.comments;

import com.solvotec.ui.card.sort.BaseSortHandler;
import com.solvotec.ui.card.sort.entity.SortDataUi;

import javax.inject.Inject;

import app.events.CommentSortType;

public class SortCommentsHandler extends BaseSortHandler
{
	public boolean sortEnabled = true;

	@Inject
	public SortCommentsHandler()
	{
	}

	public CommentsActions actions;

	@Override
	public void sortNewest()
	{
		if(sortEnabled)
		{
			actions.setSortType(CommentSortType.NEWEST);

			SortDataUi data = cardAdapter.getCardData();
			data.isSortedByBest = false;
			cardAdapter.updateCard();
		}
	}

	@Override
	public void sortBest()
	{
		if(sortEnabled)
		{
			actions.setSortType(CommentSortType.BEST);

			SortDataUi data = cardAdapter.getCardData();
			data.isSortedByBest = true;
			cardAdapter.updateCard();
		}
	}
}
