package com.solvotec.ui.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.AnimationHelper.AnimationHelperEvent;
import com.solvotec.ui.core.misc.AnimationHelper.Fading;
import com.solvotec.ui.core.misc.AnimationHelper.Interpolator;
import com.solvotec.ui.core.misc.FrameLayout4Animation;
import com.solvotec.ui.core.misc.ViewHelper;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;

import o.Inject;

/**
 * Sign-up method selection scene. It plays two view states, the sign-in choices or the
 * account-creation loader, and reports button taps and animation progress to the injected handler.
 */
@SceneInfo(NavigationInfo.SceneType.ONBOARDING_SIGNUP_METHOD_SELECTION)
public class SignUpScene extends BaseFragment implements SignUpSceneAdapter, IRoutable {
	
	/**
	 * Chooses which views animateViewsIn shows. It is handed back unchanged through sceneFadedOut
	 * so the handler knows which fade ended.
	 */
	public enum FadeInOrOutView {
		SIGNIN_WITH,
		CREATING_ACCOUNT
	}
	
	/**
	 * All timings are in milliseconds. With FADEIN_SEQUENCE_DELAY at 250, the texts start at 250,
	 * 500, 750, 1000, 1250 and 1500 ms after this delay, and the email box starts with the last
	 * one.
	 */
	private final static int ANIMATE_BEGIN_DELAY = 250;
	private final static int FADEIN_SEQUENCE_DELAY = 250;
	private final static int ANIMATION_DURATION = 500;
	/**
	 * Also the length of the background resize and of each half of the loader pulse, so one full
	 * pulse lasts 2000 ms.
	 */
	private final static int LOADING_CIRCLE_PULSE_DELAY = 1000;
	
	@Inject SignUpSceneHandler sceneHandler;
	
	private FrameLayout4Animation fl4aSignUpEmail;
	private FrameLayout4Animation fl4aLoadingCircle;
	private View gtvAlmost;
	private View gtvRecommend;
	private View gtvSignInFacebook;
	private View gtvSignInGoogle;
	private View gtvSignUpWithEmail;
	private View gtvPermisson;
	private View llLoadingView;
	private FrameLayout4Animation fl4aBackgroundImage;
	private ImageView ivBackgroundImage;
	private AnimationHelper animationHelper;
	private AnimationHelper animationHelper2;
	private AnimationHelper animHelperOuter;
	private AnimationHelper animHelperInner;
	/**
	 * Once set by disableGoogle it is never cleared here, so later resets and fade-ins keep the
	 * Google button out.
	 */
	private boolean disableGoogle;
	/**
	 * These are filled in by the post in setupView. They stay 0 until that runnable has run after
	 * layout.
	 */
	private int initialBackgroundWidth;
	private int initialBackgroundHeight;
	private int initialLoaderCircleWidth;
	private int initialLoaderCircleHeight;
	/**
	 * Root view. The delayed runnables are queued on it, and fadeOutScene fades it as a whole.
	 */
	private View view;	
	
	public SignUpScene() {
		super(R.layout.scene_signin);
	}

