/*
 * An icon-only tab whose drawable is fixed at construction. It offers the same activate and
 * deactivate calls as the labeled tabs, but shows its state only through the view's selected flag.
 */
package com.solvotec.ui.widget.navigator;

import android.content.Context;
import android.util.AttributeSet;

import com.solvotec.ui.R;
import com.solvotec.ui.core.imageview.TintableImageView;

public class NavigatorSolvoTecButton extends TintableImageView {

    public NavigatorSolvoTecButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.icon_bottom_solvotec);
    }

    public void setActivatedStatus() {
        setSelected(true);
    }

    public void setDeactivatedStatus() {
        setSelected(false);
    }
}
