/*
 * Drives the sign-in screen for returning users. It wires four buttons to the handler, animates
 * the screen in either as a choice of sign-in methods or as a waiting state with a pulsing loader,
 * and fades it out. setupView must run first: it looks up the views, captures their laid-out sizes
 * in a posted task and creates the four AnimationHelper instances that the other methods use. The
 * handler steers the flow through the adapter methods, and the scene reports back through
 * signInViewReady and sceneFadedOut.
 */
package com.solvotec.ui.signin;

import android.view.View;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.FrameLayout4Animation;
import com.solvotec.ui.core.misc.ViewHelper;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;

import injection.Inject;

@SceneInfo(NavigationInfo.SceneType.LOGIN)
public class ExistingUserScene extends BaseFragment implements ExistingUserSceneAdapter, IRoutable {

    /**
     * Set by the injection adapter after construction, so it is still null inside the constructor;
     * getBaseSceneHandler also returns it.
     */
    @Inject
    ExistingUserSceneHandler sceneHandler;
    /**
     * Set only by disableGoogle; the reset, fade-in and fade-out code read it to keep the Google
     * button GONE.
     */
    private boolean disableGoogle;

    private View view;
    private FrameLayout4Animation fl4aBackgroundImage, fl4aSignUpEmail, fl4aLoadingCircle;
    private View llLoadingView, ivSolvoTecLogo, gtvTrivia, gtvSignInFacebook, gtvSignInGoogle, gtvSignInEmail, gtvCreateAccount;
    private ImageView ivBackgroundImage;
    private AnimationHelper animationHelper, animationHelper2, animHelperInner, animHelperOuter;
    /**
     * Captured once in the task posted by setupView, and the 0.9 and 1.3 scale factors are applied
     * to these; until that task runs they are 0.
     */
    private int initialBackgroundWidth, initialBackgroundHeight, initialLoaderCircleWidth, initialLoaderCircleHeight;

    /**
     * Step between staggered fade-ins: the n-th step starts n × 250 ms after the sequence begins.
     */
    private static final int FADEIN_SEQUENCE_DELAY = 250;
    private static final int ANIMATION_DURATION = 500;
    private static final int ANIMATE_BEGIN_DELAY = 250;
    /**
     * Used as the duration of each half pulse of the loader, so one full out-and-in cycle takes
     * 2000 ms.
     */
    private static final int LOADING_CIRCLE_PULSE_DELAY = 1000;

    /**
     * animateViewsIn acts only on SIGNIN_WITH and SIGNIN_TO; fadeOutScene passes any value on to
     * sceneFadedOut unchanged.
     */
    public static enum FadeInOrOutView {
        SIGNIN_WITH,
        SIGNIN_TO,
        SIGNIN_JUST_FADE_OUT;
    }

    /**
     * Puts the sign-in choice views into the start state of the entry animation: background
     * transparent and at 90 % size (for example 1080 × 1920 becomes 972 × 1728), loader
     * transparent, controls visible but transparent, and the email bar pushed below the bottom
     * edge by its own height.
     */
    private void resetViewsToInitialState() {
        fl4aBackgroundImage.setAlpha(0.0f);
        llLoadingView.setAlpha(0.0f);
        view.setAlpha(1.0f);
        fl4aBackgroundImage.setWidth((int) (initialBackgroundWidth * 0.9f));
        fl4aBackgroundImage.setHeight((int) (initialBackgroundHeight * 0.9f));
        fl4aSignUpEmail.setMarginBottom(-fl4aSignUpEmail.getHeight());
        ViewHelper.build(view)
                .alpha(R.id.ivSolvoTecLogo, 0.0f)
                .alpha(R.id.gtvTrivia, 0.0f)
                .alpha(R.id.gtvSignInFacebook, 0.0f)
                .alpha(R.id.gtvSignInGoogle, 0.0f)
                .alpha(R.id.gtvSignInEmail, 0.0f)
                .show(R.id.ivSolvoTecLogo)
                .show(R.id.gtvTrivia)
                .show(R.id.gtvSignInFacebook)
                .show(R.id.gtvSignInEmail)
                .show(R.id.fl4aSignUpEmail);

        // Google visibility is set here, apart from the show list above, so that a disabled button
        // stays GONE.
        if (!disableGoogle) {
            gtvSignInGoogle.setVisibility(View.VISIBLE);
        } else {
            gtvSignInGoogle.setVisibility(View.GONE);
        }

        // Buttons are re-enabled only by the listener at the end of the bar animation in
        // animateViewsIn.
        setButtonsEnabled(false);
    }

