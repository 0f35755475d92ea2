package com.solvotec.ui.tooltip;

import android.app.Activity;

/**
 * The activity's tooltip. Nothing asks it to show anything yet, so it holds only its activity.
 */
public class ShowcaseToolTip implements ToolTip {

    private final Activity activity;

    public ShowcaseToolTip(Activity activity) {
        this.activity = activity;
    }
}
