/*
 * Combines a topic button and an expandable drawer into one widget and fills both from a
 * TopicViewModel. bindData does the full setup: it labels and tags the drawer and gives each of
 * its four action buttons a reflectively loaded icon and a listener holding the drawer. It then
 * fills the button's title, icon, indicator and banner. updateData collapses the widget and
 * refreshes only the tag, texts, indicator, icon and banner, keeping the buttons and listeners
 * from bindData. Because the listeners read the drawer's tag when clicked, they follow the new
 * topic.
 */
package com.solvotec.core.widgets.topicButton.regular;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.core.widgets.topicButton.IconAndTextButton;
import com.solvotec.core.widgets.topicButton.basis.AbstractTopicWidget;
import com.solvotec.lib.widgets.TopicProgressIndicator;

import o.ReflectiveStyleLookup;
import o.TopicViewModel;
import o.XpLevelCalculator;

public class TopicWidget extends AbstractTopicWidget
{

    public TopicWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        inflater.inflate(R.layout.widget_topic, this, true);
        // setup receives the style resource only after the layout has been inflated into this
        // widget.
        setup(R.style.Topic_Widget_Drawer);
    }

    public final void bindData(TopicViewModel data)
    {
        try
        {
            TopicDrawer topicDrawer = (TopicDrawer)viewFinder.find(this, R.id.topic_drawer);
            String name = data.name;
            String label = data.label;
            // The tag written here is what every drawer listener passes on when clicked.
            topicDrawer.tag = name;
            topicDrawer.label.setText(label);
            // Icon resources are read from constants of a class resolved by name
            IconAndTextButton playNowButton = (IconAndTextButton)topicDrawer.findViewById(R.id.play_now_btn);
            // Each icon id is found by reading a static field of the resolved class and invoking a
            // no-argument method on that field's value. The Integer result is unboxed, so a null
            // result would throw NullPointerException.
            Object playNowIcon = ReflectiveStyleLookup.loadClass("o.\uff2a").getField("\u02ce").get(null);
            int playNowIconId;
            try
            {
                playNowIconId = (Integer)ReflectiveStyleLookup.loadClass("o.\uff2a").getMethod("\u02ca", null).invoke(playNowIcon, null);
            }
            catch (Throwable e)
            {
                // Unwraps the reflection wrapper so the invoked method's own exception is what
                // leaves bindData.
                throw e.getCause();
            }
            playNowButton.setIconResourceAndLabel("Play Now!", playNowIconId);
            // All four listeners share this drawer instance rather than a copy of its tag.
            playNowButton.setOnClickListener(new PlayNowClickListener(topicDrawer));
            IconAndTextButton challengeButton = (IconAndTextButton)topicDrawer.findViewById(R.id.challenge_btn);
            Object challengeIcon = ReflectiveStyleLookup.loadClass("o.\uff2a").getField("\u02cf").get(null);
            int challengeIconId;
            try
            {
                challengeIconId = (Integer)ReflectiveStyleLookup.loadClass("o.\uff2a").getMethod("\u02ca", null).invoke(challengeIcon, null);
            }
            catch (Throwable e)
            {
                throw e.getCause();
            }
            challengeButton.setIconResourceAndLabel("Challenge", challengeIconId);
            challengeButton.setOnClickListener(new ChallengeClickListener(topicDrawer));
            IconAndTextButton rankingsButton = (IconAndTextButton)topicDrawer.findViewById(R.id.rankings_btn);
            Object rankingsIcon = ReflectiveStyleLookup.loadClass("o.\uff2a").getField("\u141d").get(null);
            int rankingsIconId;
            try
            {
                rankingsIconId = (Integer)ReflectiveStyleLookup.loadClass("o.\uff2a").getMethod("\u02ca", null).invoke(rankingsIcon, null);
            }
            catch (Throwable e)
            {
                throw e.getCause();
            }
            rankingsButton.setIconResourceAndLabel("Rankings", rankingsIconId);
            rankingsButton.setOnClickListener(new RankingsClickListener(topicDrawer));
            IconAndTextButton discussionsButton = (IconAndTextButton)topicDrawer.findViewById(R.id.discussions_btn);
            Object discussionsIcon = ReflectiveStyleLookup.loadClass("o.\uff2a").getField("\u02bb").get(null);
            int discussionsIconId;
            try
            {
                discussionsIconId = (Integer)ReflectiveStyleLookup.loadClass("o.\uff2a").getMethod("\u02ca", null).invoke(discussionsIcon, null);
            }
            catch (Throwable e)
            {
                throw e.getCause();
            }
            discussionsButton.setIconResourceAndLabel("Discussions", discussionsIconId);
            discussionsButton.setOnClickListener(new DiscussionsClickListener(topicDrawer));
            TopicButton topicButton = (TopicButton)viewFinder.find(this, R.id.topic_btn);
            int iconId = data.iconResId;
            // The button's views are set directly here instead of through TopicButton.bindTopic,
            // which would also replace the right icon with the more-icon.
            topicButton.name = data.name;
            ((TextView)topicButton.viewFinder.find(topicButton, R.id.topic_name)).setText(data.title);
            ((ImageView)topicButton.viewFinder.find(topicButton, R.id.icon)).setImageResource(iconId);
            TopicProgressIndicator topicProgressIndicator = (TopicProgressIndicator)topicButton.viewFinder.find(topicButton, R.id.right_icon);
            int level = data.level;
            int topicXp = data.xp;
            // If getXpForLevel gave 100 for this level and 250 for the next, 175 XP would give
            // (175 - 100) / (250 - 100) = 0.5. Because the division is in float, equal thresholds
            // yield infinity or NaN rather than an exception.
            int xpCurrentLevel = XpLevelCalculator.getXpForLevel(level);
            // Share of the XP needed to get from the current level to the next
            float levelPercentage = (float)(topicXp - xpCurrentLevel) / (float)(XpLevelCalculator.getXpForLevel(level + 1) - xpCurrentLevel);
            int levelText = data.level;
            int color = topicButton.context.getResources().getColor(R.color.dark_gray);
            // An expandState of 0 shows the down arrow and ignores the computed fraction. Any
            // other value draws the progress with the level number in dark gray.
            if (data.expandState == 0)
            {
                topicProgressIndicator.setImageResource(R.drawable.icon_more_down_black);
            } else
            {
                topicProgressIndicator.drawProgress(levelPercentage, levelText, color);
            }
            // isNew wins over isUpdated, and 0 is View.VISIBLE. When neither flag is set, this
            // method leaves the banner as it was, unlike updateData.
            if (data.isNew)
            {
                ImageView imageView = (ImageView)topicButton.viewFinder.find(topicButton, R.id.banner);
                imageView.setImageResource(R.drawable.banner_new_nomarg);
                imageView.setVisibility(0);
            } else
            if (data.isUpdated)
            {
                ImageView imageView1 = (ImageView)topicButton.viewFinder.find(topicButton, R.id.banner);
                imageView1.setImageResource(R.drawable.banner_updated_nomarg);
                imageView1.setVisibility(0);
            }
            // Posted to the view's message queue so setTopicDrawerClipperColor runs after bindData
            // returns, not during it.
            post(new Runnable() {

                @Override
                public final void run()
                {
                    setTopicDrawerClipperColor();
                }
            });
        }
        catch (Throwable thrown)
        {
            // Lets checked reflection exceptions leave bindData, which declares none.
            throw rethrow(thrown);
        }
    }

    public final void updateData(TopicViewModel data)
    {
        // Collapses without animation before the new topic's data is shown.
        collapseInstantly();
        // No reflection happens in this method, so it needs no rethrow wrapper.
        TopicDrawer topicDrawer = (TopicDrawer)viewFinder.find(this, R.id.topic_drawer);
        String name = data.name;
        String label = data.label;
        topicDrawer.tag = name;
        topicDrawer.label.setText(label);
        TopicButton topicButton = (TopicButton)viewFinder.find(this, R.id.topic_btn);
        topicButton.name = data.name;
        ((TextView)topicButton.viewFinder.find(topicButton, R.id.topic_name)).setText(data.title);
        TopicProgressIndicator topicProgressIndicator = (TopicProgressIndicator)topicButton.viewFinder.find(topicButton, R.id.right_icon);
        int level = data.level;
        int xp = data.xp;
        int xpCurrentLevel = XpLevelCalculator.getXpForLevel(level);
        // The same level fraction as in bindData, with the same float behaviour when the two
        // thresholds match.
        float levelPercentage = (float)(xp - xpCurrentLevel) / (float)(XpLevelCalculator.getXpForLevel(level + 1) - xpCurrentLevel);
        int levelText = data.level;
        int color = topicButton.context.getResources().getColor(R.color.dark_gray);
        if (data.expandState == 0)
        {
            topicProgressIndicator.setImageResource(R.drawable.icon_more_down_black);
        } else
        {
            topicProgressIndicator.drawProgress(levelPercentage, levelText, color);
        }
        ((ImageView)topicButton.viewFinder.find(topicButton, R.id.icon)).setImageResource(data.iconResId);
        // isNew again wins over isUpdated. With neither flag set, the banner gets 8, View.GONE,
        // and is looked up from this widget rather than from the button.
        if (data.isNew)
        {
            ImageView imageView = (ImageView)topicButton.viewFinder.find(topicButton, R.id.banner);
            imageView.setImageResource(R.drawable.banner_new_nomarg);
            imageView.setVisibility(0);
        } else
        if (data.isUpdated)
        {
            ImageView imageView1 = (ImageView)topicButton.viewFinder.find(topicButton, R.id.banner);
            imageView1.setImageResource(R.drawable.banner_updated_nomarg);
            imageView1.setVisibility(0);
        } else
        {
            ((ImageView)viewFinder.find(this, R.id.banner)).setVisibility(8);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast is erased, so the throwable is thrown as it is. The declared return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
