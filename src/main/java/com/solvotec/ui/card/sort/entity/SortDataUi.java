/*
 * Mutable fields SortCard renders: mode, selection flags, title resource and badge counts.
 */
package com.solvotec.ui.card.sort.entity;

public class SortDataUi {
    public int titleStringId;
    public boolean isSortedByBest;
    public boolean isNotificationPill;
    public boolean isSortedByActivity;
    public int challengesCount;
    public int activityCount;
}