    /**
     * Everything is queued on the view after a 125 ms settle delay (ANIMATION_DURATION / 4).
     * SIGNIN_JUST_FADE_OUT matches neither branch, so it does nothing here.
     */
    @Override
    public void animateViewsIn(final FadeInOrOutView fadeInOrOutView) {
        // Do an initial delay to allow the scene to settle before starting fade-in animations
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Differentiate between fade-in type
                if (fadeInOrOutView == FadeInOrOutView.SIGNIN_WITH) {
                    resetViewsToInitialState();
                    ivBackgroundImage.setImageResource(R.drawable.login_existing_user);
                    // Begin the fadein sequence, each view is delayed by 250ms, the first view has 250ms delay
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Resize the background
                            animationHelper.resizeView(1000, 0, fl4aBackgroundImage, initialBackgroundWidth, initialBackgroundHeight,
                                    AnimationHelper.Fading.FADEIN, AnimationHelper.Interpolator.DECELERATE);

                            // Fade each of the controls in
                            animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY, ivSolvoTecLogo);
                            animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 2, ivSolvoTecLogo);
                            animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 3, gtvTrivia);
                            animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 4, gtvSignInFacebook);
                            if (!disableGoogle) {
                                animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 5, gtvSignInGoogle);
                            }
                            // The email button starts at 1500 ms even when Google is skipped, so
                            // the sequence leaves a gap instead of moving later views forward.
                            animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 6, gtvSignInEmail);

                            // And animate the 'Sign up with email / Create account' bar bottom to top
                            animationHelper2.animateViewFromBottom(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 7, fl4aSignUpEmail, 0,
                                    AnimationHelper.Interpolator.DECELERATE);
                            // Attached after the bar animation starts, so it fires when that
                            // animation ends, at 1750 + 500 = 2250 ms into this block. It removes
                            // itself so that later animations on animationHelper2 cannot re-enable
                            // the buttons.
                            animationHelper2.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
                                @Override
                                public void animationEnded() {
                                    // When the animation has finished, enable buttons and remove the listener
                                    animationHelper2.setAnimationHelperEventListener(null);
                                    setButtonsEnabled(true);
                                }
                            });
                        }
                    }, ANIMATE_BEGIN_DELAY);
                } else if (fadeInOrOutView == FadeInOrOutView.SIGNIN_TO) {
                    // Disable buttons while signing in
                    setButtonsEnabled(false);
                    // Prep view
                    fl4aBackgroundImage.setAlpha(0.0f);
                    // Swaps the image and shrinks the background to 90 % so that the resize below
                    // grows it back to full size while it fades in.
                    ivBackgroundImage.setImageResource(R.drawable.create_account);
                    fl4aBackgroundImage.setWidth((int) (initialBackgroundWidth * 0.9f));
                    fl4aBackgroundImage.setHeight((int) (initialBackgroundHeight * 0.9f));
                    llLoadingView.setAlpha(0.0f);
                    view.setAlpha(1.0f);

                    // Offset mechanic
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animationHelper.resizeView(1000, 0, fl4aBackgroundImage, initialBackgroundWidth, initialBackgroundHeight,
                                    AnimationHelper.Fading.FADEIN, AnimationHelper.Interpolator.DECELERATE);
                            // The loading view starts fading 250 ms into this block, which is 125
                            // + 250 + 250 = 625 ms after animateViewsIn was called.
                            animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY, llLoadingView);

                            // Begin pulsing loader
                            startPulsateLoadingCircle();
                        }
                    }, ANIMATE_BEGIN_DELAY);

                    // Independent of the animation block above: it fires 2000 ms after the settle
                    // delay, 2125 ms after the call, whether or not the animations have finished.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Tell the handler the sign-in view is ready
                            sceneHandler.signInViewReady();
                        }
                    }, 2000);
                }
            }
        }, ANIMATION_DURATION / 4);
    }

    /**
     * Sets up a loop. When the outward resize on animHelperOuter ends, it starts the inward resize
     * on animHelperInner, and that one's end starts the next outward resize. Each half pulse lasts
     * 1000 ms, and the loop runs until stopPulsateLoadingCircle clears both listeners.
     */
    private void startPulsateLoadingCircle() {
        // Bind the circle pulsers
        animHelperInner.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                pulseLoadingCircleOutwards();
            }
        });
        animHelperOuter.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                pulseLoadingCircleInwards();
            }
        });
        // Pulse outwards
        pulseLoadingCircleOutwards();
    }

    /**
     * Clearing the listeners breaks the chain: a pulse already running is not cancelled here, but
     * it starts no successor.
     */
    private void stopPulsateLoadingCircle() {
        // Unbind
        animHelperInner.setAnimationHelperEventListener(null);
        animHelperOuter.setAnimationHelperEventListener(null);
    }

    private void pulseLoadingCircleOutwards() {
        // Grows the circle to 130 % of its captured size, for example 100 × 100 to 130 × 130; the
        // int cast drops any fraction.
        animHelperOuter.resizeView(LOADING_CIRCLE_PULSE_DELAY, 0, fl4aLoadingCircle, (int) (initialLoaderCircleWidth * 1.3f),
                (int) (initialLoaderCircleHeight * 1.3f), AnimationHelper.Fading.NONE, AnimationHelper.Interpolator.ACCELERATEDECELERATE);
    }

    private void pulseLoadingCircleInwards() {
        animHelperInner.resizeView(LOADING_CIRCLE_PULSE_DELAY, 0, fl4aLoadingCircle, initialLoaderCircleWidth, initialLoaderCircleHeight,
                AnimationHelper.Fading.NONE, AnimationHelper.Interpolator.ACCELERATEDECELERATE);
    }

    /**
     * Fades the whole root view out over 500 ms, then hides the controls and passes the given type
     * on to sceneFadedOut.
     */
    @Override
    public void fadeOutScene(final FadeInOrOutView fadeInOrOutView) {
        animationHelper.fadeOutViews(ANIMATION_DURATION, 0, view);
        // The listener removes itself, so later animations on the shared animationHelper, such as
        // those in animateViewsIn, do not call sceneFadedOut again.
        animationHelper.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                ViewHelper.build(view)
                        .hide(R.id.ivSolvoTecLogo)
                        .hide(R.id.gtvTrivia)
                        .hide(R.id.gtvSignInFacebook)
                        .hide(R.id.gtvSignInEmail)
                        .hide(R.id.fl4aSignUpEmail);
                // A disabled Google button stays GONE; otherwise it becomes INVISIBLE and keeps
                // its place in the layout.
                if (disableGoogle) {
                    gtvSignInGoogle.setVisibility(View.GONE);
                } else {
                    gtvSignInGoogle.setVisibility(View.INVISIBLE);
                }
                animationHelper.setAnimationHelperEventListener(null);

                sceneHandler.sceneFadedOut(fadeInOrOutView);
            }
        });
    }

    /**
     * Only toggles clickability: the buttons stay visible and their four listeners stay attached.
     */
    @Override
    public void setButtonsEnabled(boolean enabled) {
        gtvSignInFacebook.setClickable(enabled);
        gtvSignInGoogle.setClickable(enabled);
        gtvSignInEmail.setClickable(enabled);
        gtvCreateAccount.setClickable(enabled);
    }

    /**
     * Stops the loader loop and fades out with SIGNIN_TO so the handler receives that type. It
     * then removes the tap-to-cancel listener so a second tap cannot start another fade.
     */
    @Override
    public void cancelSignIntoAccountView() {
        stopPulsateLoadingCircle();
        fadeOutScene(FadeInOrOutView.SIGNIN_TO);
        fl4aBackgroundImage.setOnClickListener(null);
    }

    @Override
    public void cancelOnScreenTouch() {
        // Until cancelSignIntoAccountView removes it, a tap anywhere on the background cancels the
        // sign-in wait.
        fl4aBackgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel signing in
                cancelSignIntoAccountView();
            }
        });
    }

    /**
     * Passes the scene layout to BaseFragment; the view fields stay null until setupView runs.
     */
    public ExistingUserScene() {
        super(R.layout.scene_existing_user);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    /**
     * Looks up every view, connects the four buttons to the handler and creates the animation
     * helpers, while the size capture is deferred to a posted task. setOnClickListener makes a
     * view clickable, which is why buttons are switched off again at the end.
     */
    @Override
    protected void setupView(View view) {
        // Misc
        fl4aBackgroundImage = (FrameLayout4Animation) view.findViewById(R.id.fl4aBackgroundImage);
        fl4aSignUpEmail = (FrameLayout4Animation) view.findViewById(R.id.fl4aSignUpEmail);
        fl4aLoadingCircle= (FrameLayout4Animation) view.findViewById(R.id.fl4aLoadingCircle);
        ivBackgroundImage = (ImageView) view.findViewById(R.id.ivBackgroundImage);
        llLoadingView = view.findViewById(R.id.llLoadingView);
        ivSolvoTecLogo = view.findViewById(R.id.ivSolvoTecLogo);
        gtvTrivia = view.findViewById(R.id.gtvTrivia);

        // Set click listeners, retrieve controls
        gtvSignInFacebook = view.findViewById(R.id.gtvSignInFacebook);
        gtvSignInFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.signInWithFacebook();
            }
        });
        gtvSignInGoogle = view.findViewById(R.id.gtvSignInGoogle);
        gtvSignInGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.signInWithGoogle();
            }
        });
        gtvSignInEmail = view.findViewById(R.id.gtvSignInEmail);
        gtvSignInEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.signInWithEmail();
            }
        });
        gtvCreateAccount = view.findViewById(R.id.gtvCreateAccount);
        gtvCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.createAccount();
            }
        });

        // Posted so the sizes are read later on the UI thread, once the views have been laid out;
        // before layout, getWidth and getHeight return 0.
        view.post(new Runnable() {

            @Override
            public void run() {
                // Grab initial dimensions
                initialBackgroundWidth = fl4aBackgroundImage.getWidth();
                fl4aBackgroundImage.setWidth((int) (initialBackgroundWidth * 0.9f));
                initialBackgroundHeight = fl4aBackgroundImage.getHeight();
                fl4aBackgroundImage.setHeight((int) (initialBackgroundHeight * 0.9f));

                // Set sign up with email bar to hidden just below screen
                fl4aSignUpEmail.setMarginBottom(-fl4aSignUpEmail.getHeight());
                // Made visible only after it has been moved below the edge, so it never appears at
                // its resting place first.
                fl4aSignUpEmail.setVisibility(View.VISIBLE);

                // Load loading circle pulser dimensions
                initialLoaderCircleWidth = fl4aLoadingCircle.getWidth();
                initialLoaderCircleHeight = fl4aLoadingCircle.getHeight();
            }
        });

        // Keep reference to view (M:V)
        this.view = view;
        // Create animation helpers
        animationHelper = new AnimationHelper();
        animationHelper2 = new AnimationHelper();
        // Separate helpers for the two pulse directions, so each can carry its own end listener.
        animHelperOuter = new AnimationHelper();
        animHelperInner = new AnimationHelper();

        // Turn off buttons, the animation fade-in triggers this on
        setButtonsEnabled(false);
    }

    @Override
    public void debugMode(boolean debug) {

    }

    /**
     * Relies on setupView having assigned gtvSignInGoogle. The flag also keeps later fade-ins,
     * resets and fade-outs from showing the button again.
     */
    @Override
    public void disableGoogle() {
        disableGoogle = true;
        gtvSignInGoogle.setVisibility(View.GONE);
    }

}
