/*
 * Handler for load-more cards whose click callback does nothing unless a subclass overrides it.
 */
package com.solvotec.ui.card.comments.loadmore;

import com.solvotec.ui.card.sort.SortCard;
import com.solvotec.ui.core.card.BaseCardHandler;

public class BaseLoadMoreHandler extends BaseCardHandler<SortCard> {

	public void onLoadMoreClicked(String upcomingPage, String path) {
		
	}

}
