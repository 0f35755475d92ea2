/*
 * Shows the end-of-show screen with one close button, whose taps are forwarded to a listener
 * supplied through inject.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;

public class PlayAlongEndShowViewPanel extends RelativeLayout {

    public interface EventListener {
        public void onCloseButtonClicked();
    }

    private View closeButton;
    private EventListener eventListener;

    public PlayAlongEndShowViewPanel(Context context) {
        super(context);
        init();
    }

    public PlayAlongEndShowViewPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayAlongEndShowViewPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Must be called before the close button can be tapped, since the click handler calls the
     * listener directly.
     */
    public void inject(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Inflates scene_end_show into this panel and wires the close button once, at construction.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.scene_end_show, this);

        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onCloseButtonClicked();
            }
        });

    }
}
