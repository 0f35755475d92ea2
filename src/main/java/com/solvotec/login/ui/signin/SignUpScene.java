/*
 * Presents the sign-up method choices (background image, labels, and Facebook, Google and email
 * buttons) plus a loading circle, and animates them in and out. Clicks and stage changes go to the
 * injected SignUpSceneHandler, which talks back through the SignUpSceneAdapter methods. setupView
 * must run first: it binds every view and creates the animation helpers, and a posted runnable
 * records the laid-out sizes that later resizes scale from. showStage(SIGNIN_WITH) resets the
 * layout and animates the choices in. startAccountCreation fades the screen out and reports
 * CREATING_ACCOUNT to the handler, and showStage(CREATING_ACCOUNT) pulses the loading circle
 * before requesting account creation.
 */
package com.solvotec.login.ui.signin;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.solvotec.login.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.FrameLayout4Animation;
import com.solvotec.ui.core.misc.ViewHelper;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;

import javax.inject.Inject;

@SceneInfo(NavigationInfo.SceneType.ONBOARDING_SIGNUP_METHOD_SELECTION)
public class SignUpScene extends BaseFragment implements SignUpSceneAdapter, IRoutable {

    /**
     * Set by the injection adapter; every click listener and stage callback calls into it.
     */
    @Inject SignUpSceneHandler sceneHandler;


    /**
     * Full laid-out size of the background frame, captured after the first layout; the frame is
     * then held at 90 percent until a resize grows it back, e.g. 1000 px wide is stored as 1000
     * and set to 900.
     */
    private int backgroundWidth;
    private int backgroundHeight;

    /**
     * Resting size of the loading circle: expanding targets 130 percent of it and shrinking
     * returns to it, e.g. 100 by 100 grows to 130 by 130.
     */
    private int loadingCircleHeight;
    private int loadingCircleWidth;

    private View rootView;
    private ImageView backgroundImage;
    private View almostLabel;
    private View recommendLabel;
    private View facebookButton;
    private View googleButton;
    private SignInButton googleSignInButton;
    private View emailButton;
    private View permissionLabel;
    private View loadingView;


    private FrameLayout4Animation backgroundFrame;
    private FrameLayout4Animation signUpEmailFrame;
    private FrameLayout4Animation loadingCircleFrame;


    /**
     * Each helper has its own end listener: mainAnimator's drives hideStage, signUpEmailAnimator's
     * enables the buttons, and the two loading helpers trigger each other.
     */
    private AnimationHelper mainAnimator;
    private AnimationHelper signUpEmailAnimator;
    private AnimationHelper loadingExpandAnimator;
    private AnimationHelper loadingShrinkAnimator;

    /**
     * Set by recommendFacebook and never cleared here; while true, resetLayout keeps the Google
     * SignInButton gone and SIGNIN_WITH does not fade it in.
     */
    private boolean facebookRecommended;

    public SignUpScene(){
        super(R.layout.scene_signin);
    }

