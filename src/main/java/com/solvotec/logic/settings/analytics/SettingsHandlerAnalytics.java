/*
 * Turns a settings toggle into a PrivacySettingChanged analytics event and sends it through the
 * injected analytics manager. trackSettingChange derives the previous state as the opposite of the
 * new one. trackEvent then builds the event from all four values and hands it over under the
 * edit-settings event name.
 */
package com.solvotec.logic.settings.analytics;

import com.solvotec.tracking.EventNames;
import com.solvotec.tracking.IAnalyticsManager;

import javax.inject.Inject;

import app.events.PrivacySettingChanged;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsHandlerAnalytics implements SettingsAnalyticsTracker {

    private static final Logger LOG = LoggerFactory.getLogger(SettingsHandlerAnalytics.class);
    private final String className = SettingsHandlerAnalytics.class.getSimpleName();

    protected final IAnalyticsManager analyticsManager;

    @Inject
    public SettingsHandlerAnalytics(IAnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void trackSettingChange(boolean isOn, PrivacySettingChanged.PrivacyType privacyType, PrivacySettingChanged.SettingType settingType) {
        PrivacySettingChanged.NewState newState;
        PrivacySettingChanged.PreviousState previousState;
        // Only the new value is passed in, so the old one is inferred. true records OFF to ON and
        // false records ON to OFF, so a call made without an actual flip is still reported as a
        // change.
        if (isOn) {
            newState = PrivacySettingChanged.NewState.ON;
            previousState = PrivacySettingChanged.PreviousState.OFF;
        } else {
            newState = PrivacySettingChanged.NewState.OFF;
            previousState = PrivacySettingChanged.PreviousState.ON;
        }

        this.trackEvent(
                previousState,
                newState,
                privacyType,
                settingType);
    }

    /**
     * Protected, so a subclass can replace how the event is built or sent while trackSettingChange
     * still supplies the inverted states.
     */
    protected void trackEvent(PrivacySettingChanged.PreviousState previousState, PrivacySettingChanged.NewState newState, PrivacySettingChanged.PrivacyType privacyType, PrivacySettingChanged.SettingType settingType) {
        LOG.debug(className, "tracking analytics event 'Edit Settings'");
        // A new event object is built on each call by chaining its setters, so tracked changes
        // share no state.
        PrivacySettingChanged editSettingsTab = new PrivacySettingChanged()
                .setChangedFrom(previousState)
                .setChangedTo(newState)
                .setPrivacyTypeChanged(privacyType)
                .setSettingChanged(settingType);

        this.analyticsManager.trackEvent(EventNames.EDIT_SETTINGS, editSettingsTab);
    }

}
