/*
 * Loading layer that, right after the LoadingLayer constructor runs, inflates
 * widget_vs_loading_icon into itself so that layout's views become its children.
 */
package com.solvotec.lib.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.LoadingLayer;

public class VsLoadingIcon
    extends LoadingLayer {
    public VsLoadingIcon(final Context context, final AttributeSet attrSet) {
        super(context, attrSet);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_vs_loading_icon, this, true);
    }
}
