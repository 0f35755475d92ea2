/*
 * Replaces the plain border with a ring split into coloured sectors, one per level entry built
 * from the opponent's level values, each sector's angle proportional to its value. Drawing waits
 * for the first pre-draw pass so the view's width is known. It then paints a full pie into a
 * bitmap twice that width, clears the middle and sets the result on the border view. With no
 * entries, the border falls back to the red-tinted border.
 */
package com.solvotec.lib.widgets.profilePicture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.solvotec.core.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o.LevelEntry;
import o.OpponentData;

public class ProfilePictureWithLevel
  extends ProfilePicture
{
  public ProfilePictureWithLevel(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public void setBorder(Drawable paramDrawable)
  {
    ((ImageView)findViewById(R.id.border)).setImageDrawable(paramDrawable);
  }
  
  public void setLevelBorder(OpponentData paramOpponentData)
  {
    final ArrayList localArrayList = LevelEntry.fromValues(new ArrayList(paramOpponentData.levels.values()));
    final ProfilePictureWithLevel localProfilePictureWithLevel = this;
    getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
    {
      @Override
      public final boolean onPreDraw()
      {
        // The listener removes itself at once, so the ring is built only on the first pre-draw
        // after setLevelBorder. Returning true lets that frame draw.
        localProfilePictureWithLevel.getViewTreeObserver().removeOnPreDrawListener(this);
        if (localArrayList.size() <= 0)
        {
          localProfilePictureWithLevel.setBorderColor(localProfilePictureWithLevel.getResources().getColor(R.color.red));
          return true;
        }
        Resources localResources = localProfilePictureWithLevel.getResources();
        // Sector n takes colour n of this list, in order from red to purple.
        List colors = new ArrayList();
        colors.add(Integer.valueOf(localResources.getColor(R.color.red)));
        colors.add(Integer.valueOf(localResources.getColor(R.color.orange)));
        colors.add(Integer.valueOf(localResources.getColor(R.color.yellow)));
        colors.add(Integer.valueOf(localResources.getColor(R.color.green)));
        colors.add(Integer.valueOf(localResources.getColor(R.color.blue)));
        colors.add(Integer.valueOf(localResources.getColor(R.color.dark_blue)));
        colors.add(Integer.valueOf(localResources.getColor(R.color.purple)));
        int j = localProfilePictureWithLevel.getWidth();
        int k = j << 1;
        int i = 0;
        // Because k is already an int, size equals k and the offset f is 0. The oval therefore
        // fills the whole 2j square bitmap, with its centre at (j, j) and radius j.
        int size = Math.round(k);
        float f = size - k;
        RectF localRectF = new RectF(f, f, k, k);
        PointF localPointF = new PointF(j, j);
        Bitmap localBitmap1 = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas localCanvas1 = new Canvas(localBitmap1);
        Paint localPaint = new Paint();
        localPaint.setStyle(Paint.Style.FILL);
        localPaint.setAntiAlias(true);
        // Pie slices start at the top and run clockwise, each sized by its share of the total
        int m = -90;
        // The first pass sums all values into the denominator shared by every sector.
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext()) {
          i += ((LevelEntry)localIterator.next()).value;
        }
        int n = 0;
        while (n < localArrayList.size())
        {
          // Sweeps are rounded to whole degrees. For example, values 2, 2, 3 give a total of 7, so
          // the first two sweeps are round(360·2/7 = 102.86) = 103 each.
          int sweep = Math.round((float)((LevelEntry)localArrayList.get(n)).value / i * 360.0F);
          if (n + 1 == localArrayList.size()) {
            // The last sector ends exactly at 270, one full turn from -90, so rounding error never
            // leaves a gap. In the 2, 2, 3 case m is 116 here, so the sector gets 154 instead of
            // 154.29 and the sweeps total 360.
            sweep = 270 - m;
          }
          localPaint.setColor(((Integer)colors.get(n)).intValue());
          localCanvas1.drawArc(localRectF, m, sweep, true, localPaint);
          m += sweep;
          n += 1;
        }
        // Punch out the middle so only a ring remains around the picture
        localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Bitmap localBitmap2 = Bitmap.createBitmap(localBitmap1.getWidth(), localBitmap1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas localCanvas2 = new Canvas(localBitmap2);
        // The pie is copied onto a fresh bitmap and the clearing circle is drawn there, leaving a
        // band from 0.602·j out to j. For example, j = 100 keeps bitmap pixels between 60.2 and
        // 100 from the centre.
        localCanvas2.drawBitmap(localBitmap1, 0.0F, 0.0F, null);
        localCanvas2.drawCircle(localPointF.x, localPointF.y, j * 0.602F, localPaint);
        ((ImageView)localProfilePictureWithLevel.findViewById(R.id.border)).setImageBitmap(localBitmap2);
        return true;
      }
    });
  }
}
