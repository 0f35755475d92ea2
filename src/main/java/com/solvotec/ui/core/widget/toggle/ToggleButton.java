package com.solvotec.ui.core.widget.toggle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The game's on/off toggle; MainActivityModule lists it among the views its graph injects.
 */
public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
