/*
 * A compound view that inflates widget_icon_and_text_button into itself and then fills its icon
 * and label children on request. Each setter finds the children through viewFinder, so the setters
 * can be called in any order once the constructor has run.
 */
package com.solvotec.core.widgets.topicButton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import o.FontLoader;
import o.ViewFinder;

public class IconAndTextButton extends RelativeLayout
{
  private final Context         context;
  private final ViewFinder viewFinder = new ViewFinder();

  public IconAndTextButton(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
    final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing this with attachToRoot true adds the inflated children directly to this layout, so
    // R.id.icon and R.id.label are found as its descendants.
    inflater.inflate(R.layout.widget_icon_and_text_button, this, true);

    this.context = context;
  }

  public final void setIconAndLabel(final String label, final Bitmap icon, final int labelColor)
  {
    ImageView iconView = (ImageView)viewFinder.find(this, R.id.icon);
    if (icon != null) {
      iconView.setImageBitmap(icon);
    } else {
      // INVISIBLE keeps the icon's space, so the label does not move; neither setter makes the
      // icon visible again after this.
      iconView.setVisibility(View.INVISIBLE);
    }

    TextView labelView = (TextView)viewFinder.find(this, R.id.label);
    labelView.setTypeface(FontLoader.getTypeface(context, FontLoader.Font.GOTHAM_MEDIUM));
    labelView.setText(label);
    labelView.setTextColor(labelColor);
  }

  public final void setIconResourceAndLabel(final String label, final int resourceId)
  {
    ImageView iconView = (ImageView)viewFinder.find(this, R.id.icon);
    iconView.setImageResource(resourceId);

    TextView labelView = (TextView)viewFinder.find(this, R.id.label);
    labelView.setTypeface(FontLoader.getTypeface(context, FontLoader.Font.GOTHAM_MEDIUM));
    // Unlike setIconAndLabel, this always sets the label color to black.
    labelView.setTextColor(Color.BLACK);
    labelView.setText(label);
  }

  public void setText(CharSequence text)
  {
    ((TextView)viewFinder.find(this, R.id.label)).setText(text);
  }
}
