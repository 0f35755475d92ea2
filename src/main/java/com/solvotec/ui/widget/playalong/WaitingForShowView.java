/*
 * Inflates the waiting-for-show layout into this RelativeLayout and exposes one setter that writes
 * caller-formatted countdown text into it.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;

public class WaitingForShowView extends RelativeLayout {

    private GothamTextView countDownTextView;

    public WaitingForShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WaitingForShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaitingForShowView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs once from whichever constructor is used. The layout is attached to this view, so the
     * countdown text view is found among its children.
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view  = mInflater.inflate(R.layout.play_along_waiting_for_show, this);
        countDownTextView = ((GothamTextView) view.findViewById(R.id.waiting_for_show_show_starts_countdown));
    }

    /**
     * Shows the string exactly as given, with no formatting or timer here. Callers must call it
     * again each time the countdown should change.
     */
    public void setCountDownText(String countDownText) {
        countDownTextView.setText(countDownText);
    }

}
