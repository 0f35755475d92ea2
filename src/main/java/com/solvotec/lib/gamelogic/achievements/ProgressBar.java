/*
 * Renders a fixed-size rounded progress bar as an ImageView bitmap. The constructor reads width
 * and height from the Achievement_Progress_Bar style, renders the gray rounded background once,
 * and leaves the shared paint set to the foreground color. Each setProgress call then copies that
 * background into a fresh bitmap and draws the filled part over it.
 */
package com.solvotec.lib.gamelogic.achievements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvotec.core.R;

public class ProgressBar
        extends ImageView
{
    private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
    private final int barWidth;
    private final int barHeight;
    private final float cornerRadius;
    /**
     * Rendered once in the constructor and reused by every setProgress call as the base layer of
     * each new bitmap.
     */
    private final Bitmap backGroundBitmap;

    public ProgressBar( final Context context, final AttributeSet attrs )
    {
        super( context, attrs );

        if ( !isInEditMode() )
        {
            final TypedArray a = context
                    .obtainStyledAttributes( R.style.Achievement_Progress_Bar, new int[]{ android.R.attr.layout_width,
                            android.R.attr.layout_height } );
            barWidth = a.getDimensionPixelSize( 0, 0 );
            barHeight = a.getDimensionPixelSize( 1, 0 );
        }
        else
        {
            barWidth = 100;
            barHeight = 20;
        }

        this.backGroundBitmap = Bitmap.createBitmap( barWidth, barHeight, Bitmap.Config.ARGB_8888 );
        final RectF backgroundRect = new RectF( 0, 0, barWidth, barHeight );
        this.cornerRadius = barHeight / 2.0f;
        paint.setColor( context.getResources().getColor( R.color.progress_bar_background_gray ) );
        paint.setStyle( Paint.Style.FILL );
        final Canvas backGroundCanvas = new Canvas( backGroundBitmap );
        backGroundCanvas.drawRoundRect( backgroundRect, cornerRadius, cornerRadius, paint );
        // The paint keeps the foreground color from here on; setProgress relies on this, so
        // changing the color elsewhere would change the filled part.
        paint.setColor( context.getResources().getColor( R.color.achievement_gray ) );
    }

    public void setProgress( final float progress )
    {
        final Bitmap b = Bitmap.createBitmap( barWidth, barHeight, Bitmap.Config.ARGB_8888 );
        // The fill width is barWidth times progress: with a 200 px bar, 0.5 fills 100 px, and
        // values above 1 are clipped at the bitmap edge.
        final RectF foregroundRect = new RectF( 0, 0, barWidth * progress, barHeight );
        final Canvas c = new Canvas( b );
        c.drawBitmap( backGroundBitmap, 0, 0, paint );
        c.drawRoundRect( foregroundRect, cornerRadius, cornerRadius, paint );
        this.setImageBitmap( b );
    }
}
