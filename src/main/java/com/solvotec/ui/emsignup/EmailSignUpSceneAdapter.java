/*
 * Lists the calls a sign-up handler can make on its view: resetting or initialising pages with or
 * without a captcha, showing one error per failed input check, hiding the keyboard and moving to
 * the second or third page.
 */
package com.solvotec.ui.emsignup;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface EmailSignUpSceneAdapter extends BaseSceneAdapter {

    void setProfilePictureUrl(String url);

    void setFirstPageDefault();

    void setSecondPageDefault();

    void initPagesWithCaptcha();

    void initPagesWithoutCaptcha();

    void showEmptyNameError();

    void showEmptyEmailError();

    void showIllegalNameError();

    void showInvalidEmailError();

    void showAgeError();

    void hideKeyboard();

    void toSecondPage();

    void showSignatureError();

    void showEmptyPasswordError();

    void toThirdPage();
}
