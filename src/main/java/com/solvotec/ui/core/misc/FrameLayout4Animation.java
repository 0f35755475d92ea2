/*
 * A FrameLayout whose margins and size can be read and set as single int properties. The get/set
 * pairs follow the getter/setter naming that property animators look up by reflection. Each
 * accessor casts the current layout params to MarginLayoutParams. The setters edit those params
 * and then reapply them so that the view is laid out again.
 */
package com.solvotec.ui.core.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FrameLayout4Animation extends FrameLayout {

    public FrameLayout4Animation(Context context) {

        super(context);
    }

    public FrameLayout4Animation(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public FrameLayout4Animation(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    public int getMarginTop() {

        // Precondition: layout params must already be set and be MarginLayoutParams. If they are
        // null this throws NullPointerException, and any other params type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        return params.topMargin;
    }

    @SuppressWarnings("unused")
    public int getMarginBottom() {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        return params.bottomMargin;
    }

    @SuppressWarnings("unused")
    public int getMargin() {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Only the left margin is returned. This matches setMargin when all four margins are
        // equal.
        return params.leftMargin;
    }

    @SuppressWarnings("unused")
    public void setMargin(int margin) {


        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        // Reassigning the params is what requests a new layout. Changing the fields alone would
        // not move the view.
        setLayoutParams(params);

    }

    public void setMarginTop(int top) {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.topMargin = top;
        setLayoutParams(params);

    }

    public void setMarginBottom(int bottom) {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.bottomMargin = bottom;
        setLayoutParams(params);

    }


    public void setMarginLeft(int left) {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.leftMargin = left;
        setLayoutParams(params);

    }

    public void setMarginRight(int right) {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.rightMargin = right;
        setLayoutParams(params);

    }

    @SuppressWarnings("unused")
    public void setHeight(int height) {


        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // This takes pixels or the MATCH_PARENT and WRAP_CONTENT constants, like any layout params
        // height.
        params.height = height;
        setLayoutParams(params);
    }

    @SuppressWarnings("unused")
    public void setWidth(int width) {


        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.width = width;
        setLayoutParams(params);
    }

}
