/*
 * Fragment base that inflates its layout once, keeps that view when the view is recreated, and
 * forwards lifecycle events to a scene handler the subclass supplies. The fragment is injected
 * from its host activity's graph. onStart also logs the scene name, locks orientation and applies
 * any requested navigator visibility through the injected Router. On detach, reflection clears the
 * platform's child fragment manager field.
 */
package com.solvotec.ui.core.base;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.events.KeyValueLogger;

import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.Router;

import java.lang.reflect.Field;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {
  private static final String LOGTAG = BaseFragment.class.getName();

  /**
   * Layout resource inflated on the first onCreateView.
   */
  protected int layoutId;
  private View rootView;
  /**
   * When this is null, onStart leaves navigator visibility as the router has it.
   */
  private Router.Navigators desiredNavigatorsVisibility;
  @Inject
  protected Router router;
  public View getRootView() {
    return rootView;
  }

  @Inject RotationSceneHandler rotationHandler;

  protected Router.RouteListener routeListener;

  public BaseFragment(int layoutId) {
    this.layoutId = layoutId;

  }

  protected abstract void setupView(View view);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is inflated and set up only once. Later calls return the same view, so setupView
    // runs once per fragment instance even when the view is recreated.
    if(rootView == null) {
      rootView = inflater.inflate(layoutId, container, false);
      setupView(rootView);
    }

    return rootView;
  }



  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A null scene handler is taken to mean the fragment is not yet injected. The host activity
    // must implement Injector or this cast fails.
    if(getBaseSceneHandler() == null) {
      ((Injector) getActivity()).inject(this);
      // The handler is checked again after injection. If it is still null, no scene is created.
      // onCreateScene receives the fragment's arguments.
      if(getBaseSceneHandler() != null)
        getBaseSceneHandler().onCreateScene(this, getArguments());
    }
  }

  @Override public void onDestroyView() {
    // rootView is reused, so it is detached from its old parent here. A view can have only one
    // parent, and adding it to a new container while still attached would throw.
    if (rootView != null) {
      if (rootView.getParent() != null) {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
      }
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if(getBaseSceneHandler() != null)
      getBaseSceneHandler().onDestroyScene();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    ensureDisconnectFromFragmentManager();
  }

  @Override public void onStop() {
    super.onStop();
    if(getBaseSceneHandler() != null)
      getBaseSceneHandler().onStopScene();
  }

  public void setRouteListener(Router.RouteListener listener) {
    this.routeListener = listener;
  }

  public void onResume() {
    super.onResume();
    if (getBaseSceneHandler() != null)
      getBaseSceneHandler().onSetTopBar();
  }

  @Override public void onStart() {
    super.onStart();
    // Logging failures are printed and ignored so they cannot stop onStart.
    try {
      KeyValueLogger.log("SceneName", this.getClass().getSimpleName());
    } catch (Exception e) {
      e.printStackTrace();
    }
    // rotationHandler is set by injection in onActivityCreated, which the framework calls before
    // onStart.
    rotationHandler.lockOrientation();
    if(getBaseSceneHandler() != null)
      getBaseSceneHandler().onStartScene();
    // Visibility requested through setDesiredNavigatorsVisibility is applied again on every start.
    if(desiredNavigatorsVisibility != null){
      router.setNavigationVisible(desiredNavigatorsVisibility);
    }
  }

  protected abstract BaseSceneHandler getBaseSceneHandler();

  public void onRotation() {

  }

  public boolean onBackPressed() {
    return false;
  }



  public void setDesiredNavigatorsVisibility(Router.Navigators desiredNavigatorsVisibility) {
    this.desiredNavigatorsVisibility = desiredNavigatorsVisibility;
  }

  public void hideKeyboard() {
    // With no focused view there is no window token to hide the keyboard from, so nothing happens.
    View view = getActivity().getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }


  /**
   * Child fragment manager is available since API 17, so we use Fragment.getFragmentManager for
   * older versions.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) protected FragmentManager getFragmentManagerForPager() {
    // Below API 17 the fragment's own manager is returned, so pager fragments share the parent's
    // manager on those versions.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ? getFragmentManager() : getChildFragmentManager();
  }

  private static final Field sChildFragmentManagerField;

  static {
    Field f = null;
    try {
      // The platform Fragment's private child manager field is looked up once, when the class
      // loads. If the field is absent, it stays null and clearing is skipped.
      f = Fragment.class.getDeclaredField("mChildFragmentManager");
      f.setAccessible(true);
    } catch (NoSuchFieldException e) {
      Log.e(LOGTAG, "Error getting mChildFragmentManager field", e);
    }
    sChildFragmentManagerField = f;
  }

  private void ensureDisconnectFromFragmentManager() {
    if (sChildFragmentManagerField != null) {
      try {
        // Nulling the field on detach keeps the child manager bound to the old host from being
        // reused after a later attach.
        sChildFragmentManagerField.set(this, null);
      } catch (Exception e) {
        Log.e(LOGTAG, "Error setting mChildFragmentManager field", e);
      }
    }
  }

}
