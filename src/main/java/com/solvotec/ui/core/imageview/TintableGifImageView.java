package com.solvotec.ui.core.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tintable image view of a feed card's picture; an animated picture shows its first frame.
 */
public class TintableGifImageView extends TintableImageView {

    public TintableGifImageView(Context context) {
        super(context);
    }

    public TintableGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
