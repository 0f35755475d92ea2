/*
 * Turns newest and best sort requests into a callback to sortListener with the matching
 * CommentSortType, then sets the card data's sorted-by-best flag and refreshes the card. Setting
 * sortingEnabled to false makes both requests do nothing.
 */
package com.solvotec.logic.topic;

import com.solvotec.ui.card.sort.BaseSortHandler;

import javax.inject.Inject;

import app.events.CommentSortType;

public class SortTopicFeedHandler extends BaseSortHandler {

    /**
     * Must be assigned before any sort request while sorting is enabled, since it is called
     * without a null check.
     */
    public TopicResultCallback sortListener;
    public boolean sortingEnabled = true;

    @Inject
    public SortTopicFeedHandler() {
    }

    @Override
    public void sortNewest() {
        if (sortingEnabled) {
            sortListener.onTopicResult(CommentSortType.NEWEST);
            applySortedByBest(false);
        }
    }

    @Override
    public void sortBest() {
        if (sortingEnabled) {
            sortListener.onTopicResult(CommentSortType.BEST);
            applySortedByBest(true);
        }
    }

    /**
     * The card adapter's data must be a SortDataUi, or reading it throws ClassCastException.
     */
    protected void applySortedByBest(boolean isSortedByBest) {
        cardAdapter.getCardData().isSortedByBest = isSortedByBest;
        cardAdapter.updateCard();
    }
}
