/*
 * Lets the handler push notification choices into the scene for one type, for parallel arrays or
 * from a map.
 */
package com.solvotec.ui.settings.notifications;

import java.util.Map;

public interface NotificationSettingsAdapter {
    /**
     * OPTION_NONE marks a type with no known choice; the scene fills every slot with it before any
     * update arrives.
     */
    public static final int OPTION_NONE = -1;
    public static final int OPTION_OFF = 0;
    public static final int OPTION_FOLLOWING = 1;
    public static final int OPTION_FROM_EVERYONE = 2;

    void updateSelection(Map<NotificationSettingType, Integer> notificationSettings);

    void updateSelection(NotificationSettingType[] types, int[] options);

    void updateSelection(NotificationSettingType type, int option);
}
