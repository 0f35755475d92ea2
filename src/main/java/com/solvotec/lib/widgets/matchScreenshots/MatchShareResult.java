package com.solvotec.lib.widgets.matchScreenshots;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solvotec.core.R;

/**
 * Widget that inflates the end-game share result layout.
 */
public class MatchShareResult extends LinearLayout {

	public Context context;
	private LayoutInflater inflater;

	/**
	 * Basic constructor which initializes the widget.
	 *
	 * @param context the context
	 */
	public MatchShareResult(Context context) {
		super(context);
		// context must be set before init, which reads it. Every constructor keeps this order.
		this.context = context;	
		init();
	}

	/**
	 * Basic constructor which initializes the widget.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public MatchShareResult(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * Basic constructor which initializes the widget.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public MatchShareResult(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * Inflates the share result layout into this widget.
	 */
	private void init() {	
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The share result layout attaches as children of this LinearLayout. The inflater field is
		// used only here.
		inflater.inflate(R.layout.widget_endgame_share_result, this);
	}
}
