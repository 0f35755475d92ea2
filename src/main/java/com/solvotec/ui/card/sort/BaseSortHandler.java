/*
 * Default sort handler with four empty sort actions, which SortCard calls when its sort buttons
 * are clicked.
 */
package com.solvotec.ui.card.sort;

import com.solvotec.ui.core.card.BaseCardHandler;

public class BaseSortHandler extends BaseCardHandler<SortCard> {
    public BaseSortHandler() {
        super();
    }

    public void sortBest() {
    }

    public void sortNewest() {
    }

    public void sortActivity() {
    }

    public void sortChallenges() {
    }
}
