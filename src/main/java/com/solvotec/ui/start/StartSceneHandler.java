/*
 * Login screen events for the host: one per sign-in button, plus activity results forwarded from
 * the fragment, typed against StartSceneAdapter.
 */
package com.solvotec.ui.start;

import android.content.Intent;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface StartSceneHandler extends BaseSceneHandler<StartSceneAdapter> {
    void onFacebookButtonClick();
    void onGooglePlusButtonClick();
    void onEmailLoginButtonClick();
    void onEmailSignUpButtonClick();
    void onActivityResult(final int requestCode, final int resultCode, final Intent data);
}
