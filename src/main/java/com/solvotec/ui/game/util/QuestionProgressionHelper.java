/*
 * Animates the question-progress roulette. A start percentage is derived from the question index
 * and then capped so the remaining steps fit under 100. One animator per unplayed question runs in
 * sequence after a delay. As each step plays, it fires a sound and raises the widget's progress by
 * one. A gradient is shown from the first step's start to the last step's end.
 */
package com.solvotec.ui.game.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.widget.game.QuestionProgressionWidget;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Handle the question progression roulette
 */
public class QuestionProgressionHelper {

	AudioPlayer audioPlayer;
	/**
	 * Duration in milliseconds of each step, and also the delay before the first step starts.
	 */
	private static final int ROUND_DURATION = 500;
	
	@Inject
	public QuestionProgressionHelper(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}
	
	public void setAndStartAnimation(QuestionProgressionWidget view, int currentQuestionIndex, int totalQuestions, int stillToBePlayed) {
		// If totalQuestions is zero or negative, the method returns early: the widget stays hidden
		// and the division below is never reached.
		if(totalQuestions <= 0) return;
		view.setVisibility(View.VISIBLE);
		// Example: question 3 of 10 gives 3 × 10.0 = 30. Question 2 of 3 gives 66.66, which
		// truncates to 66.
		int roulettePercentage = (int) (currentQuestionIndex * (100f / totalQuestions));
		// The widget's current width becomes the start value of each step's offset animation.
		start(view, view.getWidth(), roulettePercentage, stillToBePlayed);
	}

	private void start(QuestionProgressionWidget questionProgressionWidget, int thumbWidth, int roulettePercentage, int stillToBePlayed) {
	
		// cap the starting progress so that the remaining blocks still fit within 100%
		roulettePercentage = handleTooMuchProgressForAnimation(roulettePercentage, stillToBePlayed);

		questionProgressionWidget.setProgress(roulettePercentage);
		List<Animator> anims = buildBlocksAnimationsList(questionProgressionWidget, thumbWidth, roulettePercentage, stillToBePlayed);
		animateBlocks(anims);
		// These listeners are added after the set has started. The 500 ms start delay holds back
		// the first child, so its start callback still arrives.
		showGradientDuringAnimation(questionProgressionWidget, anims);
	}


	private void animateBlocks(List<Animator> animators) {
		AnimatorSet set = new AnimatorSet();
		for(Animator a:animators) {
			a.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
					// This fires once per step, so the sound plays as many times as
					// stillToBePlayed.
					audioPlayer.playEvent(AudioEvent.END_GAME_QUESTION_PROGRESS);
				}
				
				@Override
				public void onAnimationRepeat(Animator animator) {}
				
				@Override
				public void onAnimationEnd(Animator animator) {}
				
				@Override
				public void onAnimationCancel(Animator animator) {}
			});
		}
		set.playSequentially(animators);
		// The first step starts 500 ms after this call.
		set.setStartDelay(ROUND_DURATION);
		set.start();
	}

	private List<Animator> buildBlocksAnimationsList(final QuestionProgressionWidget questionProgressionWidget,
			int thumbWidth, int roulettePercentage, int stillToBePlayed) {
		List<Animator> anims = new ArrayList<>();
		// A stillToBePlayed of zero or less yields an empty list, so the set has nothing to play.
		for(int i=0; i < stillToBePlayed; i++) {
			ObjectAnimator a = ObjectAnimator.ofFloat(questionProgressionWidget, "offset", thumbWidth, roulettePercentage);
			a.setDuration(ROUND_DURATION);
			anims.add(a);

			// The no-argument Handler binds to the calling thread's Looper, so this method must
			// run on a Looper thread such as the UI thread.
			final Handler h = new Handler();
			final int finalI = i;
			final int finalRoulettePercentage = roulettePercentage;
			a.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					h.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Step i sets the progress to base + i + 1, 375 ms into that step.
							// Example: a base of 30 with three steps gives 31, 32 and 33.
							questionProgressionWidget.setProgress((finalRoulettePercentage + finalI) + 1);
						}
					}, ROUND_DURATION - 125);
				}
			});
		}
		return anims;
	}
	
	private void showGradientDuringAnimation(final QuestionProgressionWidget questionProgressionWidget, List<Animator> anims) {
		// The size check keeps get(0) from failing when there are no steps.
		if(anims.size() > 0) {
			anims.get(0).addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					questionProgressionWidget.setGradientVisible(true);
				}
			});
			anims.get(anims.size() - 1).addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					questionProgressionWidget.setGradientVisible(false);
				}
			});
		}
	}

	private int handleTooMuchProgressForAnimation(int roulettePercentage, int stillToBePlayed) {
		if(roulettePercentage + stillToBePlayed > 100) {
			// Example: a base of 98 with 5 steps left becomes 95, so the last step ends exactly at
			// 100.
			roulettePercentage = 100 - stillToBePlayed;
		}
		return roulettePercentage;
	} 
}
