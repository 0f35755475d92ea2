/*
 * Reports one privacy setting toggle from its new on/off state and which setting changed.
 */
package com.solvotec.logic.settings.analytics;

import app.events.PrivacySettingChanged;

public interface SettingsAnalyticsTracker {

    void trackSettingChange(boolean isOn, PrivacySettingChanged.PrivacyType privacyType, PrivacySettingChanged.SettingType settingType);
}
