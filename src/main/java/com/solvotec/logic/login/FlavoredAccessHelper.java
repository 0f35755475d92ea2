package com.solvotec.logic.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import rx.Observable;

public interface FlavoredAccessHelper {

  Observable<String> getAccessToken();

  void onActivityResult(int requestCode, int resultCode, Intent data);

  Observable<Bundle> connect(Activity activity);

  boolean isAvailable(Activity activity);

  /**
   * Fallback when no provider exists: isAvailable is false, and getAccessToken and connect return
   * null rather than an Observable.
   */
  public class Default implements FlavoredAccessHelper {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public Observable<String> getAccessToken() {
      return null;
    }

    @Override
    public Observable<Bundle> connect(Activity activity) {
      return null;
    }

    @Override
    public boolean isAvailable(Activity activity) {
      return false;
    }
  }
}
