/*
 * Full-screen loading fragment that shows a spinning LoadingWidget. When its arguments mark it
 * dismissible, a tap on the content or the back key can end it. Ending goes through finishLoading,
 * where the route listener may veto; otherwise the fragment removes itself. The enter and exit
 * animators report onSceneShow and onSceneHide only once their fade finishes, which is what hosts
 * such as LoadingFullScreen wait on.
 */
package com.solvotec.ui.core.loading;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.loading.widgets.LoadingWidget;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import javax.inject.Inject;

public class LoadingScene extends BaseFragment implements IRoutable {

    @Inject Bundler bundler;
    private LoadingWidget loadingWidget;
    private ViewGroup contentView;

    public LoadingScene() {
        super(R.layout.scene_loading);
    }

    @Override
    protected void setupView(View rootView) {
        contentView = (ViewGroup) rootView;
        loadingWidget = (LoadingWidget) rootView.findViewById(R.id.loading_widget);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingWidget.startSpinning();
        // The tap-to-cancel handler is installed only for dismissible scenes; otherwise no click
        // listener is set on the content.
        if (isDismissible()) {
            setupCancelActions();
        }
    }

    private void setupCancelActions() {
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finishLoading(false);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the endless rotation when the fragment stops. The null checks cover a stop that
        // comes before setupView has run.
        if(loadingWidget != null && loadingWidget.loaderCircle != null) {
            loadingWidget.loaderCircle.clearAnimation();
        }
    }

    @Override public boolean onBackPressed() {
        // For a non-dismissible scene this returns true without calling the base class; otherwise
        // the base handling decides.
        return !isDismissible() || super.onBackPressed();
    }

    public void finishLoading(boolean viaBackPressed) {
        // A listener that returns true from onSceneCancelled keeps the scene shown. Otherwise the
        // fragment is removed, which plays the fade-out animator and then reports onSceneHide.
        if (routeListener != null && routeListener.onSceneCancelled(viaBackPressed)) {
            return;
        }
        // getActivity is null once the fragment is detached, and then there is nothing to remove.
        if (getActivity() != null) {
            getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Animator animator;
        if (enter) {
            animator = AnimatorInflater.loadAnimator(getActivity(), R.animator.fade_in);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    if (routeListener != null) {
                        routeListener.onSceneShow();
                    }
                }
            });
        } else {
            animator = AnimatorInflater.loadAnimator(getActivity(), R.animator.fade_out);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    if (routeListener != null) {
                        routeListener.onSceneHide();
                    }
                }
            });
        }
        return animator;
    }

    private boolean isDismissible() {
        // Reads the flag from the fragment's arguments through the injected bundler, so it needs
        // injection to have happened first.
        return bundler.isDismissible(getArguments());
    }

    @Override protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }
}
