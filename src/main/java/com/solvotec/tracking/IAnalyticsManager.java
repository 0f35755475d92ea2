/*
 * Extends Tracker with access to a SessionManager and a check for an active session.
 */
package com.solvotec.tracking;

import com.solvotec.Tracker;

public interface IAnalyticsManager extends Tracker {
    public SessionManager getSessionManager();
    public boolean hasActiveSession();
}
