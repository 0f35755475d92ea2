/*
 * Single-method callback taking any enum constant; callers must handle its checked reflection
 * exceptions.
 */
package com.solvotec.logic.feed.analytics;

public interface FeedItemActionAnalyticsI {
    public void onAction(Enum trackingActionsEnum) throws IllegalAccessException, NoSuchFieldException;
}
