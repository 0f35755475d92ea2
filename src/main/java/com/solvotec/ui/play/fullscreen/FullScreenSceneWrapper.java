/*
 * Shows a fragment inside a full-screen popup. setupView builds a container view, gives it the
 * subclass-supplied id, adds the subclass-created fragment into it through the activity's
 * FragmentManager, and makes the container the popup view. Back presses go to the fragment first.
 * dismiss hides the keyboard, removes the fragment and clears the reference before the base popup
 * dismisses.
 */
package com.solvotec.ui.play.fullscreen;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
        FrameLayout frameLayout = createFrameLayout(activity);
        // The container carries the same id that the transaction uses below, so the fragment
        // manager attaches the fragment to this view.
        frameLayout.setId(getId());

        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment = createFragment();
        fragment.setArguments(getArguments());
        // commitAllowingStateLoss lets the add proceed even after the activity has saved its
        // state. The class's canonical name serves as the fragment tag.
        fragmentTransaction.add(getId(), fragment, getClass().getCanonicalName()).commitAllowingStateLoss();

        popupView = frameLayout;
    }

    protected FrameLayout createFrameLayout(Activity activity) {
        return new FrameLayout(activity);
    }

    @Override
    protected void showViewInActivity(Activity activity, LinearLayout.LayoutParams params) {
        super.showViewInActivity(activity, params);
    }

    protected abstract BaseFragment createFragment();

    @Override
    public void dismiss() {
        hideKeyboard();
        activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        // After this point onRotation skips forwarding and getWrappedSceneClass returns null,
        // because null is not an instance of IRoutable.
        fragment = null;
        super.dismiss();
    }

    @Override
    public void onRotation() {
        if (fragment != null) {
            fragment.onRotation();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The fragment gets the first chance to consume the press; if it declines, the popup
        // dismisses itself. In both cases the press is reported as handled.
        if (fragment.onBackPressed()) {
            return true;
        }
        dismiss();
        return true;
    }

    public void hideKeyboard() {
        View view = activity.getCurrentFocus();
        // The keyboard is hidden only when some view holds focus, because hideSoftInputFromWindow
        // needs that view's window token.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends IRoutable> getWrappedSceneClass() {
        // Returns the fragment's concrete class only while tracking is enabled and the fragment
        // implements IRoutable. Otherwise it returns null.
        if (shouldTrackScene() && fragment instanceof IRoutable) {
            return (Class<? extends IRoutable>) ((IRoutable) fragment).getClass();
        } else {
            return null;
        }
    }

    /**
     * Subclasses can return false here to make getWrappedSceneClass always return null.
     */
    protected boolean shouldTrackScene() {
        return true;
    }

    protected abstract int getId();
}
