/*
 * Plain LinearLayout subclass with the three standard view constructors, usable from code or from
 * XML with or without a default style; setTopicData has an empty body.
 */
package com.solvotec.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TopicWidgetCard extends LinearLayout {

    public TopicWidgetCard(Context context) {
        super(context);
    }

    public TopicWidgetCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicWidgetCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTopicData() {
    }
}
