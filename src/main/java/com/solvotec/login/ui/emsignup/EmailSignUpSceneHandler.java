/*
 * Contract behind the email sign-up scene: the scene passes input, page, picture and captcha
 * events here and reads back saved field values and captcha markup.
 */
package com.solvotec.login.ui.emsignup;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface EmailSignUpSceneHandler extends BaseSceneHandler<EmailSignUpView> {
    boolean isEmailFormValid(String email, String password);
    boolean isDisplayNameValid(String displayName);
    void onEmailSubmitted(String email, String password);
    /**
     * The scene passes null for the view argument and sets the flag from its page count.
     */
    void onNameSubmitted(Object view, String displayName, boolean hasThirdPage);
    @NonNull
    String getRecaptchaHtml();
    @NonNull
    String getCaptchaScript();
    void onCaptchaResponse(String captcha);
    void onTermsClicked();
    String getDisplayName();
    String getEmail();
    String getPassword();
    void onCaptchaTouched();
    void onNameStepEntered();
    void onPageSelected(int position);
    void onPictureSelected(Uri currentPictureUri);
}
