/*
 * Declares a single initialize hook; DEFAULT implements it as doing nothing.
 */
package com.solvotec.logic.notifications;

public interface NotificationHelper {
    public final static NotificationHelper DEFAULT = new NotificationHelper() {
        @Override
        public final void initialize() {

        }
    };

    void initialize();
}
