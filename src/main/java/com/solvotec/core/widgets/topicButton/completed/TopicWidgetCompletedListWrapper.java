/*
 * LinearLayout container that inflates the completed-topic list wrapper layout into itself and
 * exposes a public ViewFinder for lookups.
 */
package com.solvotec.core.widgets.topicButton.completed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solvotec.core.R;

import o.ViewFinder;

public class TopicWidgetCompletedListWrapper extends LinearLayout {

	public ViewFinder completedList;

	public TopicWidgetCompletedListWrapper(Context context) {
		super(context);
		// Both constructors create the finder before inflating, so it is already set when the
		// layout is built.
		completedList = new ViewFinder();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_topic_completed_list_wrapper, this, true);
	}

	/**
	 * Same setup as the one-argument constructor; this form is used when the view is inflated from
	 * XML with attributes.
	 */
	public TopicWidgetCompletedListWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		completedList = new ViewFinder();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_topic_completed_list_wrapper, this, true);
	}
}
