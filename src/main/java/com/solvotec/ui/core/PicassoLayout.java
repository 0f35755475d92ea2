/*
 * Acts as a Picasso target so a loaded image becomes this layout's background. The placeholder is
 * shown when loading starts, the bitmap replaces it on success, and the error drawable replaces it
 * on failure.
 */
package com.solvotec.ui.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A layout that Picasso can load an image into: the image becomes its background.
 */
public class PicassoLayout extends RelativeLayout implements Target {

    public PicassoLayout(Context context) {
        super(context);
    }

    public PicassoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Wrapping the bitmap with the view's resources gives the drawable the screen's density.
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // A null error drawable leaves the current background in place, which may still be the
        // placeholder.
        if (errorDrawable != null) {
            setBackground(errorDrawable);
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        if (placeHolderDrawable != null) {
            setBackground(placeHolderDrawable);
        }
    }
}
