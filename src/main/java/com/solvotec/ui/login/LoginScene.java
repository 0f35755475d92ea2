/*
 * Login screen fragment built from the scene_login layout. setupView looks up the text and button
 * views and wires the two buttons to loginClicked and loginFacebookClicked, which pass the input
 * on to sceneHandler. The handler answers through the LoginSceneAdapter methods setError, setHello
 * and debugMode. setupView must run before those methods, since they write to view fields that are
 * null until then.
 */
package com.solvotec.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;

import o.wk;

public class LoginScene extends MainBaseFragment implements LoginSceneAdapter {

    @VisibleForTesting
    protected TextView errorView;

    @VisibleForTesting
    protected TextView debugInfo;

    private TextView helloView;

    private TextView emailView;

    private TextView passwordView;

    @VisibleForTesting
    protected Button loginButton;

    @VisibleForTesting
    protected Button facebookLoginButton;

    /**
     * Filled by LoginScene$$InjectAdapter.injectMembers or by setSceneHandler. Both click paths
     * call it without a null check, so it must be set before the buttons are used.
     */
    @wk
    LoginSceneHandler sceneHandler;

    public LoginScene() {
        super(R.layout.scene_login);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        // Exposes the login handler as the BaseSceneHandler that the base class asks for.
        return sceneHandler;
    }

    @Override
    protected void setupView(View view) {
        helloView = (TextView) view.findViewById(R.id.hello);
        errorView = (TextView) view.findViewById(R.id.error);
        emailView = (TextView) view.findViewById(R.id.email);
        passwordView = (TextView) view.findViewById(R.id.password);
        debugInfo = (TextView) view.findViewById(R.id.debug_info);

        loginButton = (Button) view.findViewById(R.id.button_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                loginClicked();
            }
        });
        facebookLoginButton = (Button) view.findViewById(R.id.button_facebook_login);
        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginFacebookClicked();
            }
        });
    }

    @VisibleForTesting
    protected void loginClicked() {
        // Reads the fields as plain strings, so empty fields give empty strings rather than null.
        // No trimming or validation happens here.
        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();
        sceneHandler.onLogin(email, password);
    }

    @VisibleForTesting
    protected void loginFacebookClicked() {
        sceneHandler.onFacebookLogin();
    }

    @Override
    public void setError(String error) {
        errorView.setText(error);
        // A null error hides the view; any other string, even an empty one, shows it.
        errorView.setVisibility(error == null ? View.GONE : View.VISIBLE);

    }

    @Override
    public void setHello(String hello) {
        helloView.setText(hello);
    }

    @Override
    public void debugMode(boolean isDebugModeOn) {
        if (isDebugModeOn) {
            debugInfo.setVisibility(View.VISIBLE);
            debugInfo.setText("DEBUG MODE");
        } else {
            // Turning debug mode off only hides the view, and its text stays as last set.
            debugInfo.setVisibility(View.GONE);
        }
    }

    @VisibleForTesting
    protected void setSceneHandler(LoginSceneHandler sceneHandler) {
        this.sceneHandler = sceneHandler;
    }
}
