/*
 * Takes user actions from the options view: one method for each row click, the toggle callbacks
 * with the new checked state, and showConsentPopup for the consent row. It is bound to an
 * OptionsSceneAdapter.
 */
package com.solvotec.ui.settings.options;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface OptionsSceneHandler extends BaseSceneHandler<OptionsSceneAdapter> {
    void onLanguageClicked();

    void onBlocking();

    void onSoundEffectsToggled(boolean isSoundEffectsOn);

    void onMusicToggled(boolean isMusicOn);

    void onVibrationToggled(boolean isVibrationOn);

    void onLogout();

    void whatsNew();

    void onAbout();

    void onPrivacyClicked();

    void onEditProfileClicked();

    void onEditPassword();

    void onNotificationsClicked();

    void inviteFriends();

    void showConsentPopup();
}
