/*
 * List row for a completed topic, whose layout pairs a challenge-style topic button with a
 * collapsible TopicDrawerCompleted. initView inflates that layout and applies the completed drawer
 * style. bindData and bindDataAtPosition then push one TopicModel into both children.
 */
package com.solvotec.core.widgets.topicButton.completed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.solvotec.core.R;
import com.solvotec.core.widgets.topicButton.basis.AbstractTopicWidget;
import com.solvotec.core.widgets.topicButton.challenge.TopicButtonChallenge;

import o.TopicModel;

public class TopicWidgetCompleted extends AbstractTopicWidget {

	public TopicWidgetCompleted(Context context) {
		super(context);
	}

	public TopicWidgetCompleted(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_topic_completed, this, true);
		setup(R.style.Topic_Widget_Drawer_Completed);
	}

	public final void bindData(TopicModel data) {
		// Collapses without animation before rebinding, so the drawer for the new topic starts
		// closed.
		collapseInstantly();
		TopicDrawerCompleted drawer = (TopicDrawerCompleted) viewFinder.find(this, R.id.topic_drawer);
		// Labels and listeners are rebound to the new topic as well.
		drawer.tag = data.tag;
		// drawer.bindData assigns these same fields from data again, so they end with the same
		// values either way.
		drawer.topicId = data.topicId;
		drawer.bindData(data);

		TopicButtonChallenge button = (TopicButtonChallenge) viewFinder.find(this, R.id.topic_btn);
		button.bind(data);

	}

	/**
	 * Unlike bindData, this leaves the drawer's open state unchanged and passes index on to the
	 * button.
	 */
	public final void bindDataAtPosition(TopicModel data, int index) {
		TopicDrawerCompleted drawer = (TopicDrawerCompleted) viewFinder.find(this, R.id.topic_drawer);
		drawer.bindData(data);

		TopicButtonChallenge button = (TopicButtonChallenge) viewFinder.find(this, R.id.topic_btn);
		button.bindWithIndex(data, index);
		// Posting defers the clipper colour update until after this call returns; it then runs on
		// the view's UI thread.
		post(new Runnable() {
			@Override
			public void run() {
				setTopicDrawerClipperColor();
			}
		});
	}
}
