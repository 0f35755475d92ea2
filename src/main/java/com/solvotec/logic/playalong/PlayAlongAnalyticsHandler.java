/*
 * Declares one callback that receives time spent, in seconds.
 */
package com.solvotec.logic.playalong;

public interface PlayAlongAnalyticsHandler {

    void logTimeSpent(Double seconds);
}
