/*
 * Privacy settings screen that shows two toggles and reports changes to the injected handler.
 * setupView finds the widgets in the inflated layout. The two setters apply a stored state and
 * install the listener that forwards user flips back to the handler. setupView must run before
 * either setter, since both use the widget fields it assigns.
 */
package com.solvotec.ui.settings.privacy;

import android.view.View;
import android.widget.CompoundButton;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.settings.SettingsToggleWidget;

import javax.inject.Inject;

public class ChangePrivacyScene extends MainBaseFragment implements IRoutable, ChangePrivacySceneAdapter {

    @Inject
    ChangePrivacySceneHandler sceneHandler;

    private SettingsToggleWidget privateProfile;
    private SettingsToggleWidget shakeAndReport;

    public ChangePrivacyScene() {
        super(R.layout.scene_privacy_settings);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View cacheView) {
        privateProfile = (SettingsToggleWidget) cacheView.findViewById(R.id.private_profile);
        shakeAndReport = (SettingsToggleWidget) cacheView.findViewById(R.id.shake_n_report);
    }

    @Override
    public void setPrivacyProfile(boolean isPrivacyProfile) {
        // The stored value is applied before the listener is attached, so loading it is not
        // reported back through this listener as a user change.
        privateProfile.setChecked(isPrivacyProfile);
        privateProfile.setOnToggleChanged(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sceneHandler.onPrivateProfileCheckedChanged(isChecked);
            }
        });
    }

    @Override
    public void setShakeAndReportEnabled(boolean shakeAndReportEnabled) {
        shakeAndReport.setChecked(shakeAndReportEnabled);
        shakeAndReport.setOnToggleChanged(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sceneHandler.onShakeAndReportCheckedChange(isChecked);
            }
        });
    }

    @Override
    public void debugMode(boolean isDebug) {

    }
}
