/*
 * Pairs a button (R.id.topic_btn) with a drawer (R.id.topic_drawer) that slides open beneath it.
 * Subclasses inflate their layout in initView, and setup must then run before expand or collapse,
 * because it sets the slide distance, builds both animations and makes a button click toggle the
 * drawer. The state field guards every transition, so repeated calls do nothing. Opening
 * dispatches TOPIC_WIDGET_OPENED. When the expand slide ends, a request goes through
 * DbCacheRegistry to bring the drawer into view. The two static helpers scroll a ScrollView or a
 * ListView so that a given view is visible.
 */
package com.solvotec.core.widgets.topicButton.basis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.solvotec.core.R;
import com.solvotec.core.widgets.topicButton.challenge.TopicWidgetChallengeListWrapper;
import com.solvotec.core.widgets.topicButton.completed.TopicWidgetCompletedListWrapper;
import com.solvotec.core.widgets.topicButton.regular.TopicWidgetListWrapper;

import o.DbCacheRegistry;
import o.DisplayUtils;
import o.DrawerSlideAnimation;
import o.DrawerState;
import o.ViewFinder;

public abstract class AbstractTopicWidget extends RelativeLayout
{
  private Context context;
  /**
   * The widget starts collapsed, and setup hides the drawer to match.
   */
  protected DrawerState state = DrawerState.COLLAPSED;
  private DrawerSlideAnimation expandAnimation;
  private DrawerSlideAnimation collapseAnimation;
  /**
   * The drawer's layout_height from the style passed to setup, less a rounded 1dp. It is the slide
   * distance and the top margin used by the instant open and close.
   */
  private int drawerMargin;

  public ViewFinder viewFinder = new ViewFinder();
  public AbstractTopicWidget(Context context)
  {
    super(context);
    this.context = context;
    initView(context);
  }

  public AbstractTopicWidget(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initView(context);
  }

  public abstract void initView(Context context);

  public final void expand()
  {
    if (state == DrawerState.COLLAPSED)
    {
      // The state changes before the animation starts, so a tap during the slide runs collapse
      // instead of a second expand.
      state = DrawerState.EXPANDED;
      DbCacheRegistry.dispatch("TOPIC_WIDGET_OPENED", new Object[]{this});
      AbstractTopicDrawer topicDrawer = (AbstractTopicDrawer)findViewById(R.id.topic_drawer);
      // The drawer is GONE while collapsed, so it has to be made visible before its slide can be
      // seen.
      topicDrawer.setVisibility(View.VISIBLE);
      topicDrawer.startAnimation(expandAnimation);
    }
  }

  public final void collapse()
  {
    if (state == DrawerState.EXPANDED)
    {
      state = DrawerState.COLLAPSED;
      ((AbstractTopicDrawer)findViewById(R.id.topic_drawer)).startAnimation(collapseAnimation);
    }
  }

  public final void collapseInstantly()
  {
    if (state == DrawerState.EXPANDED)
    {
      AbstractTopicDrawer topicDrawer = (AbstractTopicDrawer)findViewById(R.id.topic_drawer);
      topicDrawer.setVisibility(View.GONE);
      LayoutParams params = (LayoutParams)topicDrawer.getLayoutParams();
      // A negative margin moves the drawer up behind the button. For example, if dpToPx(1) rounds
      // to 2, a 120px drawer gives a margin of 118, and collapsing places the drawer at -118.
      params.topMargin = -drawerMargin;
      state = DrawerState.COLLAPSED;
    }
  }

  public final void expandInstantly()
  {
    if (state == DrawerState.COLLAPSED)
    {
      AbstractTopicDrawer topicDrawer = (AbstractTopicDrawer)findViewById(R.id.topic_drawer);
      topicDrawer.setVisibility(View.VISIBLE);
      LayoutParams params = (LayoutParams)topicDrawer.getLayoutParams();
      params.topMargin = drawerMargin;
      state = DrawerState.EXPANDED;
      // Only the two expand paths announce the opening; neither collapse path dispatches anything.
      DbCacheRegistry.dispatch("TOPIC_WIDGET_OPENED", new Object[]{this});
    }
  }

