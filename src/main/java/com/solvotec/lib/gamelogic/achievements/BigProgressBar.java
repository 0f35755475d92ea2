/*
 * Draws a rounded progress bar as wide as the screen into a bitmap and shows it as this
 * ImageView's image. No image is produced until setData is called; it reads the bar height from
 * the given style, paints a gray rounded background, then paints a second rounded rectangle whose
 * width is the screen width times progress.
 */
package com.solvotec.lib.gamelogic.achievements;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.solvotec.core.R;

public class BigProgressBar
        extends ImageView
{
    private final Context context;

    public BigProgressBar( final Context context, final AttributeSet attrs )
    {
        super( context, attrs );
        this.context = context;
    }

    public void setData( final float progress, final int styleRes )
    {
        final int barWidth;
        final int barHeight;

        // Outside the layout editor the context must be an Activity, since its window manager
        // supplies the screen width; the style's width entry is read but not used.
        if ( !isInEditMode() )
        {
            final TypedArray a = context
                    .obtainStyledAttributes( styleRes, new int[]{ android.R.attr.layout_width, android.R.attr.layout_height } );
            final DisplayMetrics dm = new DisplayMetrics();
            ( (Activity)context ).getWindowManager().getDefaultDisplay().getMetrics( dm );
            barWidth = dm.widthPixels;
            barHeight = a.getDimensionPixelSize( 1, 0 );
        }
        else
        {
            barWidth = 100;
            barHeight = 20;
        }

        final Bitmap b = Bitmap.createBitmap( barWidth, barHeight, Bitmap.Config.ARGB_8888 );
        final RectF backgroundRect = new RectF( 0, 0, barWidth, barHeight );
        // A radius of half the height gives fully round ends; for a height of 20 px the radius is
        // 10.
        final float radius = barHeight / 2.0f;
        final Paint p = new Paint( Paint.ANTI_ALIAS_FLAG );
        p.setColor( context.getResources().getColor( R.color.progress_bar_background_gray ) );
        p.setStyle( Paint.Style.FILL );

        final Canvas c = new Canvas( b );
        c.drawRoundRect( backgroundRect, radius, radius, p );

        p.setColor( context.getResources().getColor( R.color.achievement_gray ) );
        // progress is a fraction of the width: on a 1080 px wide screen, 0.25 fills 270 px.
        final RectF foregroundRect = new RectF( 0, 0, barWidth * progress, barHeight );
        c.drawRoundRect( foregroundRect, radius, radius, p );

        this.setImageBitmap( b );
    }
}
