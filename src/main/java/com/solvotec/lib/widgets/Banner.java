/*
 * Builds a fixed banner by inflating one layout resource into itself. Every constructor does the
 * same inflation, so creating it in code or from XML gives identical children.
 */
package com.solvotec.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.solvotec.core.R;

public class Banner extends RelativeLayout {

    public Banner(Context context) {
        super(context);
        // Inflating with attachToRoot true adds the layout's views as direct children of this
        // RelativeLayout, so no separate root view needs to be kept.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.widget_banner, this, true);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.widget_banner, this, true);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.widget_banner, this, true);
    }

}