    @Override
    protected void setupView(View rootView) {
        // Sizes cannot be read here because layout has not happened yet, hence the posted runnable
        // below.
        backgroundFrame=(FrameLayout4Animation)rootView.findViewById(R.id.fl4aBackgroundImage);
        signUpEmailFrame=(FrameLayout4Animation)rootView.findViewById(R.id.fl4aSignUpEmail);
        loadingCircleFrame=(FrameLayout4Animation)rootView.findViewById(R.id.fl4aLoadingCircle);

        backgroundImage= (ImageView) rootView.findViewById(R.id.ivBackgroundImage);
        loadingView= rootView.findViewById(R.id.llLoadingView);
        almostLabel= rootView.findViewById(R.id.gtvAlmost);
        recommendLabel= rootView.findViewById(R.id.gtvRecommend);
        facebookButton= rootView.findViewById(R.id.gtvSignInFacebook);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.onFacebookSignInClicked();
            }
        });
        googleButton= rootView.findViewById(R.id.gtvSignInGoogle);
        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.onGoogleSignInClicked();
            }
        });
        // The Google SignInButton sends the same handler call as the plain Google view above.
        googleSignInButton= (SignInButton) rootView.findViewById(R.id.sign_in_button);
        googleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.onGoogleSignInClicked();
            }
        });
        emailButton= rootView.findViewById(R.id.gtvSignUpWithEmail);
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.onEmailSignUpClicked();
            }
        });

        permissionLabel= rootView.findViewById(R.id.gtvPermisson);

        // Record the laid-out sizes, then shrink the background and move the email frame off screen
        rootView.post(new Runnable() {

            @Override
            public void run() {
                backgroundWidth=backgroundFrame.getWidth();
                // Example: a 1000 by 800 frame is recorded and shrunk to 900 by 720, so the
                // SIGNIN_WITH resize can animate it back to full size.
                backgroundFrame.setWidth((int)(backgroundWidth*0.9f));
                backgroundHeight=backgroundFrame.getHeight();
                backgroundFrame.setHeight((int)(backgroundHeight*0.9f));

                // A negative bottom margin equal to its height parks the frame below the bottom
                // edge before it becomes visible, so it does not flash in place;
                // animateViewFromBottom later brings it to margin 0.
                signUpEmailFrame.setMarginBottom(-signUpEmailFrame.getHeight());
                signUpEmailFrame.setVisibility(View.VISIBLE);

                // Read before any pulse runs, so these values stay the resting size that shrinking
                // returns to.
                loadingCircleWidth=loadingCircleFrame.getWidth();
                loadingCircleHeight=loadingCircleFrame.getHeight();
            }
        });
        this.rootView=rootView;
        // The helpers are created only here, so adapter calls made before setupView would reach
        // null fields.
        mainAnimator=new AnimationHelper();
        signUpEmailAnimator=new AnimationHelper();

        loadingExpandAnimator=new AnimationHelper();
        loadingShrinkAnimator=new AnimationHelper();

        // This must follow the setOnClickListener calls, because Android's setOnClickListener
        // makes a view clickable; the buttons stay disabled until the entrance animation ends.
        setButtonsClickable(false);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void debugMode(boolean debug) {

    }

    /**
     * Restores the state that SIGNIN_WITH animates from: background hidden at 90 percent size,
     * email frame below the screen, labels and buttons transparent, and buttons unclickable.
     */
    private void resetLayout(){
        backgroundFrame.setAlpha(0.0f);
        loadingView.setAlpha(0.0f);
        // The root view goes back to opaque because hideStage faded it to zero.
        rootView.setAlpha(1.0f);

        backgroundFrame.setWidth((int)(backgroundWidth*0.9f));
        backgroundFrame.setHeight((int)(backgroundHeight*0.9f));
        signUpEmailFrame.setMarginBottom(-signUpEmailFrame.getHeight());

        // These views are shown again after hideStage hid them, but at zero alpha, so each fade-in
        // starts from transparent.
        ViewHelper
            .build(rootView)
            .alpha(R.id.gtvAlmost, 0.0f)
            .alpha(R.id.gtvRecommend, 0.0f)
            .alpha(R.id.gtvSignInFacebook, 0.0f)
            .alpha(R.id.sign_in_button, 0.0f)
            .alpha(R.id.gtvPermisson, 0.0f)
            .show(R.id.gtvAlmost)
            .show(R.id.gtvRecommend)
            .show(R.id.gtvSignInFacebook)
            .show(R.id.gtvPermisson)
            .show(R.id.fl4aSignUpEmail);

        // sign_in_button is left out of the chain above; its visibility follows the recommendation
        // instead.
        if(!facebookRecommended){
            googleSignInButton.setVisibility(View.VISIBLE);
        } else {
            googleSignInButton.setVisibility(View.GONE);
        }

        setButtonsClickable(false);
    }

    @Override
    public void showStage(final SignUpStage stage) {
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(stage==SignUpStage.SIGNIN_WITH){
                    resetLayout();
                    backgroundImage.setImageResource(R.drawable.signup);
                    // A further 250 ms wait lets the reset layout and new image take effect before
                    // animating.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Timeline in ms from here: the background grows to full size and
                            // fades in over 1000; the labels fade in from 250, Facebook at 1000,
                            // Google at 1250 unless Facebook is recommended, and the permission
                            // text at 1500, while the email frame slides up from 1500.
                            mainAnimator.resizeView(1000,0,backgroundFrame,backgroundWidth,backgroundHeight, AnimationHelper.Fading.FADEIN, AnimationHelper.Interpolator.DECELERATE);
                            mainAnimator.fadeInViews(500,250, almostLabel);
                            mainAnimator.fadeInViews(500,500, almostLabel);
                            mainAnimator.fadeInViews(500,750, recommendLabel);
                            mainAnimator.fadeInViews(500,1000, facebookButton);
                            if(!facebookRecommended)
                                mainAnimator.fadeInViews(500,1250, googleSignInButton);
                            mainAnimator.fadeInViews(500,1500, permissionLabel);
                            signUpEmailAnimator.animateViewFromBottom(500, 1500, signUpEmailFrame, 0, AnimationHelper.Interpolator.DECELERATE);
                            // The listener removes itself the first time it fires, so the buttons
                            // are enabled once, after the email frame arrives.
                            signUpEmailAnimator.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
                                @Override
                                public void animationEnded() {
                                    signUpEmailAnimator.setAnimationHelperEventListener(null);
                                    setButtonsClickable(true);
                                }
                            });
                        }
                    }, 250);
                } else if(stage == SignUpStage.CREATING_ACCOUNT){
                    // The background and loading view are reset by hand rather than through
                    // resetLayout, so the sign-in views stay as hideStage left them.
                    setButtonsClickable(false);
                    backgroundFrame.setAlpha(0.0f);
                    backgroundImage.setImageResource(R.drawable.create_account);
                    backgroundFrame.setWidth((int) (backgroundWidth * 0.9f));
                    backgroundFrame.setHeight((int) (backgroundHeight * 0.9f));
                    loadingView.setAlpha(0.0f);
                    rootView.setAlpha(1.0f);
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainAnimator.resizeView(1000, 0, backgroundFrame, backgroundWidth, backgroundHeight, AnimationHelper.Fading.FADEIN, AnimationHelper.Interpolator.DECELERATE);
                            mainAnimator.fadeInViews(500, 250, loadingView);
                            startLoadingAnimation();
                        }
                    }, 250);
                    // The request fires 2000 ms after this point, whatever the animation's
                    // progress, while the circle keeps pulsing.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sceneHandler.onAccountCreationRequested();
                        }
                    }, 2000);

                }
            }
        },125);
    }



    // Pulses the loading circle by alternately expanding and shrinking it
    private void startLoadingAnimation() {
        // Each helper's end listener starts the other, giving a repeating 1000 ms expand and 1000
        // ms shrink cycle that only clearAnimationListeners stops.
        loadingShrinkAnimator.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                expandLoadingCircle();
            }
        });
        loadingExpandAnimator.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                shrinkLoadingCircle();
            }
        });

        expandLoadingCircle();
    }

    /**
     * Detaching both listeners ends the cycle once the running resize finishes.
     */
    private void clearAnimationListeners(){
        loadingShrinkAnimator.setAnimationHelperEventListener(null);
        loadingExpandAnimator.setAnimationHelperEventListener(null);
    }

    private void expandLoadingCircle(){
        // The circle grows to 130 percent of the resting size captured in setupView, with no
        // fading.
        loadingExpandAnimator.resizeView(1000, 0, loadingCircleFrame, (int)(loadingCircleWidth*1.3f), (int)(loadingCircleHeight*1.3f), AnimationHelper.Fading.NONE, AnimationHelper.Interpolator.ACCELERATEDECELERATE);
    }

    private void shrinkLoadingCircle(){
        loadingShrinkAnimator.resizeView(1000, 0, loadingCircleFrame, loadingCircleWidth, loadingCircleHeight, AnimationHelper.Fading.NONE, AnimationHelper.Interpolator.ACCELERATEDECELERATE);
    }

    @Override
    public void setButtonsClickable(boolean clickable) {
        facebookButton.setClickable(clickable);
        googleSignInButton.setClickable(clickable);
        emailButton.setClickable(clickable);
    }

    @Override
    public void hideStage(final SignUpStage stage) {
        mainAnimator.fadeOutViews(500, 0, rootView);
        // The listener removes itself when it fires, so each call produces one onStageSelected.
        mainAnimator.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                ViewHelper
                        .build(rootView)
                        .hide(R.id.gtvAlmost)
                        .hide(R.id.gtvRecommend)
                        .hide(R.id.gtvSignInFacebook)
                        .hide(R.id.sign_in_button)
                        .hide(R.id.gtvPermisson)
                        .hide(R.id.fl4aSignUpEmail);
                mainAnimator.setAnimationHelperEventListener(null);
                sceneHandler.onStageSelected(stage);
            }
        });

    }

    @Override
    public void startAccountCreation() {
        // Clearing the listeners first stops any loading pulse before the fade-out reports
        // CREATING_ACCOUNT.
        clearAnimationListeners();
        hideStage(SignUpStage.CREATING_ACCOUNT);
        backgroundFrame.setOnClickListener(null);
    }

    @Override
    public void recommendFacebook() {
        facebookRecommended=true;
        googleSignInButton.setVisibility(View.GONE);
        ((TextView)recommendLabel).setText(R.string.signin_we_recommend_facebook);
    }

    @Override
    public void setGoogleButtonText(CharSequence text) {
        // Only direct children are searched, and each TextView found gets the text, the
        // GOTHAM_MEDIUM typeface and a size from resources; text must be non-null because toString
        // is called on it.
        for (int i = 0; i < googleSignInButton.getChildCount(); i++) {
            View v = googleSignInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(text.toString());
                tv.setTypeface(FontManager.getTypeface(getActivity(), FontManager.FontName.GOTHAM_MEDIUM));
                // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; the
                // default sp unit would scale the size a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                               getResources().getDimension(R.dimen.onboarding_signin_google_text_size));
            }
        }

    }

    /**
     * SIGNIN_WITH shows the method choices; CREATING_ACCOUNT shows the loading animation and then
     * requests account creation.
     */
    public enum SignUpStage {
        SIGNIN_WITH,
        CREATING_ACCOUNT
    }
}
