/*
 * Holds the activity's top bar, bottom navigator and the views that go with them, and switches
 * them between shown, hidden, enabled and disabled. The constructor looks up every view by id, so
 * the activity's content view must already be set. The navigator and the icon button sit inside
 * two FrameLayout4Animation wrappers that move by their bottom margin and fade. Animated changes
 * go through one AnimationHelper whose event listener also serves as a busy flag, so a show or
 * hide that starts during a running animation is ignored.
 */
package com.solvotec.ui;

import android.app.Activity;
import android.view.View;

import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.FrameLayout4Animation;
import com.solvotec.ui.widget.navigator.NavigatorWidget;
import com.solvotec.ui.widget.topbar.TopBarWidget;

public class NavigationViews {
    /**
     * This length is passed to every slide and fade call of the navigator animations.
     */
    public static final int ANIMATION_DURATION = 500;

    public TopBarWidget topBarWidget;
    private final View topBarShadow;
    public NavigatorWidget navigatorWidget;
    public View navigatorShadow;
    public View solvotecIcon;
    private FrameLayout4Animation fl4aNavigator;
    private FrameLayout4Animation fl4aSolvoTecBtn;

    @VisibleForTesting
    AnimationHelper animationHelperNavigation;

    public NavigationViews(Activity activity) {
        this.topBarWidget = (TopBarWidget) activity.findViewById(R.id.top_bar);
        this.topBarShadow = activity.findViewById(R.id.top_bar_shadow);
        this.navigatorWidget = (NavigatorWidget) activity.findViewById(R.id.navigator);
        this.navigatorShadow = activity.findViewById(R.id.navigator_shadow);
        this.solvotecIcon = activity.findViewById(R.id.solvotec_btn);
        this.fl4aNavigator = (FrameLayout4Animation) activity.findViewById(R.id.fl4aNavigator);
        this.fl4aSolvoTecBtn = (FrameLayout4Animation) activity.findViewById(R.id.fl4aSolvoTecBtn);
        this.animationHelperNavigation = new AnimationHelper();
    }

    /**
     * The top bar hides at once. The navigator part is skipped if the navigator is already hidden
     * or an animation is running.
     */
    public void hideAllWithoutAnimation() {
        topBarWidget.setVisibility(View.GONE);
        hideNavigatorWithoutAnimation();
    }

    public void hideTopBarShadow() {
        topBarShadow.setVisibility(View.GONE);
    }

    public void showTopBarShadow() {
        topBarShadow.setVisibility(View.VISIBLE);
    }

    public void showTopBar() {
        topBarWidget.setVisibility(View.VISIBLE);
    }
    public void hideTopBar() {
        topBarWidget.setVisibility(View.GONE);
    }

    public void showAllWithAnimation() {
        topBarWidget.setVisibility(View.VISIBLE);
        showNavigatorWithAnimation();
    }

    public void showAllWithoutAnimation() {
        topBarWidget.setVisibility(View.VISIBLE);
        showNavigatorWithoutAnimation();
    }

    public void disableTopBar() {
        topBarWidget.disable(true);
    }

    public void disableFilterButton() {
        topBarWidget.disableFunctionalityButton();
    }

    public void enableFilterButton() {
        topBarWidget.enableFunctionalityButton();
    }

    public void enableTopBar() {
        topBarWidget.disable(false);
    }

    /**
     * Unlike disableTopBar, this also disables the navigator; the filter button is switched
     * separately.
     */
    public void disableAll() {
        disableTopBar();
        navigatorWidget.disable(true);
    }

    public void enableAll() {
        enableTopBar();
        navigatorWidget.disable(false);
    }

