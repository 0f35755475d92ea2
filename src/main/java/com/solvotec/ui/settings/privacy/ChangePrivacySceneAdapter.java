/*
 * Calls the privacy handler makes into the screen to set the private-profile and shake-and-report
 * toggle states.
 */
package com.solvotec.ui.settings.privacy;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface ChangePrivacySceneAdapter extends BaseSceneAdapter {

    void setPrivacyProfile(boolean isPrivateProfile);

    void setShakeAndReportEnabled(boolean shakeAndReportEnabled);
}
