/*
 * Fragment for signing in with email and password, with the scene handler doing the actual login
 * and password reset. Typing in either field updates the login button's selected look. Submitting
 * hides the keyboard, disables the button and passes both texts to the handler. The handler
 * reports back through the view methods, and showError enables the button again. setupView wires
 * up the widgets and listeners, so the other view methods rely on it having run.
 */
package com.solvotec.login.ui.emlogin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.solvotec.login.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import javax.inject.Inject;

@SceneInfo(NavigationInfo.SceneType.LOGIN_WITH_EMAIL)
public class EmailLoginScene extends BaseFragment implements EmailLoginView, IRoutable {
    private TextView errorView;
    @Inject
    EmailLoginSceneHandler sceneHandler;
    private SettingsEditTextWidget emailWidget;
    private SettingsEditTextWidget passwordWidget;
    private View progressIndicator;
    private View loginButton;
    private View resetPasswordView;

    /**
     * Shared by both fields, so an edit to either one re-checks whether both are filled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            updateLoginButtonState();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public EmailLoginScene() {
        super(R.layout.scene_log_in_with_email);
    }

    private void submitLogin() {
        hideKeyboard();
        // Disabled to block repeat submissions while the request runs; showError is the only
        // method here that enables it again.
        loginButton.setEnabled(false);

        String emailAddress = emailWidget.getText();
        String password = passwordWidget.getText();
        sceneHandler.login(emailAddress, password);
    }

    @Override
    public void showError(String errorMessage) {
        loginButton.setEnabled(true);
        errorView.setText(errorMessage);
        // A null message hides the error line; any other message, including an empty one, shows
        // it.
        errorView.setVisibility(errorMessage == null ? View.GONE : View.VISIBLE);
    }

    //region Scene Setup

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View view) {
        errorView = (TextView) view.findViewById(R.id.error);
        emailWidget = (SettingsEditTextWidget) view.findViewById(R.id.email_widget);
        emailWidget.getEditText().addTextChangedListener(textWatcher);

        passwordWidget = (SettingsEditTextWidget) view.findViewById(R.id.password_widget);
        passwordWidget.getEditText().addTextChangedListener(textWatcher);

        progressIndicator = view.findViewById(R.id.flProgressIndicator);

        resetPasswordView = view.findViewById(R.id.gtvResetPassword);
        resetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset request uses only the email field's current text.
                sceneHandler.requestPasswordReset(emailWidget.getText());
            }
        });

        loginButton = view.findViewById(R.id.email_login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitLogin();
            }
        });
    }
    //endregion

    @Override
    public void showProgress(boolean showProgressIndicator) {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout, so hiding it
        // doesn't shift the other views.
        progressIndicator.setVisibility(showProgressIndicator ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isInputEmpty(CharSequence charSequence) {
        // A null or zero-length sequence counts as empty.
        return TextUtils.isEmpty(charSequence);
    }

    @Override
    public void configureTopBar(TopBarWidgetAdapter topBarAdapter) {
        topBarAdapter.setTitle(R.string.signin_email);
    }

    /**
     * Only the selected state changes here; whether the button is enabled is set by submitLogin
     * and showError.
     */
    public void updateLoginButtonState() {
        if (TextUtils.isEmpty(emailWidget.getText()) || TextUtils.isEmpty(passwordWidget.getText())) {
            loginButton.setSelected(false);
        } else {
            loginButton.setSelected(true);
        }
    }

    @Override
    public void debugMode(boolean is) {
    }
}
