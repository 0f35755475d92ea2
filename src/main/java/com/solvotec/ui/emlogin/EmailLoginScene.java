/*
 * The email and password sign-in screen. setupView looks up the views and wires the listeners. The
 * injected handler receives login and password reset requests and calls back through the adapter
 * methods to show progress or errors. The login button is disabled while a request is pending, and
 * only setError enables it again, so the handler has to call setError after each login attempt,
 * even with null, before the user can retry.
 */
package com.solvotec.ui.emlogin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import o.Inject;

@SceneInfo(NavigationInfo.SceneType.LOGIN_WITH_EMAIL)
public class EmailLoginScene extends BaseFragment implements EmailLoginSceneAdapter, IRoutable {

    @Inject
    EmailLoginSceneHandler sceneHandler;
    private TextView errorView;
    private SettingsEditTextWidget emailView;
    private SettingsEditTextWidget passwordView;
    private View flProgressIndicator;
    private View loginButton;
    private View gtvResetPassword;

    /**
     * One watcher is shared by both fields, so each keystroke in either field checks both of them
     * again.
     */
    private TextWatcher emailAndPasswordTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // nothing to do
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            checkEmailAndPasswordFields();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // nothing to do
        }
    };

    public EmailLoginScene() {
        super(R.layout.scene_log_in_with_email);
    }

    private void loginClicked() {

        hideKeyboard();
        // Disabling the button stops repeated submissions while the handler works. The fields may
        // still be empty here, because the button's selected state does not block clicks.
        loginButton.setEnabled(false);
        String emailAddress = emailView.getText();
        String password = passwordView.getText();
        sceneHandler.onLogin(emailAddress, password);
    }

    @Override
    public void setError(String errorMessage) {
        loginButton.setEnabled(true);
        errorView.setText(errorMessage);
        // A null message hides the error view. Any other string, including an empty one, shows it.
        errorView.setVisibility((errorMessage == null) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View rootView) {
        this.errorView = (TextView) rootView.findViewById(R.id.error);
        this.emailView = (SettingsEditTextWidget) rootView.findViewById(R.id.email_widget);
        this.emailView.getEditText().addTextChangedListener(emailAndPasswordTextChangeListener);
        this.passwordView = (SettingsEditTextWidget) rootView.findViewById(R.id.password_widget);
        this.passwordView.getEditText().addTextChangedListener(emailAndPasswordTextChangeListener);
        this.flProgressIndicator = rootView.findViewById(R.id.flProgressIndicator);
        this.gtvResetPassword = rootView.findViewById(R.id.gtvResetPassword);
        gtvResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever is currently in the email field, which may be empty.
                sceneHandler.resetPassword(emailView.getText());
            }
        });

        loginButton = rootView.findViewById(R.id.email_login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginClicked();
            }
        });
    }

    @Override
    public void debugMode(boolean debugMode) {
        // nothing to do
    }

    @Override
    public void showProgressIndicator(boolean shouldShow) {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout while it is hidden.
        flProgressIndicator.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isTextFieldEmpty(CharSequence text) {
        // Returns true for null or zero-length text.
        return TextUtils.isEmpty(text);
    }

    @Override
    public void setTitle(TopBarWidgetAdapter topBarWidgetAdapter) {
        topBarWidgetAdapter.setTitle(R.string.signin_email);
    }

    /**
     * Only toggles the selected state, as a visual cue that both fields hold text. It does not
     * enable or disable the button.
     */
    public void checkEmailAndPasswordFields() {
        if (!TextUtils.isEmpty(emailView.getText()) && !TextUtils.isEmpty(passwordView.getText())) {
            this.loginButton.setSelected(true);
        } else {
            this.loginButton.setSelected(false);
        }
    }
}
