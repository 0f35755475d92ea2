/*
 * Receives the best and newest sort taps from SortCommentsCard; both method bodies here are empty.
 */
package com.solvotec.ui.card.comments.sort;

import com.solvotec.ui.core.card.BaseCardHandler;

public class BaseSortCommentsHandler extends BaseCardHandler<SortCommentsCard> {

    public void sortCommentsBest() {

    }

    public void sortCommentsNewest() {

    }
}
