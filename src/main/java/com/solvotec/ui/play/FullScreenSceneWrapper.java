/*
 * Shows a fragment from the subclass's createFragment inside a full-screen popup. setupView builds
 * a FrameLayout container, gives it a fixed id, adds the fragment under that id and keeps the
 * container as popupView. showViewInActivity fades the container in. dismiss hides the keyboard,
 * removes the fragment and clears the reference before the base dismissal runs. The fragment field
 * is set only in setupView, so onBackPressed and dismiss expect setupView to have run first.
 */
package com.solvotec.ui.play;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.FullScreenPopup;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.router.IRoutable;

public abstract class FullScreenSceneWrapper extends FullScreenPopup {
    private BaseFragment fragment;
    private final Bundle arguments;

    public FullScreenSceneWrapper(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public Bundle getArguments() {
        return arguments;
    }

    @Override
    protected void setupView(Activity activity) {
        FrameLayout fullscreenPopupRootView = createFrameLayout(activity);
        // The fragment transaction below finds its container by this id, so the two ids must stay
        // the same.
        fullscreenPopupRootView.setId(R.id.fullscreen_popup_frame);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        fragment = createFragment();
        fragment.setArguments(getArguments());
        // commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
        // state, but then the change is not part of that saved state.
        transaction.add(R.id.fullscreen_popup_frame, fragment).commitAllowingStateLoss();
        popupView = fullscreenPopupRootView;
    }

    protected FrameLayout createFrameLayout(Activity activity) {
        return new FrameLayout(activity);
    }

    @Override
    protected void showViewInActivity(Activity activity, LinearLayout.LayoutParams params) {
        popupView.setAlpha(0f);
        // Starts fully transparent and reaches full opacity over 300 ms.
        popupView.animate().alpha(1f).setDuration(300).start();
        super.showViewInActivity(activity, params);
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        fragment = null;
        super.dismiss();
    }

    @Override
    public boolean onBackPressed() {
        // let the wrapped fragment handle back first, otherwise dismiss the popup
        if(fragment.onBackPressed()) {
            return true;
        } else {
            // Both branches return true, so a back press never goes past this popup. When the
            // fragment declines the back press, the popup closes.
            dismiss();
            return true;
        }
    }

    public void hideKeyboard(){
        View focusedView = activity.getCurrentFocus();
        if(focusedView != null){
            InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public abstract BaseFragment createFragment();

    @Override
    public Class<? extends IRoutable> getWrappedSceneClass() {
        // Returns the fragment's runtime class only when tracking is on and the fragment is
        // routable. Otherwise it returns null, which includes the case after dismiss has cleared
        // the fragment.
        if(shouldTrackScene() && fragment instanceof IRoutable) {
            return ((IRoutable)fragment).getClass();
        } else {
            return null;
        }
    }

    public boolean shouldTrackScene() {
        return true;
    }
}
