/*
 * A drawer panel for a topic that inflates its layout and keeps a reference to the label shown in
 * it.
 */
package com.solvotec.core.widgets.topicButton.regular;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.core.widgets.topicButton.basis.AbstractTopicDrawer;

public class TopicDrawer extends AbstractTopicDrawer
{
    final TextView label;

    public TopicDrawer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        inflater.inflate(R.layout.widget_topic_drawer, this, true);
        // Must follow the inflate call, since the label view only exists once the layout is
        // attached.
        label = (TextView)findViewById(R.id.drawer_label);
    }
}
