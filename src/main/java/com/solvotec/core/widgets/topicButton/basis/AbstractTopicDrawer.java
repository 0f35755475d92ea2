/*
 * The base layout for the panel that an AbstractTopicWidget slides under its button. It holds only
 * the context, a tag, a view finder and two private paints, one of them anti-aliased.
 */
package com.solvotec.core.widgets.topicButton.basis;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import o.ViewFinder;

public abstract class AbstractTopicDrawer extends RelativeLayout
{
  private final Paint antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint plainPaint = new Paint();
  public Context context;
  public String tag;
  public ViewFinder viewFinder = new ViewFinder();

  public AbstractTopicDrawer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }
}
