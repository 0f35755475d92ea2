/*
 * Onboarding fragment that shows topic cards and a prompt asking the user to follow topics. The
 * injected scene handler receives the two button clicks and the end of the closing fade, and
 * drives the screen back through the FindTopicSceneAdapter methods. setupView wires the views and
 * posts a layout pass that parks the card list and top bar above the screen and shrinks the
 * background to 90%. animateIn grows the background back and fades in the intro texts, while
 * animateOut slides the bars down and fades the intro out. onStop calls resetLayout, which
 * restores the starting positions and replays animateIn.
 */
package com.solvotec.login.ui.findtopic;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.solvotec.login.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.FrameLayout4Animation;
import com.solvotec.ui.core.misc.ViewHelper;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;

import java.util.List;

import javax.inject.Inject;

@SceneInfo(value = NavigationInfo.SceneType.ONBOARDING_SELECT_TOPICS_PROMPT)
public class FindTopicScene extends MainBaseFragment implements FindTopicSceneAdapter, IRoutable {

	@Inject
	FindTopicSceneHandler sceneHandler;

	@Inject
	TranslationHandler translationHandler;

	@VisibleForTesting
	protected View dontWorryView;
	@VisibleForTesting
    protected TextView trivaAboutText;
	@VisibleForTesting
    protected View letsDoItView;
	@VisibleForTesting
    protected TextView pickTopicText;
	@VisibleForTesting
    protected TextView doneText;
	/**
	 * Taken from the recycler view built in setupView; showCards swaps its contents.
	 */
	private CardRecyclerAdapter cardAdapter;
	private View rootView;
	/**
	 * One helper carries a single event listener slot, which animateOut and fadeOutAndFinish each
	 * overwrite, so whichever runs last receives animationEnded.
	 */
	private AnimationHelper animationHelper;
	private CardRecyclerView cardRecyclerView;
	private FrameLayout4Animation cardListLayout;
	private FrameLayout4Animation topBarLayout;
	private FrameLayout4Animation backgroundImageLayout;
	/**
	 * Full background size captured after the first layout; the view is shrunk to 90% of it, and
	 * animateIn resizes back to these values.
	 */
	private int backgroundWidth;
	private int backgroundHeight;

	public FindTopicScene() {
		super(R.layout.scene_find_topic);
	}

