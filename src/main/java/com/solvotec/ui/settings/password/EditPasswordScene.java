/*
 * Shows the password change form as a fragment with three edit widgets: the current, new and
 * confirmed password. setupView finds them and makes each one clear its error once its text
 * changes. getValues takes their current text into a PasswordValues, and setError routes a message
 * to the widget for the given field, both through the EditPasswordAdapter contract.
 */
package com.solvotec.ui.settings.password;

import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;

import javax.inject.Inject;

public class EditPasswordScene extends MainBaseFragment implements IRoutable, EditPasswordAdapter {
    @Inject EditPasswordSceneHandler handler;

    private SettingsEditTextWidget oldPasswordView, newPasswordView, confirmPasswordView;

    public EditPasswordScene() {
        super(R.layout.scene_settings_password);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return handler;
    }

    @Override
    protected void setupView(View view) {
        oldPasswordView = (SettingsEditTextWidget) view.findViewById(R.id.password_old);
        newPasswordView = (SettingsEditTextWidget) view.findViewById(R.id.password_new);
        confirmPasswordView = (SettingsEditTextWidget) view.findViewById(R.id.password_confirm);

        oldPasswordView.clearErrorOnChange();
        newPasswordView.clearErrorOnChange();
        confirmPasswordView.clearErrorOnChange();
    }

    @Override
    public PasswordValues getValues() {
        // The argument order is current, new and confirmed, matching the three widgets.
        return new PasswordValues(oldPasswordView.getText(), newPasswordView.getText(), confirmPasswordView.getText());
    }

    @Override
    public void setError(EditPasswordField where, String error) {
        // Switching on a null field throws NullPointerException; every enum constant has a case.
        switch (where) {
            case CONFIRMED_PASSWORD:
                confirmPasswordView.setError(error);
                break;
            case NEW_PASSWORD:
                newPasswordView.setError(error);
                break;
            case CURRENT_PASSWORD:
                oldPasswordView.setError(error);
                break;
        }
    }
}
