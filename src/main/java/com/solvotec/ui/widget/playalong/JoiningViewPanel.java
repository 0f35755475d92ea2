/*
 * Drives the play-along joining screen through permission, waiting, connected and onboarding
 * phases, each chosen by a call to setState. init inflates the layout and caches its views,
 * including twelve wave images. setState then swaps the images, the texts and the look and click
 * target of the single action button, often only after a fade or slide animation ends. A looping
 * wave animation runs while permission or a signal is pending; isAnimatingWaves guards it, it is
 * scheduled on waveHandler, and hideAndStopAnimatingWaves cancels it, which onDestroyScene also
 * calls. Button taps are forwarded to the public eventListener.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JoiningViewPanel extends RelativeLayout {

	private static final String LOGTAG = JoiningViewPanel.class.getSimpleName();

	/**
	 * How many consecutive waves one animation frame shows; near the end of the list fewer appear,
	 * because the window is clipped at the last wave.
	 */
	private static final int NUMBER_OF_WAVES_VISIBLE_WHEN_ANIMATING = 3;
	/**
	 * Gap between animation frames, and also between the last frame and clearing all waves; with
	 * twelve waves, frames run at 0, 100, ... 1100 ms.
	 */
	private static final int DELAY_BETWEEN_WAVE_STATES_IN_MILLI = 100;
	/**
	 * Pause counted from the last frame of a sweep to the start of the next sweep, so with twelve
	 * waves a new sweep begins 1100 + 2000 = 3100 ms after the previous one started.
	 */
	private static final int DELAY_BETWEEN_WAVES_ANIMATIONS_IN_MILLI = 2000;

	public enum State {
		NEEDS_PERMISSION,
		HAS_PERMISSION_WAITING_FOR_SIGNAL,
		HAS_PERMISSION_HAS_DETECTED_SIGNAL,
		SHOW_ONBOARDING
    }

	/**
	 * Receives button taps; the click handlers call it directly, so it must be assigned before the
	 * action button can be tapped.
	 */
	public EventListener eventListener;

	/**
	 * True from the first sweep start until hideAndStopAnimatingWaves; keeps repeated setState
	 * calls, such as permission then waiting, from scheduling a second overlapping sweep.
	 */
	private boolean isAnimatingWaves;
	private Context context;

	private ImageView tvImage;
	private ImageView phoneImage;
	private ProgressBar phoneProgressBar;

	private GothamTextView headerText;
	private GothamTextView descriptionText;
	private SolvoTecButton actionButton;
	/**
	 * Fixed-size list of the twelve wave images, in the order the sweep walks them.
	 */
	private List<ImageView> waves;
	/**
	 * Callbacks posted for the current sweep only; the list is replaced at each sweep start, so
	 * cancelling targets what is still pending.
	 */
	private List<Runnable> waveRunnables;
	private Handler waveHandler;

	private GothamTextView waitingForSignalText;

	private RelativeLayout buttonLayout;
	private LinearLayout textsLayout;




	public JoiningViewPanel(Context context) {
		super(context);
		init(context);
	}

	public JoiningViewPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public JoiningViewPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Shared by all three constructors: it inflates into this layout and looks up each child once,
	 * and every other method relies on these cached views.
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.play_along_joining_view_panel, this);
		tvImage = (ImageView) view.findViewById(R.id.tv_image);
		phoneImage = (ImageView) view.findViewById(R.id.phone_image);
		phoneProgressBar = (ProgressBar) view.findViewById(R.id.phone_progress_bar);

		headerText = (GothamTextView) view.findViewById(R.id.header_text);
		descriptionText = (GothamTextView) view.findViewById(R.id.description_text);


		actionButton = (SolvoTecButton) view.findViewById(R.id.action_button);

		waitingForSignalText = (GothamTextView) view.findViewById(R.id.waiting_for_signal_text);

		textsLayout = (LinearLayout) view.findViewById(R.id.texts_layout);

		buttonLayout = (RelativeLayout) view.findViewById(R.id.button_layout);

		waves = Arrays.asList(
			(ImageView) view.findViewById(R.id.wave_1),
			(ImageView) view.findViewById(R.id.wave_2),
			(ImageView) view.findViewById(R.id.wave_3),
			(ImageView) view.findViewById(R.id.wave_4),
			(ImageView) view.findViewById(R.id.wave_5),
			(ImageView) view.findViewById(R.id.wave_6),
			(ImageView) view.findViewById(R.id.wave_7),
			(ImageView) view.findViewById(R.id.wave_8),
			(ImageView) view.findViewById(R.id.wave_9),
			(ImageView) view.findViewById(R.id.wave_10),
			(ImageView) view.findViewById(R.id.wave_11),
			(ImageView) view.findViewById(R.id.wave_12));

		waveRunnables = new ArrayList<>();
		waveHandler = new Handler();

	}

	/**
	 * Callbacks for the action button; which one fires depends on the listener the current phase
	 * last attached.
	 */
	public interface EventListener {
		public void onPermissionButtonClicked();
		public void onCloseSyncViewClicked();
		public void onCloseOnboardingViewClicked();
	}

	/**
	 * Applies a phase without checking the previous one. The permission and waiting phases keep
	 * the waves running and show the syncing phone with its spinner; the connected and onboarding
	 * phases stop them. For the last three phases, text and button changes land only when their
	 * out-animation ends.
	 */
	public void setState(State state) {
		Log.i(LOGTAG, "Switching to state: " + state);

		switch (state) {
			case NEEDS_PERMISSION:
				// Only this phase updates the texts and button immediately and wires the
				// permission callback at once.
				showWavesAndStartAnimating();
				waitingForSignalText.setVisibility(GONE);
				actionButton.setVisibility(VISIBLE);
				actionButton.setBackgroundResource(R.drawable.rounded_background_blue_low_radius);
				actionButton.setText("[[play-along-scene.onboarding-allow-button]]");
				headerText.setText("[[play-along-scene.onboarding-microphone-access]]");
				descriptionText.setText("[[play-along-scene.permission-description]]");
				setPermissionButtonListener();
				setSyncingImages(false);
				break;
			case HAS_PERMISSION_WAITING_FOR_SIGNAL:
				showWavesAndStartAnimating();
				fadePermissionButtonOut();
				setSyncingImages(false);
				break;
			case HAS_PERMISSION_HAS_DETECTED_SIGNAL:
				hideAndStopAnimatingWaves();
				fadeWaitingForSignalHeaderTextAndButtonLayoutOut();
				setSyncingImages(true);
				break;
			case SHOW_ONBOARDING:
				hideAndStopAnimatingWaves();
				animateTextsAndButtonOutBeforeShowingOnboarding();
				setOnboardingImages();
				break;
		}
	}

	/**
	 * Returns at once if a sweep is already running; the first sweep is posted rather than run
	 * inline, so it starts on a later pass of the calling thread's message loop.
	 */
	private void showWavesAndStartAnimating() {
		if (isAnimatingWaves) { return; }

		isAnimatingWaves = true;
		Handler h = new Handler();
		h.post(new Runnable() {
			@Override
			public void run() {
				animateWavesOnce();
			}
		});
	}

	/**
	 * Schedules one sweep: frame i is posted i × 100 ms ahead on waveHandler, and the last frame
	 * schedules both the clearing step and the next sweep, so the loop keeps itself going until
	 * its callbacks are removed.
	 */
	private void animateWavesOnce() {
		waveRunnables = new ArrayList<>();
		for (int i = 0; i < waves.size(); i++) {
			final int waveIndex = i;
			Runnable waveRunnable = new Runnable() {
				@Override
				public void run() {
					hideAllWaves();

					// Make sure we don't exceed the array range:
					int lastWaveIndex = waves.size() - 1;

					int startIndex = waveIndex;
					int endIndex;
					// Worked: with twelve waves lastWaveIndex is 11; frame 4 shows waves 4 to 6,
					// frame 9 gives 11 - 9 = 2 < 3 and shows 9 to 11, frame 10 shows 10 and 11,
					// and frame 11 shows only 11.
					if ((lastWaveIndex - startIndex) < NUMBER_OF_WAVES_VISIBLE_WHEN_ANIMATING) {
						endIndex = waves.size() - 1;
					} else {
						endIndex = startIndex + NUMBER_OF_WAVES_VISIBLE_WHEN_ANIMATING - 1;
					}

					// Show the waves we need for the desired state:
					for (int i = waveIndex; i <= endIndex; i++) {
						waves.get(i).setVisibility(VISIBLE);
					}

					// If it the last loop: Hide all waves again - so it looks like an animation. If
					// we don't do this, it will start the new animation with a frame full of waves.
					if (waveIndex == waves.size() - 1) {
						// Hide all waves again in 100 ms:
						Runnable hideRunnable = new Runnable() {
							@Override
							public void run() {
								hideAllWaves();
							}
						};
						// Start a new wave animation in 2000 ms:
						Runnable nextWaveRunnable = new Runnable() {
							@Override
							public void run() {
								animateWavesOnce();
							}
						};
						// Both follow-up callbacks are tracked, so a stop during the 2000 ms pause
						// still cancels the restart.
						waveRunnables.add(hideRunnable);
						waveRunnables.add(nextWaveRunnable);

						waveHandler.postDelayed(hideRunnable, DELAY_BETWEEN_WAVE_STATES_IN_MILLI);
						waveHandler.postDelayed(nextWaveRunnable, DELAY_BETWEEN_WAVES_ANIMATIONS_IN_MILLI);

					}

				}
			};
			waveRunnables.add(waveRunnable);
			// Frames are spaced by index: frame 0 runs with no delay and frame 11 after 1100 ms.
			waveHandler.postDelayed(waveRunnable, i * DELAY_BETWEEN_WAVE_STATES_IN_MILLI);
		}
	}

	private void hideAllWaves() {
		for (int i = 0; i < waves.size(); i++) {
			waves.get(i).setVisibility(GONE);
		}
	}

	/**
	 * Clears the flag first so a later setState can restart the sweep, hides every wave, then
	 * removes each pending callback of the current sweep from waveHandler.
	 */
	public void hideAndStopAnimatingWaves() {
		Log.d(LOGTAG, "Hide and stop animating waves");
		isAnimatingWaves = false;
		hideAllWaves();
		for (Runnable runnable : waveRunnables) {
			waveHandler.removeCallbacks(runnable);
		}
		waveHandler.removeCallbacks(null);
	}

	/**
	 * The TV image is the same in both cases; only the phone image and the spinner show whether a
	 * signal was found.
	 */
	private void setSyncingImages(boolean isSynced) {
		tvImage.setImageDrawable(context.getResources().getDrawable(R.drawable.play_along_syncing_tv));

		if (isSynced) {
			phoneImage.setImageDrawable(context.getResources().getDrawable(R.drawable.play_along_synced_phone));
			phoneProgressBar.setVisibility(GONE);
		} else {
			phoneImage.setImageDrawable(context.getResources().getDrawable(R.drawable.play_along_is_syncing_phone));
			phoneProgressBar.setVisibility(VISIBLE);
		}
	}

	/**
	 * Onboarding uses its own TV and phone art and never shows the spinner.
	 */
	private void setOnboardingImages() {
		tvImage.setImageDrawable(context.getResources().getDrawable(R.drawable.play_along_onboarding_tv));
		phoneImage.setImageDrawable(context.getResources().getDrawable(R.drawable.play_along_onboard_phone));
		phoneProgressBar.setVisibility(GONE);
	}

	/**
	 * Each of these three setters replaces the button's single click listener, so the most recent
	 * one decides which EventListener method a tap reaches.
	 */
	private void setPermissionButtonListener() {
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				eventListener.onPermissionButtonClicked();
			}
		});
	}

	private void setCloseSyncViewButtonListener() {
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				eventListener.onCloseSyncViewClicked();
			}
		});
	}


	private void setCloseOnboardingButtonListener() {
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				eventListener.onCloseOnboardingViewClicked();
			}
		});
	}

	/**
	 * Must be called when the hosting scene ends, so no wave callbacks keep running on waveHandler
	 * after the panel is gone.
	 */
	public void onDestroyScene() {
		hideAndStopAnimatingWaves();
	}

	/**
	 * Fades the button area back in once fadePermissionButtonOut has swapped its content.
	 */
	private void fadeWaitingForSignalButtonLayoutIn() {
		Animation fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.play_along_syncing_fade_in_anim);
		fadeInAnim.reset();
		buttonLayout.startAnimation(fadeInAnim);
	}

	/**
	 * Fades the button area out; the click listener is dropped when the fade starts and not
	 * restored, and when it ends the button is hidden and the waiting text shown in its place.
	 */
	private void fadePermissionButtonOut() {
		Animation fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.play_along_syncing_fade_out_anim);
		fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// We don't want to be able to press the button while it's fading out:
				actionButton.setOnClickListener(null);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				fadeWaitingForSignalButtonLayoutIn();
				waitingForSignalText.setVisibility(VISIBLE);
				actionButton.setVisibility(GONE);
				headerText.setText("[[play-along-scene.onboarding-waiting-for-signal]]");
				descriptionText.setText("[[play-along-scene.permission-description]]");
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		fadeOutAnim.reset();
		buttonLayout.startAnimation(fadeOutAnim);
	}


	/**
	 * Fades out the button area and the header together with one animation instance; only when it
	 * ends does the button become the green next button routed to onCloseSyncViewClicked, and then
	 * both fade back in.
	 */
	private void fadeWaitingForSignalHeaderTextAndButtonLayoutOut() {
		Animation fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.play_along_syncing_fade_out_anim);
		fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// We don't want to be able to press the button while it's fading out:
				actionButton.setOnClickListener(null);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				waitingForSignalText.setVisibility(GONE);
				actionButton.setVisibility(VISIBLE);
				actionButton.setBackgroundResource(R.drawable.rounded_background_green);
				actionButton.setText("[[play-along-scene.onboarding-next-button]]");
				headerText.setText("[[play-along-scene.onboarding-connected]]");
				descriptionText.setText("[[play-along-scene.permission-description]]");
				setCloseSyncViewButtonListener();
				fadeSyncedHeaderTextAndButtonLayoutIn();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		fadeOutAnim.reset();
		buttonLayout.startAnimation(fadeOutAnim);
		headerText.startAnimation(fadeOutAnim);
	}

	private void fadeSyncedHeaderTextAndButtonLayoutIn() {
		Animation fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.play_along_syncing_fade_in_anim);

		fadeInAnim.reset();

		buttonLayout.startAnimation(fadeInAnim);
		headerText.startAnimation(fadeInAnim);
	}

	/**
	 * Slides the texts and the button area out, swaps in the onboarding copy and the yellow start
	 * button, then slides them back in; the button has no listener from the start of the slide-out
	 * until the slide-in ends.
	 */
	private void animateTextsAndButtonOutBeforeShowingOnboarding() {
		Animation slideOutAnim = AnimationUtils.loadAnimation(context,
			R.anim.play_along_onboarding_text_slide_out_anim);
		slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// We don't want to be able to press the button while it's fading out:
				actionButton.setOnClickListener(null);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				waitingForSignalText.setVisibility(GONE);
				actionButton.setVisibility(VISIBLE);
				actionButton.setBackgroundResource(R.drawable.rounded_background_yellow_low_radius);
				actionButton.setText("[[play-along-scene.onboarding-start-button]]");
				headerText.setText("[[play-along-scene.onboarding-title]]");
				descriptionText.setText("[[play-along-scene.onboarding-description]]");
				animateOnboardingTextsAndButtonIn();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		slideOutAnim.reset();
		textsLayout.startAnimation(slideOutAnim);
		buttonLayout.startAnimation(slideOutAnim);
	}

	/**
	 * The close-onboarding listener is attached only when the slide-in ends, so taps during the
	 * motion do nothing.
	 */
	private void animateOnboardingTextsAndButtonIn() {
		Animation slideInAnim = AnimationUtils.loadAnimation(context,
			R.anim.play_along_onboarding_text_slide_in_anim);
		slideInAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setCloseOnboardingButtonListener();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		slideInAnim.reset();
		textsLayout.startAnimation(slideInAnim);
		buttonLayout.startAnimation(slideInAnim);
	}
}
