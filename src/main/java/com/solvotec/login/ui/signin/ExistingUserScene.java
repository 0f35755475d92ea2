/*
 * A login scene fragment with social and email sign-in buttons that passes every click to an
 * injected handler and plays two timed stages. setupView binds the views, disables the buttons
 * and, after layout, records full sizes and shrinks the background to 90 percent.
 * showStage(SIGNIN_WITH) restores that state and fades the intro in, enabling the buttons when the
 * last slide ends. showStage(SIGNIN_TO) shows a loading view with a pulsing circle and then asks
 * the handler to create an account. hideStage fades everything out and reports the chosen state to
 * the handler.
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

@SceneInfo(NavigationInfo.SceneType.LOGIN)
public class ExistingUserScene extends BaseFragment implements ExistingUserSceneAdapter, IRoutable {
    @Inject
    ExistingUserSceneHandler sceneHandler;

    private FrameLayout4Animation backgroundFrame;
    private FrameLayout4Animation signUpEmailFrame;
    private FrameLayout4Animation loadingCircleFrame;
    private ImageView backgroundImage;
    private View loadingView, solvoTecLogo, triviaText, facebookButton, googleButton,
            emailButton, createAccountButton, rootView;

    private SignInButton googleSignInButton;

    /**
     * Four helpers keep each sequence's end listener separate: intro fades, the sign-up slide, and
     * the two halves of the loading pulse.
     */
    private AnimationHelper viewAnimator, signUpAnimator, enlargeAnimator, shrinkAnimator;

    /**
     * Set only by recommendFacebook, so once true it keeps the Google button out of every later
     * reset, intro and hide.
     */
    private boolean signInButtonHidden;

    /**
     * Full measured background size, used as the grow-to target; the frame itself is kept at 90
     * percent of it between stages.
     */
    private int backgroundWidth;
    private int backgroundHeight;

    /**
     * Base size of the loading circle; the pulse runs between this size and 130 percent of it.
     */
    private int loadingCircleWidth;
    private int loadingCircleHeight;

    public enum SignInState {
        SIGNIN_WITH, SIGNIN_TO, SIGNIN_JUST_FADE_OUT
    }

    public ExistingUserScene() {
        super(R.layout.scene_existing_user);
    }

    @Override
    protected void setupView(View rootView) {
        backgroundFrame = (FrameLayout4Animation) rootView.findViewById(R.id.fl4aBackgroundImage);
        signUpEmailFrame = (FrameLayout4Animation) rootView.findViewById(R.id.fl4aSignUpEmail);
        loadingCircleFrame = (FrameLayout4Animation) rootView.findViewById(R.id.fl4aLoadingCircle);
        backgroundImage = (ImageView) rootView.findViewById(R.id.ivBackgroundImage);
        loadingView = rootView.findViewById(R.id.llLoadingView);
        solvoTecLogo = rootView.findViewById(R.id.ivSolvoTecLogo);
        triviaText = rootView.findViewById(R.id.gtvTrivia);
        facebookButton = rootView.findViewById(R.id.gtvSignInFacebook);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.onFacebookSignInClicked();
            }
        });
        googleButton = rootView.findViewById(R.id.gtvSignInGoogle);
        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.onGoogleSignInClicked();
            }
        });
        googleSignInButton = (SignInButton) rootView.findViewById(R.id.sign_in_button);
        googleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.onGoogleSignInClicked();
            }
        });
        emailButton = rootView.findViewById(R.id.gtvSignInEmail);
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.onEmailSignUpClicked();
            }
        });
        createAccountButton = rootView.findViewById(R.id.gtvCreateAccount);
        createAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.onSignInWithEmailClicked();
            }
        });
        // Measure after layout, then shrink the background so it can grow back in.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                backgroundWidth = backgroundFrame.getWidth();
                backgroundFrame.setWidth((int) (backgroundWidth * 0.9f));
                backgroundHeight = backgroundFrame.getHeight();
                backgroundFrame.setHeight((int) (backgroundHeight * 0.9f));
                signUpEmailFrame.setMarginBottom(-signUpEmailFrame.getHeight());
                signUpEmailFrame.setVisibility(View.VISIBLE);
                loadingCircleWidth = loadingCircleFrame.getWidth();
                loadingCircleHeight = loadingCircleFrame.getHeight();
            }
        });
        this.rootView = rootView;
        viewAnimator = new AnimationHelper();
        signUpAnimator = new AnimationHelper();
        enlargeAnimator = new AnimationHelper();
        shrinkAnimator = new AnimationHelper();
        // Buttons stay inert until the intro's last animation ends in showStage.
        setButtonsClickable(false);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    /**
     * Undoes hideStage and any earlier intro so SIGNIN_WITH can replay: background and loading
     * view are see-through again, the frame is back to 90 percent, and the sign-up frame is below
     * the edge. The views hidden by hideStage are shown again at alpha 0, so they take space but
     * stay invisible until faded in.
     */
    private void resetViews() {
        backgroundFrame.setAlpha(0);
        loadingView.setAlpha(0);
        rootView.setAlpha(1);
        backgroundFrame.setWidth((int) (backgroundWidth * 0.9f));
        backgroundFrame.setHeight((int) (backgroundHeight * 0.9f));
        signUpEmailFrame.setMarginBottom(-signUpEmailFrame.getHeight());

        ViewHelper.build(rootView)
                .alpha(R.id.ivSolvoTecLogo, 0.0f)
                .alpha(R.id.gtvTrivia, 0.0f)
                .alpha(R.id.gtvSignInFacebook, 0.0f)
                .alpha(R.id.sign_in_button, 0.0f)
                .alpha(R.id.gtvSignInEmail, 0.0f)
                .show(R.id.ivSolvoTecLogo)
                .show(R.id.gtvTrivia)
                .show(R.id.gtvSignInFacebook)
                .show(R.id.gtvSignInEmail)
                .show(R.id.fl4aSignUpEmail);


        // The Google button is made visible again only if Facebook was not recommended; otherwise
        // it stays GONE and takes no space.
        if (!signInButtonHidden) {
            googleSignInButton.setVisibility(View.VISIBLE);
        } else {
            googleSignInButton.setVisibility(View.GONE);
        }
        setButtonsClickable(false);
    }

    @Override
    public void showStage(final SignInState state) {
        // Everything starts 125 ms after the call; any other state, such as SIGNIN_JUST_FADE_OUT,
        // does nothing here.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == SignInState.SIGNIN_WITH) {
                    resetViews();
                    backgroundImage.setImageResource(R.drawable.login_existing_user);
                    // After another 250 ms the background grows back to full size over 1000 ms
                    // while the views fade in one after another at 250 ms steps from 750 ms to
                    // 1500 ms. The Google button is skipped when hidden, and its time slot is left
                    // empty.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewAnimator.resizeView(1000, 0, backgroundFrame, backgroundWidth, backgroundHeight, AnimationHelper.Fading.FADEIN, AnimationHelper.Interpolator.DECELERATE);
                            viewAnimator.fadeInViews(500, 500 / 2, solvoTecLogo);
                            viewAnimator.fadeInViews(500, 500, solvoTecLogo);
                            viewAnimator.fadeInViews(500, 750, triviaText);
                            viewAnimator.fadeInViews(500, 1000, facebookButton);
                            if (!signInButtonHidden) {
                                viewAnimator.fadeInViews(500, 1250, googleSignInButton);
                            }
                            viewAnimator.fadeInViews(500, 1500, emailButton);

                            // The sign-up frame slides up starting at 1750 ms for 500 ms, so the
                            // buttons become clickable about 2250 ms after this runnable starts,
                            // or about 2625 ms after showStage.
                            signUpAnimator.animateViewFromBottom(500, 1750, signUpEmailFrame, 0, AnimationHelper.Interpolator.DECELERATE);
                            signUpAnimator.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
                                @Override
                                public void animationEnded() {
                                    // The listener removes itself first so that later animations
                                    // on signUpAnimator do not enable the buttons again.
                                    signUpAnimator.setAnimationHelperEventListener(null);
                                    setButtonsClickable(true);
                                }
                            });
                        }
                    }, 500 / 2);
                } else if (state == SignInState.SIGNIN_TO) {
                    // Same starting state as resetViews for the background, but with another
                    // image, and the sign-in views are left as they are.
                    setButtonsClickable(false);
                    backgroundFrame.setAlpha(0);
                    backgroundImage.setImageResource(R.drawable.create_account);
                    backgroundFrame.setWidth((int) (backgroundWidth * 0.9f));
                    backgroundFrame.setHeight((int) (backgroundHeight * 0.9f));
                    loadingView.setAlpha(0);
                    rootView.setAlpha(1);

                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewAnimator.resizeView(1000, 0, backgroundFrame, backgroundWidth, backgroundHeight, AnimationHelper.Fading.FADEIN, AnimationHelper.Interpolator.DECELERATE);
                            viewAnimator.fadeInViews(500, 500 / 2, loadingView);
                            startLoadingAnimation();
                        }
                    }, 500 / 2);

                    // This timer runs separately from the animations, so the handler is asked 2000
                    // ms after the stage starts, whether or not the pulse is still running.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sceneHandler.onAccountCreationRequested();
                        }
                    }, 2000);
                }
            }
        }, 500 / 4);
    }

    /**
     * Each helper's end listener starts the other helper, so the circle grows and shrinks in a
     * loop of 1000 ms halves until clearAnimationListeners removes both listeners.
     */
    private void startLoadingAnimation() {
        shrinkAnimator.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                enlargeLoadingCircle();
            }
        });
        enlargeAnimator.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                shrinkLoadingCircle();
            }
        });
        enlargeLoadingCircle();
    }

    private void clearAnimationListeners() {
        shrinkAnimator.setAnimationHelperEventListener(null);
        enlargeAnimator.setAnimationHelperEventListener(null);
    }

    private void enlargeLoadingCircle() {
        // A circle measured at 100 by 80 px grows to 130 by 104 px; the cast drops any fraction.
        enlargeAnimator.resizeView(1000, 0, loadingCircleFrame, (int) (loadingCircleWidth * 1.3f), (int) (loadingCircleHeight * 1.3f), AnimationHelper.Fading.NONE, AnimationHelper.Interpolator.ACCELERATEDECELERATE);
    }

    private void shrinkLoadingCircle() {
        shrinkAnimator.resizeView(1000, 0, loadingCircleFrame, loadingCircleWidth, loadingCircleHeight, AnimationHelper.Fading.NONE, AnimationHelper.Interpolator.ACCELERATEDECELERATE);
    }

    @Override
    public void setButtonsClickable(boolean clickable) {
        facebookButton.setClickable(clickable);
        googleSignInButton.setClickable(clickable);
        emailButton.setClickable(clickable);
        createAccountButton.setClickable(clickable);
    }

    @Override
    public void hideStage(final SignInState state) {
        // Fades the whole root over 500 ms; only when viewAnimator reports the end are the views
        // hidden and the handler told.
        viewAnimator.fadeOutViews(500, 0, rootView);
        viewAnimator.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                ViewHelper.build(rootView)
                        .hide(R.id.ivSolvoTecLogo)
                        .hide(R.id.gtvTrivia)
                        .hide(R.id.gtvSignInFacebook)
                        .hide(R.id.gtvSignInEmail)
                        .hide(R.id.fl4aSignUpEmail);


                // With Facebook recommended the Google button is GONE; otherwise it is INVISIBLE
                // so it keeps its space in the layout.
                if (signInButtonHidden) {
                    googleSignInButton.setVisibility(View.GONE);
                } else {
                    googleSignInButton.setVisibility(View.INVISIBLE);
                }
                // The listener is removed before the handler is told, so a later fade on
                // viewAnimator does not run this block again.
                viewAnimator.setAnimationHelperEventListener(null);
                sceneHandler.onStageSelected(state);
            }
        });
    }

    @Override
    public void startSignIn() {
        // Stops the loading pulse from restarting before fading out, and the stage reported to the
        // handler is SIGNIN_TO.
        clearAnimationListeners();
        hideStage(SignInState.SIGNIN_TO);
        backgroundFrame.setOnClickListener(null);
    }

    @Override
    public void recommendFacebook() {
        signInButtonHidden = true;
        // Takes effect at once, and resetViews and hideStage also keep the button GONE from now
        // on.
        googleSignInButton.setVisibility(View.GONE);
    }

    @Override
    public void setGoogleButtonText(CharSequence text) {
        // Restyles every TextView child inside the SignInButton; text must not be null.
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        for (int i = 0; i < googleSignInButton.getChildCount(); i++) {
            View v = googleSignInButton.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(text.toString());
                tv.setTypeface(FontManager.getTypeface(getActivity(), FontManager.FontName.GOTHAM_MEDIUM));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.onboarding_signin_google_text_size));
            }
        }
    }

    @Override
    public void debugMode(boolean enabled) {

    }


}
