/*
 * Text widget that is built exactly like ShadowLayerText, except that its inflation hook fills the
 * view with the widget_textviews_smaller_shadows layout.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.solvotec.ui.R;

public class SmallerShadowLayerText extends ShadowLayerText {

    public SmallerShadowLayerText(Context context) {
        super(context);
    }

    public SmallerShadowLayerText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallerShadowLayerText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated views straight into this view, so the return value
        // is not needed.
        inflater.inflate(R.layout.widget_textviews_smaller_shadows, this, true);
    }

}
