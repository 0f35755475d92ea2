/*
 * Reports a privacy setting change with its originating scene and origin.
 */
package com.solvotec.logic.settings.analytics;

public interface SettingsAnalyticsHandler {

    void trackChangePrivacy(final boolean newPrivacy, final Enum originScene, final Enum origin) throws IllegalAccessException, NoSuchFieldException;
}
