/*
 * A LinearLayout that inflates its list layout into itself and exposes a ViewFinder through the
 * public state field.
 */
package com.solvotec.core.widgets.topicButton.regular;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solvotec.core.R;

import o.ViewFinder;

public class TopicWidgetListWrapper extends LinearLayout
{

    public TopicWidgetListWrapper(Context context)
    {
        super(context);
        // Both constructors create the finder before inflating, so state is already set by the
        // time construction ends.
        state = new ViewFinder();
        LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
        layoutinflater.inflate(R.layout.widget_topic_list_wrapper, this, true);
    }

    public TopicWidgetListWrapper(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        state = new ViewFinder();
        LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
        layoutinflater.inflate(R.layout.widget_topic_list_wrapper, this, true);
    }

    /**
     * Public and mutable. It is declared after the constructors but assigned in each of them.
     */
    public ViewFinder state;
}
