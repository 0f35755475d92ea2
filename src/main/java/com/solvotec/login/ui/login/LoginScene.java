/*
 * Login screen fragment whose two buttons forward to the injected LoginSceneHandler. setupView
 * looks up the text and button views and attaches the click listeners, which call onLoginClicked
 * and onFacebookLoginClicked so tests can invoke them directly. Email/password login sends the raw
 * field contents to the handler, and Facebook login sends no data. debugMode shows or hides a
 * debug label.
 */
package com.solvotec.login.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvotec.login.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;

import javax.inject.Inject;

public class LoginScene extends MainBaseFragment implements LoginSceneAdapter {

	@Inject 
    LoginSceneHandler sceneHandler;

	// VisibleForTesting items
	@VisibleForTesting protected Button loginButton;
    @VisibleForTesting protected Button facebookLoginButton;
	@VisibleForTesting protected TextView errorText;
	@VisibleForTesting protected TextView debugInfoText;

    // Private Members
    private TextView helloText;
    private TextView emailText;
    private TextView passwordText;

	public LoginScene() {
		super(R.layout.scene_login);
	}

	@Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    //Initial UI setup

    @Override
    protected void setupView(View rootView) {
        helloText = (TextView) rootView.findViewById(R.id.hello);
        errorText = (TextView) rootView.findViewById(R.id.error);
        emailText = (TextView) rootView.findViewById(R.id.email);
        passwordText = (TextView) rootView.findViewById(R.id.password);
        debugInfoText = (TextView) rootView.findViewById(R.id.debug_info);
        loginButton = (Button) rootView.findViewById(R.id.button_login);
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onLoginClicked();
            }
        });
        facebookLoginButton = (Button) rootView.findViewById(R.id.button_facebook_login);
        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onFacebookLoginClicked();
            }
        });
    }

    //Button Handlers

    @VisibleForTesting
    protected void onLoginClicked() {
        // The text is sent as typed, with no trimming or empty check, so empty fields reach the
        // handler as empty strings.
        String username = emailText.getText().toString();
        String password = passwordText.getText().toString();
        sceneHandler.onLoginRequested(username, password);
    }

    @VisibleForTesting
    protected void onFacebookLoginClicked() {
        sceneHandler.onFacebookLoginRequested();
    }

    //Debug Menu enabler

    @Override
    public void debugMode (boolean debugMode) {
        // GONE removes the label from layout entirely instead of leaving a blank gap.
        if (debugMode) {
            debugInfoText.setVisibility(View.VISIBLE);
            debugInfoText.setText("DEBUG MODE");
        } else {
            debugInfoText.setVisibility(View.GONE);
        }
    }
}
