package com.solvotec.logic.login;

import com.solvotec.logic.settings.profile.UriTypedData;

import java.util.List;

public interface LoginAndSignUpHelper {

  void plusLogin(List<String> followIds);

  void facebookLogin(List<String> followIds);

  void signUp(List<String> followIds, String email, String username, String password,
              UriTypedData pendingPicture, String birthday, String gender);

  void fetchGeoLocation();

  void setListener(LoginAndSignUpListener loginAndSignUpListener);

  /**
   * Login flow callbacks: a login has started, or an error message is passed on.
   */
  interface LoginAndSignUpListener {

    void onLoginStarted();

    void onLoginError(String message);
  }
}
