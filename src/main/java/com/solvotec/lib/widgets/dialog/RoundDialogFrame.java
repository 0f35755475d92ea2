/*
 * A RelativeLayout whose background is a filled, rounded PaintDrawable built from styled
 * attributes: color, corner radius, and vertical and horizontal padding. The XML constructors read
 * these values once into fields. Each color setter overwrites the stored color and rebuilds the
 * drawable from all the fields, so the padding and radius carry over.
 */
package com.solvotec.lib.widgets.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import o.StyleableAttrs;

public class RoundDialogFrame extends RelativeLayout
{
    private int verticalPadding;

    private int horizontalPadding;

    private int cornerRadius;

    private int color;

    private PaintDrawable backgroundDrawable;

    /**
     * With only a Context no attributes are read and no background is applied until a color setter
     * runs, and then padding and radius stay 0.
     */
    public RoundDialogFrame(final Context context)
    {
        super(context);
    }

    public RoundDialogFrame(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        readAttrs(context, attrs);
    }

    public RoundDialogFrame(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        readAttrs(context, attrs);
    }

    private void readAttrs(final Context context, final AttributeSet attrs)
    {
        // Positions within StyleableAttrs.widget_game_dialog are read as 0 color, 1 corner radius,
        // 2 vertical padding and 3 horizontal padding; any attribute that is not set defaults to
        // 0.
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.widget_game_dialog);
        this.color = a.getColor(0, 0);
        this.verticalPadding = a.getDimensionPixelSize(2, 0);
        this.horizontalPadding = a.getDimensionPixelSize(3, 0);
        this.cornerRadius = a.getDimensionPixelSize(1, 0);

        applyBackground();
        a.recycle();
    }

    @TargetApi(16)
    private void applyBackground()
    {
        // Each call builds a new drawable and replaces the previous background rather than
        // changing the old one.
        backgroundDrawable = new PaintDrawable();
        backgroundDrawable.getPaint().setColor(color);
        // A background drawable's padding becomes the view's padding: horizontal on the left and
        // right, vertical on the top and bottom.
        backgroundDrawable.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);
        backgroundDrawable.setCornerRadius(this.cornerRadius);
        // setBackground exists only from API 16, so older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            setBackgroundDrawable(backgroundDrawable);
        }
        else
        {
            setBackground(backgroundDrawable);
        }
    }

    /**
     * Replaces the fill color, with the same effect as setBackgroundColor.
     */
    public void setBorderColor(final int color)
    {
        this.color = color;
        applyBackground();
    }

    @Override
    public void setBackgroundColor(final int color)
    {
        this.color = color;
        applyBackground();
    }
}
