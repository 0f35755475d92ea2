/*
 * Base for popups that cover the whole activity. show stores the activity, lets the subclass build
 * popupView in setupView, then adds that view over the content on the UI thread. dismiss finds the
 * same view among the content root's children and removes it on the UI thread, clearing the
 * activity and view references. isShown follows these UI-thread steps, so it changes only after
 * the posted work runs. The routing hooks near the end return empty defaults for subclasses to
 * override.
 */
package com.solvotec.ui.core;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.Router;

import app.events.KeyValueLogger;

public abstract class FullScreenPopup {

  protected Activity activity;
  protected Router.RouteListener routeListener;
  protected View popupView;

  private boolean isShown;

  /**
   * setupView must assign popupView, because showViewInActivity adds whatever popupView holds at
   * that moment.
   */
  public void show(Activity activity) {
    this.activity = activity;
    setupView(this.activity);

    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        showViewInActivity(activity, layoutParams);
        isShown = true;
      }
    });
  }

  protected abstract void setupView(Activity activity);

  protected void showViewInActivity(Activity activity, LinearLayout.LayoutParams layoutParams) {
    activity.addContentView(popupView, layoutParams);
    try {
      KeyValueLogger.log("FullScreenPopup", this.getClass().getCanonicalName());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing when popupView is not a direct child of the content root, for example when it was
   * never added.
   */
  public void dismiss() {
    final ViewGroup rootView =
        (ViewGroup) activity.findViewById(android.R.id.content);
    for (int i = 0; i < rootView.getChildCount(); i++) {
      if (rootView.getChildAt(i) == popupView) {
        // The loop counter changes, so the index is copied into a final local that the Runnable
        // can capture.
        final int index = i;
        activity.runOnUiThread(new Runnable() {

          @Override public void run() {
            rootView.removeViewAt(index);
            isShown = false;
            // References are dropped only after the view has been removed, so the popup does not
            // keep the activity alive.
            activity = null;
            popupView = null;
            KeyValueLogger.log("FullScreenPopup", "");

          }
        });
        break;
      }
    }
  }

  public void setRouteListener(Router.RouteListener routeListener) {
    this.routeListener = routeListener;
  }

  public boolean isShown() {
    return isShown;
  }

  /**
   * The popup routing hooks default to no arguments, no wrapped scene, and no handling of back or
   * rotation.
   */
  public Bundle getArguments() {
    return null;
  }

  @Nullable
  public Class<? extends IRoutable> getWrappedSceneClass() {
    return null;
  }

  public boolean onBackPressed() {
    return false;
  }

  public void onRotation() {

  }
}
