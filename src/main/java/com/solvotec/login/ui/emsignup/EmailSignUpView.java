package com.solvotec.login.ui.emsignup;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

/**
 * The email sign-up pager as EmailSignUpHandler drives it: the email page, the name page and,
 * when recaptcha is on, the captcha page.
 */
public interface EmailSignUpView extends BaseSceneAdapter {
    /**
     * Email and name pages only.
     */
    void enableSecondPage();

    /**
     * Email, name and captcha pages.
     */
    void enableThirdPage();

    void goToSecondPage();

    void goToThirdPage();

    void resetEmailFeedback();

    void resetNameFeedback();

    void showEmptyEmailError();

    void showInvalidEmailError();

    void showEmptyPasswordError();

    void showAgeError();

    void showSigningError();

    void showEmptyNameError();

    void showNameError();

    void setProfilePicture(String url);

    void hideKeyboard();
}
