/*
 * A titled list of topics. It inflates a layout with a content container, and setData adds one
 * SearchTopicListEntry per topic, each with an icon from the given IconResolver and a backdrop
 * chosen by its position. In edit mode the constructor fills the list with three blank topics so a
 * layout preview has rows to show.
 */
package com.solvotec.lib.widgets.topics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.listEntries.SearchTopicListEntry;

import java.util.ArrayList;
import java.util.List;

import o.Topic;

public class TopicChallengeList extends LinearLayout
{

    /**
     * Container the entries go into; it is set in init, so setData works only after construction.
     */
    private LinearLayout content;

    public TopicChallengeList(Context context)
    {
        super(context);
        init(context);
    }

    public TopicChallengeList(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TopicChallengeList(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_topic_challenge_list, this, true);
        content = (LinearLayout) findViewById(R.id.content);

        // isInEditMode is true only inside layout tools, where sample rows are shown instead of
        // real topics.
        if(isInEditMode())
        {
            setData("THEIRS", new ArrayList<Topic>()
            {
                {
                    Topic t0 = new Topic();
                    Topic t1 = new Topic();
                    Topic t2 = new Topic();
                    add(t0);
                    add(t1);
                    add(t2);
                }
            }, null, R.color.green, new IconResolver()
            {
                @Override
                public int getIconRes(Topic topic)
                {
                    return R.drawable.icon_topics_black;
                }
            });
        }

    }

    /**
     * Adds entries without removing earlier ones, so calling it twice appends a second set of rows
     * below the first. data and resolver are used directly and must not be null; cls and color are
     * passed straight to each entry's constructor.
     */
    public void setData(String title, List<Topic> data, Class<?> cls, int color, IconResolver resolver)
    {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(title);

        Context context = this.getContext();
        int size = data.size();
        for(int i = 0; i < size; i++)
        {
            Topic topic = data.get(i);
            int iconId = resolver.getIconRes(topic);
            SearchTopicListEntry entry = new SearchTopicListEntry(context, cls, color);

            entry.setInfo(topic, iconId, entry);
            // A single entry gets a shadowed backdrop of its own and no divider. With three
            // topics, index 0 takes the top backdrop with its line shown, index 1 the middle
            // backdrop with its line shown, and index 2 the bottom backdrop with its line hidden.
            if(size == 1)
            {
                entry.setBackdrop(R.drawable.button_background_shadowed);
                ImageView img = (ImageView) entry.findViewById(R.id.line);
                img.setVisibility(View.GONE);
            }
            else if(i == 0)
            {
                entry.setBackdrop(R.drawable.list_split_backround_top);
                ImageView img = (ImageView) entry.findViewById(R.id.line);
                img.setVisibility(View.VISIBLE);
            }
            else if(i == size - 1)
            {
                entry.setBackdrop(R.drawable.list_split_backround_bottom);
                ImageView img = (ImageView) entry.findViewById(R.id.line);
                img.setVisibility(View.GONE);
            }
            else
            {
                entry.setBackdrop(R.drawable.list_split_backround_middle);
                ImageView img = (ImageView) entry.findViewById(R.id.line);
                img.setVisibility(View.VISIBLE);
            }
            content.addView(entry);
        }
    }

    /**
     * Lets the caller pick the icon drawable resource id for each topic shown.
     */
    public static interface IconResolver
    {
        int getIconRes(Topic topic);
    }
}
