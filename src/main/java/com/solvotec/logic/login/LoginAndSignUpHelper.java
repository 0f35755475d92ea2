package com.solvotec.logic.login;

import android.content.Intent;

import com.solvotec.logic.settings.profile.TypedUriInput;
import com.solvotec.ui.settings.Gender;

import java.util.Date;
import java.util.List;

public interface LoginAndSignUpHelper {

  void init(boolean fbEmailRequired);

  void loginToFacebook(List<String> permissions);

  void loginToOtherService(List<String> permissions);

  void signupWithEmail(List<String> permissions, String facebookId, String facebookAccessToken, String email,
                       Date birthday, Gender gender, TypedUriInput imageUri);

  void setLoginAndSignUpListener(LoginAndSignUpListener loginAndSignUpListener);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  /**
   * Login flow callbacks: show the login view, report that the player is loading, or pass on an
   * error message.
   */
  interface LoginAndSignUpListener {

    void showLoginView();

    void loadingPlayer();

    void onError(String message);
  }
}