	@Override
	protected void setupView(View rootView) {
		((ViewStub)rootView.findViewById(R.id.vsCards)).inflate();

		// The ViewStub is replaced by its layout just above; views inside that layout can only be
		// looked up after that call.
		CardRecyclerView cardView = CardRecyclerViewFactory.inflateAndSetUp(rootView, R.id.cards, null, null);

		// The cast requires the factory to install a CardRecyclerAdapter on the list.
		cardAdapter = (CardRecyclerAdapter) cardView.getAdapter();

		ViewHelper.build(rootView)
			.setOnClickListener(R.id.gtvLetsDoIt, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					sceneHandler.onLetsDoIt();
				}
			})
			.setOnClickListener(R.id.gtvDone, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					sceneHandler.onDoneClicked();
				}
			});

		dontWorryView = rootView.findViewById(R.id.gtvDontWorryBeHappy);
		trivaAboutText = (TextView)rootView.findViewById(R.id.gtvTrivaAbout);
		letsDoItView = rootView.findViewById(R.id.gtvLetsDoIt);
		cardRecyclerView = (CardRecyclerView)rootView.findViewById(R.id.cards);
		cardListLayout = (FrameLayout4Animation)rootView.findViewById(R.id.fl4aCardList);
		topBarLayout = (FrameLayout4Animation)rootView.findViewById(R.id.fl4aTopBar);
		backgroundImageLayout = (FrameLayout4Animation)rootView.findViewById(R.id.fl4aBackgroundImage);
		pickTopicText = (TextView)rootView.findViewById(R.id.gtvPickTopicInterest);
		doneText = (TextView)rootView.findViewById(R.id.gtvDone);

		// Posting defers this until after layout, when getWidth and getHeight return measured
		// sizes instead of 0.
		rootView.post(new Runnable() {
			@Override
			public void run() {
				cardListLayout.setHeight(cardListLayout.getHeight());
				// The negative margin equals both heights, so the list sits above the top bar, off
				// screen; for a list 800 high and a bar 100 high it gets -900 and the bar -100.
				cardListLayout.setMarginTop(-(cardListLayout.getHeight() + topBarLayout.getHeight()));
				topBarLayout.setMarginTop(-topBarLayout.getHeight());
				// The panels are made visible only after being moved off screen, so they never
				// flash in place.
				cardListLayout.setVisibility(View.VISIBLE);
				topBarLayout.setVisibility(View.VISIBLE);
				backgroundWidth = backgroundImageLayout.getWidth();
				// For example, a width of 1080 is stored and the view is set to 972.
				backgroundImageLayout.setWidth((int)(backgroundWidth * 0.9f));
				backgroundHeight = backgroundImageLayout.getHeight();
				backgroundImageLayout.setHeight((int)(backgroundHeight * 0.9f));
			}
		});

		this.rootView = rootView;
		this.animationHelper = new AnimationHelper();
		this.trivaAboutText.setText(R.string.find_topic_personal_interests);
	}

	@Override
	protected BaseSceneHandler getBaseSceneHandler() {
		return sceneHandler;
	}

	@Override
	public void debugMode(boolean enabled) {
		// Do Nothing
	}

	//FindTopicSceneAdapter
	@Override
	public void showCards(List<BaseCardView> baseCards) {
		cardAdapter.replaceBaseCardViews(baseCards);
	}

	@Override
	public Context getActivityContext() {
		// A Fragment returns null here when it is not attached to an activity.
		return getActivity();
	}

	@Override
	public void onStop() {
		super.onStop();
		resetLayout();
	}

	/**
	 * Returns the screen to the state set up in setupView so the intro plays again when the scene
	 * comes back; margins are recomputed from the current heights.
	 */
	@VisibleForTesting
	protected void resetLayout() {
		backgroundImageLayout.setAlpha(0.0f);
		// fadeOutAndFinish fades the root to 0, so it is made opaque again here.
		rootView.setAlpha(1.0f);
		backgroundImageLayout.setWidth((int)(backgroundWidth * 0.9f));
		backgroundImageLayout.setHeight((int)(backgroundHeight * 0.9f));
		cardListLayout.setMarginTop(-(cardListLayout.getHeight() + topBarLayout.getHeight()));
		topBarLayout.setMarginTop(-topBarLayout.getHeight());

		// The intro views are shown but left transparent, undoing the hide that animateOut
		// performs and giving the fades in animateIn a start from 0.
		ViewHelper.build(rootView)
			.alpha(R.id.gtvDontWorryBeHappy, 0.0f)
			.show(R.id.gtvDontWorryBeHappy)
			.alpha(R.id.gtvTrivaAbout, 0.0f)
			.show(R.id.gtvTrivaAbout)
			.alpha(R.id.gtvLetsDoIt, 0.0f)
			.show(R.id.gtvLetsDoIt);

		// animateOut turns clicking off, so it is turned back on here.
		letsDoItView.setClickable(true);
		cardRecyclerView.scrollToPosition(0);

		animateIn();
	}

	@Override
	public void animateOut() {
		// When the animation ends, the listener hides the faded intro views and removes itself, so
		// later animations do not repeat the hide.
		animationHelper.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
			@Override
			public void animationEnded() {
				ViewHelper.build(rootView)
					.hide(R.id.gtvDontWorryBeHappy)
					.hide(R.id.gtvTrivaAbout)
					.hide(R.id.gtvLetsDoIt);

				animationHelper.setAnimationHelperEventListener(null);
			}
		});
		animationHelper.animateViewFromTop(500, 0, topBarLayout, 0, AnimationHelper.Interpolator.DECELERATE);
		animationHelper.fadeOutViews(500, 0, trivaAboutText, dontWorryView, letsDoItView);
		// The card list call uses 1000 and 500 where the top bar uses 500 and 0, so the list
		// starts after the bar and overshoots its target.
		animationHelper.animateViewFromTop(1000, 500, cardListLayout, 0, AnimationHelper.Interpolator.OVERSHOOT);
		// Stops further "Let's do it" clicks once the exit has started.
		letsDoItView.setClickable(false);
	}

	@Override
	public void animateIn() {
		// 250 ms after the call, the background grows from 90% back to the stored full size while
		// fading in, and the three texts fade in staggered at 250, 500 and 750.
		rootView.postDelayed(new Runnable() {
			@Override
			public void run() {
				animationHelper.resizeView(1000, 0, backgroundImageLayout, backgroundWidth, backgroundHeight, AnimationHelper.Fading.FADEIN, AnimationHelper.Interpolator.DECELERATE);
				animationHelper.fadeInViews(500, 250, trivaAboutText);
				animationHelper.fadeInViews(500, 500, dontWorryView);
				animationHelper.fadeInViews(500, 750, letsDoItView);
			}
		}, 250);
	}

	@Override
	public void fadeOutAndFinish() {
		animationHelper.fadeOutViews(500, 0, rootView);
		// The listener reports the end of the fade to the handler once and then clears itself.
		animationHelper.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
			@Override
			public void animationEnded() {
				sceneHandler.onAnimationFinished();
				animationHelper.setAnimationHelperEventListener(null);
			}
		});
	}

	@Override
	public void showFollowAtLeastPrompt(int followAtLeast) {
		// The follow-at-least count fills the placeholder in the translated text, and Done stays
		// disabled; only showInterestPrompt enables it.
		pickTopicText.setText(translationHandler.translate("[[create-account.follow-at-least-x-topics]]", new Object[]{followAtLeast}));
		disableDoneButton();
	}

	@Override
	public void showTopicsFollowedPrompt(int topicsFollowed, int topicsToFollow) {
		pickTopicText.setText(translationHandler.translate("[[create-account.x-topics-followed]]", new Object[]{topicsFollowed, topicsToFollow}));
		disableDoneButton();
	}

	@Override
	public void showInterestPrompt() {
		pickTopicText.setText(translationHandler.translate(R.string.find_topic_interest));
		enableDoneButton();
	}

	@VisibleForTesting
	protected void disableDoneButton() {
		doneText.setEnabled(false);
		// Gray text marks Done as disabled, and enableDoneButton restores white.
		doneText.setTextColor(doneText.getResources().getColor(R.color.gray_secondary));
	}

	@VisibleForTesting
	protected void enableDoneButton() {
		doneText.setEnabled(true);
		doneText.setTextColor(doneText.getResources().getColor(R.color.white));
	}
}
