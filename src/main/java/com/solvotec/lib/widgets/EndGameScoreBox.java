/*
 * Score panel whose label is first set hidden, with a border in the same color, and then revealed
 * by an animation that the caller builds and starts. setScoreAndBorder should run first, since it
 * zeroes the label's alpha. createLabelAnimator then returns an unstarted animator that fades the
 * label in while shrinking it from double size.
 */
package com.solvotec.lib.widgets;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.dialog.RoundDialogFrame;

public class EndGameScoreBox extends RelativeLayout {

	private Context context;

	public EndGameScoreBox(Context context) {
		super(context);
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.widget_end_game_score_box, this, true);
	}

	public EndGameScoreBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.widget_end_game_score_box, this, true);
	}

	/**
	 * The color goes to both the text and the outer frame's border, so the two match after this
	 * call.
	 */
	public void setScoreAndBorder(String score, Drawable davatar, int color) {
		TextView textView = (TextView) findViewById(R.id.label);
		textView.setText(score);
		textView.setTextColor(color);
		// Alpha starts at zero so the label stays hidden until the animator from
		// createLabelAnimator runs.
		textView.setAlpha(0);

		RoundDialogFrame outerFrame = (RoundDialogFrame) findViewById(R.id.scoreBoxOuterFrame);
		outerFrame.setBorderColor(color);
	}

	public final ObjectAnimator createLabelAnimator() {
		final TextView labelView = (TextView) findViewById(R.id.label);

		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 2, 1);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 2, 1);
		// All three properties move together on one 500 ms animator; at an animated fraction of
		// 0.5 the label has alpha 0.5 and scale 1.5.
		ObjectAnimator openClose = ObjectAnimator.ofPropertyValuesHolder(labelView, alpha, scaleX, scaleY);
		openClose.setDuration(500);

		return openClose;
	}
}
