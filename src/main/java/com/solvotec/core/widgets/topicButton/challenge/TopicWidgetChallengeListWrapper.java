/*
 * LinearLayout that inflates widget_topic_challenge_list_wrapper into itself from either
 * constructor, so it builds the same children when created in code or from XML.
 */
package com.solvotec.core.widgets.topicButton.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solvotec.core.R;

import o.ViewFinder;

public class TopicWidgetChallengeListWrapper extends LinearLayout {

    /**
     * Each wrapper gets its own ViewFinder, exposed publicly as items.
     */
    public ViewFinder items = new ViewFinder();

    public TopicWidgetChallengeListWrapper(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.widget_topic_challenge_list_wrapper,
                TopicWidgetChallengeListWrapper.this, true);
    }

    public TopicWidgetChallengeListWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.widget_topic_challenge_list_wrapper,
                TopicWidgetChallengeListWrapper.this, true);
    }

}