	@Override
	protected void setupView(View view)
	{
		fl4aBackgroundImage = (FrameLayout4Animation)view.findViewById(R.id.fl4aBackgroundImage);
		fl4aSignUpEmail = (FrameLayout4Animation)view.findViewById(R.id.fl4aSignUpEmail);
		fl4aLoadingCircle = (FrameLayout4Animation)view.findViewById(R.id.fl4aLoadingCircle);
		ivBackgroundImage = (ImageView)view.findViewById(R.id.ivBackgroundImage);
		llLoadingView = (View)view.findViewById(R.id.llLoadingView);
		gtvAlmost = view.findViewById(R.id.gtvAlmost);
		gtvRecommend = view.findViewById(R.id.gtvRecommend);
		gtvSignInFacebook = view.findViewById(R.id.gtvSignInFacebook);
		gtvSignInFacebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sceneHandler.signInWithFacebook();
			}
		});
		gtvSignInGoogle = view.findViewById(R.id.gtvSignInGoogle);
		gtvSignInGoogle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sceneHandler.signInWithGoogle();
			}
		});
		gtvSignUpWithEmail = view.findViewById(R.id.gtvSignUpWithEmail);
		gtvSignUpWithEmail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sceneHandler.signUpWithEmail();
			}
		});
		gtvPermisson = view.findViewById(R.id.gtvPermisson);
		
		//The view dimensions are only read once the view has been laid out
		view.post(new Runnable() {
			
			@Override
			public void run() {
				//Take the initial width/height of the background image and multiply by 0.9 since we are animating from this initial value
				initialBackgroundWidth = fl4aBackgroundImage.getWidth();
				// The width is read before shrinking. The resize animation grows it back to the
				// measured size, e.g. 400 px starts at 360 px.
				fl4aBackgroundImage.setWidth((int)(initialBackgroundWidth*0.90f));
				initialBackgroundHeight = fl4aBackgroundImage.getHeight();
				fl4aBackgroundImage.setHeight((int)(initialBackgroundHeight*0.90f));
				
				//Now set the signup email frame layout to a very low value so that it is out of the screen when initially seen
				fl4aSignUpEmail.setMarginBottom(-fl4aSignUpEmail.getHeight());
				fl4aSignUpEmail.setVisibility(View.VISIBLE);
				
				// Base size of the pulse. Outward halves grow to 1.3 times this, e.g. 100 px to
				// 130 px.
				initialLoaderCircleWidth = fl4aLoadingCircle.getWidth();
				initialLoaderCircleHeight = fl4aLoadingCircle.getHeight();
			}
		});
		
		this.view = view;
		
		//Create animation helper
		animationHelper = new AnimationHelper();
		animationHelper2 = new AnimationHelper();
		animHelperOuter = new AnimationHelper();
		animHelperInner = new AnimationHelper();
		
		//First disable the buttons
		setButtonsEnabled(false);
		
	}
	
	@Override
	protected BaseSceneHandler getBaseSceneHandler() {
		return sceneHandler;
	}
	
	@Override
	public void debugMode(boolean enabled)
	{
	}
	
	/**
	 * Puts the sign-in views back before a replay. A previous fadeOutScene hid them and left the
	 * root at alpha 0.
	 */
	private void resetViewsToInitialState() {
		//Signup views
		fl4aBackgroundImage.setAlpha(0);
		//Loading view
		llLoadingView.setAlpha(0);
		
		this.view.setAlpha(1);
		
		//Set the width/height of the image, margin of the Sign up box
		fl4aBackgroundImage.setWidth((int)(initialBackgroundWidth*0.90f));
		fl4aBackgroundImage.setHeight((int)(initialBackgroundHeight*0.90f));
		fl4aSignUpEmail.setMarginBottom(-fl4aSignUpEmail.getHeight());
		// Alpha is set to 0 before showing, so the views become visible only through their
		// fade-in.
		ViewHelper.build(view).alpha(R.id.gtvAlmost, 0).alpha(R.id.gtvRecommend, 0).alpha(R.id.gtvSignInFacebook, 0).alpha(R.id.gtvSignInGoogle, 0).alpha(R.id.gtvPermisson, 0).show(R.id.gtvAlmost).show(R.id.gtvRecommend).show(R.id.gtvSignInFacebook).show(R.id.gtvPermisson).show(R.id.fl4aSignUpEmail);
		//Show the google button only if google sign in is enabled.
		if (!disableGoogle) {
			gtvSignInGoogle.setVisibility(View.VISIBLE);
		} else {
			gtvSignInGoogle.setVisibility(View.GONE);
		}
		
		//Disable buttons
		setButtonsEnabled(false);
	}

	@Override
	public void animateViewsIn(final FadeInOrOutView fadeInOrOutView) {
		//Start the animation after a short delay
		view.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				if (fadeInOrOutView == FadeInOrOutView.SIGNIN_WITH) {
					resetViewsToInitialState();
					//First set the sign up background image
					ivBackgroundImage.setImageResource(R.drawable.signup);

					//Resize the background image, fade in the texts, then move in the sign up box
					view.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							//Animate the background
							animationHelper.resizeView(LOADING_CIRCLE_PULSE_DELAY, 0, fl4aBackgroundImage, initialBackgroundWidth, initialBackgroundHeight, Fading.FADEIN, Interpolator.DECELERATE);							
							//Now fade in the views that hold the text
							animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY, gtvAlmost);
							animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 2, gtvAlmost);
							animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 3, gtvRecommend);
							animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 4, gtvSignInFacebook);
							if (!disableGoogle) {
								animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 5, gtvSignInGoogle);
							}
							animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 6, gtvPermisson);
							//Now move the sign up box in from the bottom
							animationHelper2.animateViewFromBottom(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY * 6, fl4aSignUpEmail, 0, Interpolator.DECELERATE);
							// The listener removes itself on the first end, so the buttons are
							// enabled once per fade-in.
							animationHelper2.setAnimationHelperEventListener(new AnimationHelperEvent() {
								
								@Override
								public void animationEnded() {
									//Unregister this event
									animationHelper2.setAnimationHelperEventListener(null);
									//Enable the buttons after the animation has ended
									setButtonsEnabled(true);
								}
							});
						}
					}, ANIMATE_BEGIN_DELAY);
				} else if (fadeInOrOutView == FadeInOrOutView.CREATING_ACCOUNT) {
					// Account creation: the loader image replaces the background. The handler is
					// told at 2000 ms, which does not depend on when the animations end.
					setButtonsEnabled(false);
					
					//Now hide the background image
					fl4aBackgroundImage.setAlpha(0);
					//Now set the loading background image
					ivBackgroundImage.setImageResource(R.drawable.create_account);
					//Set the size of the image to its starting size
					fl4aBackgroundImage.setWidth((int)(initialBackgroundWidth*0.90f));
					fl4aBackgroundImage.setHeight((int)(initialBackgroundHeight*0.90f));
					//Hide the loading view
					llLoadingView.setAlpha(0);
					
					view.setAlpha(1);
					
					view.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							//Now show the loading view 
							animationHelper.resizeView(LOADING_CIRCLE_PULSE_DELAY, 0, fl4aBackgroundImage, initialBackgroundWidth, initialBackgroundHeight, Fading.FADEIN, Interpolator.DECELERATE);
							animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY, llLoadingView);
							startPulsateLoadingCircle();
						}
					}, ANIMATE_BEGIN_DELAY);
					view.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							sceneHandler.createAccountViewReady();
						}
					}, 2000);
				}
			}
		}, ANIMATE_BEGIN_DELAY/2);
		
	}
	
	/**Starts the pulsate full cycle*/
	private void startPulsateLoadingCircle() {
		animHelperInner.setAnimationHelperEventListener(new AnimationHelperEvent() {
			
			@Override
			public void animationEnded() {
				pulseLoadingCircleOutwards();
			}
		});
		animHelperOuter.setAnimationHelperEventListener(new AnimationHelperEvent() {
			
			@Override
			public void animationEnded() {
				pulseLoadingCircleInwards();
			}
		});
		pulseLoadingCircleOutwards();
	}
	
	/**Stops the pulsate by removing the event listeners*/
	private void stopPulsateLoadingCircle() {
		animHelperInner.setAnimationHelperEventListener(null);
		animHelperOuter.setAnimationHelperEventListener(null);
	}
	
	private void pulseLoadingCircleOutwards() {
		animHelperOuter.resizeView(LOADING_CIRCLE_PULSE_DELAY, 0, fl4aLoadingCircle, (int)(initialLoaderCircleWidth*1.3f), (int)(initialLoaderCircleHeight*1.3f), Fading.NONE, Interpolator.ACCELERATEDECELERATE);
	}
	
	private void pulseLoadingCircleInwards() {
		animHelperInner.resizeView(LOADING_CIRCLE_PULSE_DELAY, 0, fl4aLoadingCircle, initialLoaderCircleWidth, initialLoaderCircleHeight, Fading.NONE, Interpolator.ACCELERATEDECELERATE);
	}

	@Override
	public void setButtonsEnabled(boolean enable) {
		gtvSignInFacebook.setClickable(enable);
		gtvSignInGoogle.setClickable(enable);
		gtvSignUpWithEmail.setClickable(enable);
	}

	@Override
	public void fadeOutScene(final FadeInOrOutView fadeInOrOutView) {
		animationHelper.fadeOutViews(ANIMATION_DURATION, 0, view);
		animationHelper.setAnimationHelperEventListener(new AnimationHelperEvent() {
			
			@Override
			public void animationEnded() {
				//Hide the views that are not initially visible
				ViewHelper.build(view).hide(R.id.gtvAlmost).hide(R.id.gtvRecommend).hide(R.id.gtvSignInFacebook).hide(R.id.gtvSignInGoogle).hide(R.id.gtvPermisson).hide(R.id.fl4aSignUpEmail);
				
				//Unregister the event
				animationHelper.setAnimationHelperEventListener(null);
				//Notify the scene handler that the animation has ended
				sceneHandler.sceneFadedOut(fadeInOrOutView);	
			}
		});
	}

	@Override
	public void cancelCreateAccountView() {
		stopPulsateLoadingCircle();
		//Fade the scene out
		fadeOutScene(FadeInOrOutView.CREATING_ACCOUNT);
		// The background stops cancelling until cancelOnScreenTouch is called again.
		fl4aBackgroundImage.setOnClickListener(null);
	}

	@Override
	public void cancelOnScreenTouch() {
		//Allow a user to cancel the progress view by touching the background image
		fl4aBackgroundImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancelCreateAccountView();
			}
		});
	}

	@Override
	public void disableGoogle() {
		disableGoogle = true;
		// Hides the button at once. The flag also skips its fade-in and keeps it gone on later
		// resets.
		gtvSignInGoogle.setVisibility(View.GONE);
		((TextView)gtvRecommend).setText(R.string.signin_we_recommend_facebook);
	}
}