  /**
   * id is a style resource, and its layout_height gives the drawer margin. This must run after
   * initView has inflated topic_btn and topic_drawer, because both are looked up and cast here.
   */
  public final void setup(int id)
  {
    // In the layout editor the style is not read, and the margin stays 0.
    if (!isInEditMode()) {
      int[] attrs = { android.R.attr.layout_height, android.R.attr.paddingBottom };
      TypedArray a = context.obtainStyledAttributes(id, attrs);

      // Index 0 is the first entry of attrs, layout_height. If the style has no value, the result
      // is 0 and the margin becomes the negated rounded 1dp.
      drawerMargin = a.getDimensionPixelSize(0, 0);
      drawerMargin -= Math.round(DisplayUtils.dpToPx(1.0F));
    } else {
      drawerMargin = 0;
    }

    // Kept for the expand listener, because inside the anonymous class this refers to the
    // listener.
    final AbstractTopicWidget outer = this;
    ((AbstractTopicButton)findViewById(R.id.topic_btn)).setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        if (state == DrawerState.EXPANDED)
          collapse();
        else
          expand();
      }
    });
    AbstractTopicDrawer topicDrawer = (AbstractTopicDrawer)findViewById(R.id.topic_drawer);
    // Both animations run for 350 over the same drawerMargin distance and differ only in the
    // DrawerState they are given.
    expandAnimation = new DrawerSlideAnimation(topicDrawer, 350, drawerMargin, 1.0F, DrawerState.COLLAPSED);
    collapseAnimation = new DrawerSlideAnimation(topicDrawer, 350, drawerMargin, 1.0F, DrawerState.EXPANDED);
    collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
      public void onAnimationEnd(Animation arg0) {
        ((AbstractTopicDrawer)findViewById(R.id.topic_drawer)).setVisibility(View.GONE);
      }

      public void onAnimationRepeat(Animation arg0) {
      }

      public void onAnimationStart(Animation arg0)
      {
      }
    });
    expandAnimation.setAnimationListener(new Animation.AnimationListener() {
      public void onAnimationEnd(Animation arg0) {
        // Walk up to the enclosing list wrapper, then to the scrolling container holding it
        View widgetListWrapper = outer;
        // The loop starts at this widget itself and stops at whichever of the three wrapper types
        // it meets first.
        while (!(widgetListWrapper instanceof TopicWidgetListWrapper)) {
          if ((widgetListWrapper instanceof TopicWidgetChallengeListWrapper))
            break;
          if ((widgetListWrapper instanceof TopicWidgetCompletedListWrapper))
          {
            break;
          }
          widgetListWrapper = (View)widgetListWrapper.getParent();
        }

        View listOrScroll = (View)widgetListWrapper.getParent();
        // The search then climbs from the wrapper's parent to the nearest ListView or ScrollView.
        // The wrapper, not this widget, is what gets scrolled into view.
        while ((!(listOrScroll instanceof ListView)) && (!(listOrScroll instanceof ScrollView))) {
          listOrScroll = (View)listOrScroll.getParent();
        }

        // For a ScrollView both the container and the wrapper are dispatched; for a ListView only
        // the wrapper is sent.
        if ((listOrScroll instanceof ScrollView)) {
          findViewById(R.id.topic_drawer);
          DbCacheRegistry.dispatch("ENSURE_DRAWER_IS_VISIBLE_IN_SCROLLVIEW", (ScrollView)listOrScroll, widgetListWrapper);
        } else {
          DbCacheRegistry.dispatch("ENSURE_DRAWER_IS_VISIBLE_IN_LISTVIEW", new Object[]{widgetListWrapper});
        }
      }

      public void onAnimationRepeat(Animation arg0) {
      }

      public void onAnimationStart(Animation arg0)
      {
      }
    });
    // Hidden at the end so the drawer matches the initial COLLAPSED state.
    topicDrawer.setVisibility(View.GONE);
  }

  /**
   * Paints the clipper with the solid color of the view three parents up. If that view is a
   * ListView with no background, the color is taken from the ListView's parent instead.
   */
  public final void setTopicDrawerClipperColor() {
    LinearLayout topicDrawerClipper;
    if ((topicDrawerClipper = (LinearLayout)findViewById(R.id.topic_drawer_clipper)) != null) {
      View parent = (View)getParent().getParent().getParent();
      if (((parent instanceof ListView)) && (parent.getBackground() == null)) {
        parent = (View)parent.getParent();
      }

      try
      {
        // Only a ColorDrawable background gives a color here. A missing background ends in the
        // NullPointerException caught below, and the clipper keeps its color.
        topicDrawerClipper.setBackgroundColor(((ColorDrawable)parent.getBackground()).getColor());
      } catch (NullPointerException e) {
        e.printStackTrace();
      }
    }
  }

  public static void ensureDrawerVisibleInScrollView(final ScrollView scroll, final View me)
  {
    // Posting the work runs it later on the UI thread, not during the caller's animation callback.
    scroll.post(new Runnable()
    {
      public void run()
      {
        Rect r = new Rect();
        scroll.getHitRect(r);
        // getLocalVisibleRect fills r with the visible part of me in its own coordinates. If me is
        // cut off or hidden, the scroll is its height minus the visible bottom: height 300 with
        // 180 showing scrolls 120 down.
        if ((!me.getLocalVisibleRect(r)) || (r.height() < me.getHeight()))
          scroll.smoothScrollBy(0, me.getHeight() - r.bottom);
      }
    });
  }

  /**
   * Scrolls only when me is the last visible row, and then only by how far that row's bottom
   * extends past the list's bottom.
   */
  public static void ensureDrawerVisibleInListView(final View me, final ListView listView)
  {
    me.post(new Runnable()
    {
      public void run()
      {
        if (listView != null) {
          // The header count is subtracted from both positions, so it cancels out, and the child
          // index is the number of visible rows minus one.
          int firstPosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
          int lastPosition = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
          View lastView = listView.getChildAt(lastPosition - firstPosition);
          if (lastView.equals(me)) {
            // For example, a row with top 700 and height 400 in a list 1000 tall overhangs by 100,
            // and that distance is scrolled over 350.
            int verticalToScroll = lastView.getTop() + lastView.getMeasuredHeight() - listView.getMeasuredHeight();
            if (verticalToScroll > 0)
              listView.smoothScrollBy(verticalToScroll, 350);
          }
        }
      }
    });
  }
}
