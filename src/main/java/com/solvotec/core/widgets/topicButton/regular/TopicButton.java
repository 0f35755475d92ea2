/*
 * A topic row button that inflates its own layout and fills a title, a left icon and a right-hand
 * indicator. bindTopic uses resource icons and the layout's default text color. setTitleAndIcon
 * takes a bitmap icon and forces both the title and the tinted more-icon to opaque black.
 */
package com.solvotec.core.widgets.topicButton.regular;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.core.widgets.topicButton.basis.AbstractTopicButton;
import com.solvotec.lib.widgets.TopicProgressIndicator;

import o.BitmapTinter;
import o.TopicInfo;

public class TopicButton extends AbstractTopicButton
{
    public TopicButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TopicButton(Context context)
    {
        super(context);
    }

    @Override
    protected final void initView(Context context)
    {
        // The service name is the value of Context.LAYOUT_INFLATER_SERVICE. Attaching to this view
        // makes the layout its children, which the later viewFinder lookups depend on.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        inflater.inflate(R.layout.widget_topic_button, this, true);
    }

    public final void bindTopic(TopicInfo topicInfo, int resId)
    {
        name = topicInfo.name;
        ((TextView)viewFinder.find(this, R.id.topic_name)).setText(topicInfo.title);
        ((ImageView)viewFinder.find(this, R.id.icon)).setImageResource(resId);
        ((TopicProgressIndicator)viewFinder.find(this, R.id.right_icon)).setImageResource(R.drawable.icon_more_black);
    }

    public final void setTitleAndIcon(String title, Bitmap icon)
    {
        TextView titleView = (TextView)viewFinder.find(this, R.id.topic_name);
        titleView.setText(title);
        // 0xff000000 is opaque black in ARGB, the same color used to tint the right icon below.
        titleView.setTextColor(0xff000000);
        ((ImageView)viewFinder.find(this, R.id.icon)).setImageBitmap(icon);
        ((TopicProgressIndicator)viewFinder.find(this, R.id.right_icon)).setImageBitmap(BitmapTinter.tint(context, R.drawable.icon_more_black, 0xff000000));
    }
}
