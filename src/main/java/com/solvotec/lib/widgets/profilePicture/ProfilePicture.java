/*
 * Inflates a layout holding a picture view and a border view, fills the picture from a bitmap,
 * drawable, resource id, file path or URL, and tints the border with a colour. A click either
 * posts a tracking event carrying the view id or, by default, starts the activity held in the
 * shared static target class and passes the stored player id as an extra. setTargetClass must be
 * called before any click that navigates.
 */
package com.solvotec.lib.widgets.profilePicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.core.R;

import o.ContextInitializer;
import o.DbCacheRegistry;
import o.PictureLoader;

public class ProfilePicture
  extends RelativeLayout
  implements View.OnClickListener
{
  /**
   * Static, so one target is shared by every instance and read on each navigating click.
   */
  private static Class targetClass;
  private final Context context;
  public String playerId = null;
  /**
   * When true, clicks are only reported as events and never open the target activity.
   */
  public boolean trackClicks;
  
  public ProfilePicture(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    context = paramContext;
    ((LayoutInflater)paramContext.getSystemService("layout_inflater")).inflate(R.layout.widget_profile_picture, this, true);
    // The widget is its own click listener, so a listener a caller sets later replaces this
    // behaviour.
    setOnClickListener(this);
  }
  
  public void setData(String paramString)
  {
    playerId = paramString;
  }
  
  public void setData(String paramString, int paramInt)
  {
    playerId = paramString;
    ImageView localImageView = (ImageView)findViewById(R.id.border);
    // MULTIPLY scales each channel of the border drawable by the colour, so its white pixels take
    // the colour exactly while darker shading stays darker.
    localImageView.setColorFilter(paramInt, PorterDuff.Mode.MULTIPLY);
    localImageView.setImageResource(R.drawable.avatar_border);
  }
  
  public void setBorderColor(int paramInt)
  {
    ImageView localImageView = (ImageView)findViewById(R.id.border);
    localImageView.setColorFilter(paramInt, PorterDuff.Mode.MULTIPLY);
    localImageView.setImageResource(R.drawable.avatar_border);
  }
  
  public void setPicture(Bitmap paramBitmap, int paramInt)
  {
    setPicture(paramBitmap);
    setBorderColor(paramInt);
  }
  
  public void setPicture(Drawable paramDrawable)
  {
    ((ImageView)findViewById(R.id.profilepicture)).setImageDrawable(paramDrawable);
  }
  
  public void setPicture(int paramInt)
  {
    ImageView localImageView = (ImageView)findViewById(R.id.profilepicture);
    ContextInitializer localContextInitializer = ContextInitializer.getInstance();
    String localString = "drawable://" + paramInt;
    PictureLoader.getInstance().displayImage(localString, localImageView, localContextInitializer.displayOptions);
  }
  
  public void setPicture(Bitmap paramBitmap)
  {
    ((ImageView)findViewById(R.id.profilepicture)).setImageBitmap(paramBitmap);
  }
  
  public void setPictureFromFilePath(String paramString)
  {
    ImageView localImageView = (ImageView)findViewById(R.id.profilepicture);
    ContextInitializer localContextInitializer = ContextInitializer.getInstance();
    String localString = "file://" + paramString;
    PictureLoader.getInstance().displayImage(localString, localImageView, localContextInitializer.displayOptions);
  }
  
  public void setPictureFromUrl(String paramString)
  {
    ImageView localImageView = (ImageView)findViewById(R.id.profilepicture);
    ContextInitializer localContextInitializer = ContextInitializer.getInstance();
    PictureLoader.getInstance().displayImage(paramString, localImageView, localContextInitializer.displayOptions);
  }
  
  public static void setTargetClass(Class paramClass)
  {
    targetClass = paramClass;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (trackClicks)
    {
      // Returns right after posting, so a tracked click never navigates.
      DbCacheRegistry.post("PROFILE_PICTURE_CLICKED", new Object[] { Integer.valueOf(getId()) });
      return;
    }
    Intent localIntent = new Intent(context, targetClass);
    // When no player id was set, the extra is left out entirely rather than passed as null.
    if (playerId != null) {
      localIntent.putExtra("player_id", playerId);
    }
    // The constructor's context must be an Activity, because the next line casts it to apply the
    // enter and exit animations.
    context.startActivity(localIntent);
    ((Activity)context).overridePendingTransition(R.anim.enter, R.anim.exit);
  }
}
