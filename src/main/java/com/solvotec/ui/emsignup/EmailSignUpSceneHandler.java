/*
 * Declares the logic side of the email sign-up scene, bound to an EmailSignUpSceneAdapter through
 * BaseSceneHandler. The view reports clicks, page changes and captcha verification to it and reads
 * back stored form values. The handler answers through adapter calls such as page moves and error
 * displays. The two check methods return whether a page's input passed, so the view can decide
 * whether to go on.
 */
package com.solvotec.ui.emsignup;

import android.net.Uri;

import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.settings.Gender;

import java.util.Date;

/**
 * The logic interface for the email sign-up scene.
 */
public interface EmailSignUpSceneHandler extends BaseSceneHandler<EmailSignUpSceneAdapter> {

    void onViewTermsAndConditionsClick();

    void onContinueButtonClick(String name, String email, Date birthday);

    String getName();

    String getEmail();

    Date getBirthday();

    Object getProfileImage();

    void setProfileUri(Uri imageUri);

    String createResponseGetterScript();

    String createCaptchaHtml();

    String getCaptchaResponse();

    void onHumanVerified(String response);

    void onRegisterButtonClick(Object profileImage, String email, Gender gender, boolean termsOfUseAccepted);

    String getPassword();

    Gender getGender();

    void onPageSelected(int position);

    /**
     * Returns true only when every first-page field passes; a failing field is expected to be
     * reported through the matching adapter error method.
     */
    boolean checkFirstPageData(String name, String email, Date birthday);

    boolean checkSecondPageData(String password);

    void showTopBar();

    void hideTopBar();
}
