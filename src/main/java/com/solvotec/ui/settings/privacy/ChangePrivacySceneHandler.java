/*
 * Callbacks the privacy screen makes on its handler, each carrying a toggle's new checked state
 * after the user flips it.
 */
package com.solvotec.ui.settings.privacy;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ChangePrivacySceneHandler extends BaseSceneHandler<ChangePrivacySceneAdapter> {
    void onPrivateProfileCheckedChanged(boolean checked);

    void onShowAgeCheckedChange(boolean checked);

    void onShakeAndReportCheckedChange(boolean checked);
}
