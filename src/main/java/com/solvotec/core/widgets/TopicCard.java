/*
 * Custom LinearLayout that inflates a topic-card layout and fills its inner content container with
 * one TopicButton per topic, in sorted order. Each button is tinted with a colour looked up by
 * topic id in the application's topicIconsBlack collection. A click opens CategoryActivity with
 * the button's name as the category_slug extra and plays the enter/exit animations.
 * setBackgroundColor paints an inner background view instead of the card itself.
 */
package com.solvotec.core.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvotec.core.QuizApplication;
import com.solvotec.core.R;
import com.solvotec.core.widgets.topicButton.regular.TopicButton;

import java.util.Collections;
import java.util.List;

import o.CategoryActivity;
import o.TopicInfo;

public class TopicCard extends LinearLayout {
	/**
	 * Kept from the constructor so click handlers can build intents; the cast to Activity in
	 * onClick requires the card to be hosted directly by an activity.
	 */
	Context context;

	public TopicCard(Context context, AttributeSet attrs) {
		super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_topic_card, this, true);

		this.context = context;
	}

	public void setTopics(List<TopicInfo> topics) {
		final QuizApplication quizApplication = QuizApplication.instance;

		// Collections.sort works in place with TopicInfo's natural ordering, so the caller's own
		// list is reordered as well.
		Collections.sort(topics);

		TopicButton topicButton;
		LinearLayout content = (LinearLayout)findViewById(R.id.content);
		// Clears buttons left by an earlier call, so calling setTopics again replaces the list
		// instead of appending to it.
		content.removeAllViews();

		int color;
		for(TopicInfo topic : topics) {
			// The looked-up value is unboxed to int, so a null result for a topic id would throw
			// here.
			color = (Integer) quizApplication.topicIconsBlack.get(topic.id);

			final TopicCard topicCard = this;
			topicButton = new TopicButton(context);
            topicButton.bindTopic(topic, color);
            topicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Reads the slug from the clicked button, not from the loop variable, so each
                    // listener follows whatever button it is attached to.
                    String category_slug = ((TopicButton)view).name;

                    Intent categoryIntent = new Intent(topicCard.context, CategoryActivity.class);
                    categoryIntent.putExtra("category_slug", category_slug);
                    topicCard.context.startActivity(categoryIntent);
                    ((Activity)topicCard.context).overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });

			content.addView(topicButton);
		}
	}

    /**
     * Overridden so the colour goes to the inner background view; the card's own background is
     * left untouched.
     */
    @Override
    public void setBackgroundColor(int color) {
        ((LinearLayout)findViewById(R.id.background)).setBackgroundColor(color);
    }
}
