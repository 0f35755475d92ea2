/*
 * Card data for the sort card: true selects the best button, false selects newest.
 */
package com.solvotec.ui.card.comments.sort.entity;

public class SortCommentsDataUi {
    public boolean isSortedByBest;
}
