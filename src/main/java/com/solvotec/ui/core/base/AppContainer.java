/*
 * Abstracts how an activity's top-level view container is found, with a default that reads the
 * activity's content view.
 */
package com.solvotec.ui.core.base;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public interface AppContainer {
  /** Returns the top-level view container for {@code activity}. */
  ViewGroup get(Activity activity, Application application);

  AppContainer DEFAULT = new AppContainer() {
    @Override public ViewGroup get(Activity activity, Application application) {
      // android.R.id.content is the platform frame that holds the activity's content view. The
      // Application argument is not used here.
      return (ViewGroup) activity.findViewById(android.R.id.content);
    }
  };
}
