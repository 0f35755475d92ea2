/*
 * The login start screen has four sign-in buttons that forward their clicks to an injected
 * StartSceneHandler, plus an error label, and a blank background that gives way to the login
 * buttons on request. The handler drives the screen through the StartSceneAdapter methods and also
 * receives every activity result the fragment gets. setupView wires the views, so the adapter
 * methods rely on it having already run.
 */
package com.solvotec.ui.start;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import o.Inject;

public class StartScene extends BaseFragment implements StartSceneAdapter, IRoutable {

    public static final String ARG_SHOW_LOGIN_VIEW = "ARG_SHOW_LOGIN_VIEW";

    /**
     * The click listeners read this field at click time, so it must be injected before any button
     * is pressed.
     */
    @Inject StartSceneHandler sceneHandler;

    private Button facebookBtn;
    private Button googlePlusBtn;
    private Button loginEmailBtn;
    private Button signUpEmailBtn;
    private TextView errorView;
    private FrameLayout flEmptyBackground;
    private LinearLayout llLoginView;

    public StartScene() {
        super(R.layout.scene_log_in);
    }

    private void setupButtons(final View v) {
        facebookBtn = (Button)v.findViewById(R.id.facebook_login_btn);
        googlePlusBtn = (Button)v.findViewById(R.id.google_plus_btn);
        loginEmailBtn = (Button)v.findViewById(R.id.login_with_email_btn);
        signUpEmailBtn = (Button)v.findViewById(R.id.sign_up_with_email_btn);
        errorView = (TextView)v.findViewById(R.id.error);

        flEmptyBackground = (FrameLayout)v.findViewById(R.id.flEmptyBackground);
        llLoginView = (LinearLayout)v.findViewById(R.id.llLoginView);

        // Each listener forwards to exactly one handler method; the screen itself holds no login
        // logic.
        facebookBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sceneHandler.onFacebookButtonClick();
            }
        });

        googlePlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sceneHandler.onGooglePlusButtonClick();
            }
        });

        loginEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sceneHandler.onEmailLoginButtonClick();
            }
        });

        signUpEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sceneHandler.onEmailSignUpButtonClick();
            }
        });
    }

    @Override
    public BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(final View v) {
        setupButtons(v);
    }

    /**
     * Text and visibility depend on error. Null hides the view, and any non-null string, even an
     * empty one, shows it.
     */
    @Override
    public void setError(final String error) {
        if (error == null) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This toggles all four sign-in buttons together and leaves the error label untouched.
     */
    @Override public void setButtonsEnabled(final boolean enabled) {
        facebookBtn.setEnabled(enabled);
        googlePlusBtn.setEnabled(enabled);
        loginEmailBtn.setEnabled(enabled);
        signUpEmailBtn.setEnabled(enabled);
    }

    @Override public void showLoginButtons() {
        // The background is set to INVISIBLE, not GONE, so it keeps its layout space while the
        // login column appears.
        flEmptyBackground.setVisibility(View.INVISIBLE);
        llLoginView.setVisibility(View.VISIBLE);
    }

    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering, so the handler has to check requestCode
        // itself.
        sceneHandler.onActivityResult(requestCode, resultCode, data);
    }
}
