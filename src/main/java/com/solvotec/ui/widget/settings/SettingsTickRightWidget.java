/*
 * A settings row with a check mark image that callers show or hide to mark the row as the chosen
 * entry.
 */
package com.solvotec.ui.widget.settings;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvotec.ui.settings.R;

public class SettingsTickRightWidget extends SettingsWidget {

    private ImageView checkMark;

    public SettingsTickRightWidget(Context context) {
        super(context);
        // Looked up after super returns, because by then the base constructor has already inflated
        // this class's layout; all three constructors repeat this step.
        checkMark = (ImageView) findViewById(R.id.check_icon);
    }

    public SettingsTickRightWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkMark = (ImageView) findViewById(R.id.check_icon);
    }

    public SettingsTickRightWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkMark = (ImageView) findViewById(R.id.check_icon);
    }

    @Override
    @LayoutRes protected int getLayoutId() {
        return R.layout.widget_settings_tick_right;
    }

    public void showChosenWidget(){
        checkMark.setVisibility(VISIBLE);
    }

    public void hideChosenWidget(){
        // GONE removes the mark from layout, unlike INVISIBLE, so the row's other content may
        // reflow.
        checkMark.setVisibility(GONE);

    }

}
