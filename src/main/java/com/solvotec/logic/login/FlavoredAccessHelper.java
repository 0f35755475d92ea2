/*
 * A sign-in provider abstraction. It reports whether it is available for an Activity or Context,
 * starts sign-in as an Observable of Bundle, yields a token, and receives activity results.
 */
package com.solvotec.logic.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvotec.ui.router.Router;

import rx.Observable;

public interface FlavoredAccessHelper {

  Observable<String> getToken();

  void onActivityResult(int requestCode, int resultCode, Intent data);

  Observable<Bundle> signIn(Activity activity, Router router);

  boolean isAvailable(Activity activity);

  boolean isAvailable(Context context);

  /**
   * Fallback when no provider exists: isAvailable is false, and getToken and signIn return
   * null rather than an Observable.
   */
  public class Default implements FlavoredAccessHelper {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public Observable<String> getToken() {
      // Callers should check isAvailable before subscribing, since a null here cannot be chained.
      return null;
    }

    @Override
    public Observable<Bundle> signIn(Activity activity, Router router) {
      return null;
    }

    @Override
    public boolean isAvailable(Activity activity) {
      return false;
    }

    @Override
    public boolean isAvailable(Context context) {
      return false;
    }
  }
}
