/*
 * Pairs a LoginResponse with its player. mapLoginResponseWithProvider returns an RxJava function
 * that emits one wrapper for each response, for use in flatMap chains.
 */
package com.solvotec.logic.login;

import app.events.Player;
import com.solvotec.service.model.player.api.response.LoginResponse;

import rx.Observable;
import rx.functions.Func1;

public class LoginResponseWithProvider {
  public LoginResponse loginResponse;
  public Player player;

  private LoginResponseWithProvider(LoginResponse loginResponse) {
    this.loginResponse = loginResponse;
    // The response must be non-null; the player reference is read once here and is not refreshed
    // later.
    this.player = loginResponse.player;
  }

  public static Func1<LoginResponse, Observable<LoginResponseWithProvider>> mapLoginResponseWithProvider() {
    return new Func1<LoginResponse, Observable<LoginResponseWithProvider>>() {
      @Override
      public Observable<LoginResponseWithProvider> call(LoginResponse loginResponse) {
        return Observable.just(new LoginResponseWithProvider(loginResponse));
      }
    };
  }
}
