/*
 * Receives notification-choice changes from the scene: the type, the new option and the value it
 * replaced in the selection array.
 */
package com.solvotec.ui.settings.notifications;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface NotificationSettingsSceneHandler extends BaseSceneHandler<NotificationSettingsAdapter> {
    void onOptionSelected(NotificationSettingType type, int option, int previousOption);
}
