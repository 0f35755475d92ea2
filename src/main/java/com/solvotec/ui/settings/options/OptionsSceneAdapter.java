/*
 * Lets the options handler update the view: set the toggle states and their listeners or detach
 * them, hide or show rows, and fill the profile data. OptionsScene implements it.
 */
package com.solvotec.ui.settings.options;

import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.core.translation.Language;

public interface OptionsSceneAdapter extends BaseSceneAdapter {
    void setTogglePreferences(boolean musicState, boolean soundEffectsState, boolean vibrationState);
    void removeToggleChangeListeners();
    void hidePushNotificationsOption();

    void setProfileData(Language language, String pictureUrl);

    void setChangePasswordIsVisible(boolean isVisible);

    void showOrHideConsentButton(boolean show);

    void setPersonalizedTogglePreference(boolean state);
}
