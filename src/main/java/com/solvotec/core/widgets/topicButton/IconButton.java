/*
 * An image-only button: the constructor inflates widget_icon_button into this layout, and both
 * setters replace the bitmap of its R.id.icon child, either directly or after decoding and tinting
 * a drawable resource.
 */
package com.solvotec.core.widgets.topicButton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.core.R;

import o.BitmapTinter;

public class IconButton extends RelativeLayout
{
  public IconButton(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
    final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.widget_icon_button, this, true);
  }

  public void setColor(int resId, float[] color)
  {
    Bitmap orig = BitmapFactory.decodeResource(getResources(), resId);
    // The color array is passed to BitmapTinter unchanged, and the icon shows whatever bitmap tint
    // returns.
    Bitmap newBitmap = BitmapTinter.tint(orig, color);
    ((ImageView)findViewById(R.id.icon)).setImageBitmap(newBitmap);
  }

  public void setBitmapIcon(final Bitmap image) {
    ((ImageView)findViewById(R.id.icon)).setImageBitmap(image);
  }
}