    public void showNavigatorWithAnimation() {
        // This runs only if the navigator exists, is not yet visible and no animation is running.
        if(navigatorWidget != null && navigatorWidget.getVisibility() != View.VISIBLE && animationHelperNavigation.getAnimationHelperEventListener() == null) {
            navigatorWidget.show();
            navigatorShadow.setVisibility(View.VISIBLE);
            solvotecIcon.setVisibility(View.VISIBLE);
            // The listener is set before the animations start, so the guard sees a running
            // animation at once. Clearing it when the animation ends lets the next show or hide
            // through.
            animationHelperNavigation.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
                @Override
                public void animationEnded() {
                    animationHelperNavigation.setAnimationHelperEventListener(null);
                }
            });
            // A target margin of 0 matches the resting state that showNavigatorWithoutAnimation
            // sets, so the wrappers slide up into place while fading in.
            animationHelperNavigation.animateViewFromBottom(ANIMATION_DURATION, 0, fl4aNavigator, 0, AnimationHelper.Interpolator.ACCELERATEDECELERATE);
            animationHelperNavigation.animateViewFromBottom(ANIMATION_DURATION, 0, fl4aSolvoTecBtn, 0, AnimationHelper.Interpolator.ACCELERATEDECELERATE);
            animationHelperNavigation.fadeInViews(ANIMATION_DURATION, 0, fl4aNavigator, fl4aSolvoTecBtn);
        }
    }

    /**
     * Has no guards, unlike the animated version: it shows everything directly, even during a
     * running animation, and resets the margin and alpha that a hide left behind.
     */
    public void showNavigatorWithoutAnimation() {
        navigatorWidget.show();
        navigatorShadow.setVisibility(View.VISIBLE);
        solvotecIcon.setVisibility(View.VISIBLE);
        fl4aNavigator.setVisibility(View.VISIBLE);
        fl4aSolvoTecBtn.setVisibility(View.VISIBLE);
        fl4aNavigator.setMarginBottom(0);
        fl4aSolvoTecBtn.setMarginBottom(0);
        fl4aNavigator.setAlpha(1f);
        fl4aSolvoTecBtn.setAlpha(1f);
    }

    public void hideNavigatorWithAnimation() {
        // Views are hidden in animationEnded rather than here, so they stay on screen while
        // sliding out.
        if(navigatorWidget.getVisibility() != View.GONE && navigatorWidget.getVisibility() != View.INVISIBLE && animationHelperNavigation.getAnimationHelperEventListener() == null) {
            animationHelperNavigation.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
                @Override
                public void animationEnded() {
                    navigatorWidget.hide();
                    navigatorShadow.setVisibility(View.GONE);
                    solvotecIcon.setVisibility(View.GONE);
                    fl4aNavigator.setVisibility(View.GONE);
                    fl4aSolvoTecBtn.setVisibility(View.GONE);
                    animationHelperNavigation.setAnimationHelperEventListener(null);
                }
            });
            // A target margin of minus the wrapper's height moves it fully below its resting
            // place; for example, a 120 px wrapper ends at margin -120.
            animationHelperNavigation.animateViewFromBottom(ANIMATION_DURATION, 0, fl4aNavigator, -fl4aNavigator.getHeight(), AnimationHelper.Interpolator.ACCELERATEDECELERATE);
            animationHelperNavigation.animateViewFromBottom(ANIMATION_DURATION, 0, fl4aSolvoTecBtn, -fl4aSolvoTecBtn.getHeight(), AnimationHelper.Interpolator.ACCELERATEDECELERATE);
            animationHelperNavigation.fadeOutViews(ANIMATION_DURATION, 0, fl4aNavigator, fl4aSolvoTecBtn);
        }
    }

    public void hideNavigatorWithoutAnimation() {
        // Same guard as the animated hide, so a call during a running animation does nothing and
        // that animation finishes on its own.
        if(navigatorWidget.getVisibility() != View.GONE && navigatorWidget.getVisibility() != View.INVISIBLE && animationHelperNavigation.getAnimationHelperEventListener() == null) {
            // Margins and alpha are left as the animated hide leaves them, so a later animated
            // show starts from the same position.
            fl4aNavigator.setMarginBottom(-fl4aNavigator.getHeight());
            fl4aNavigator.setAlpha(0);
            fl4aSolvoTecBtn.setMarginBottom(-fl4aSolvoTecBtn.getHeight());
            fl4aSolvoTecBtn.setAlpha(0);
            navigatorWidget.hide();
            navigatorShadow.setVisibility(View.GONE);
            solvotecIcon.setVisibility(View.GONE);
            fl4aNavigator.setVisibility(View.GONE);
            fl4aSolvoTecBtn.setVisibility(View.GONE);
        }
    }
}
