package com.solvotec.lib.widgets.topicLevelDoughnut;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <p>
 * Implementation of the doughnut for visualizing a users level in a topic. 
 * </p>
 */
public class TopicLevelDoughnut extends ImageView
{

    public TopicLevelDoughnut(Context context)
    {
        super(context);
    }

    /**
     * The constructors only pass through to ImageView, so the view can be built from code, from
     * XML or with a style.
     */
    public TopicLevelDoughnut(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TopicLevelDoughnut(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
