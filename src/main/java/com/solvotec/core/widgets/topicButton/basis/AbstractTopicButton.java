/*
 * The base class for the tappable header of a topic widget. Both constructors store the context
 * and then call initView, so a subclass inflates its layout during construction, before its own
 * field initializers run.
 */
package com.solvotec.core.widgets.topicButton.basis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import o.ViewFinder;

public abstract class AbstractTopicButton extends RelativeLayout
{
  public String name;
  public ViewFinder viewFinder = new ViewFinder();
  public Context context;
  public AbstractTopicButton(Context context)
  {
    super(context);
    this.context = context;
    initView(context);
  }

  public AbstractTopicButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initView(context);
  }

  public abstract void initView(Context context);
}
