/*
 * A settings row with a ToggleButton and a loading indicator that takes the toggle's place while a
 * change is pending. Both views are found in setupView during the base constructor.
 */
package com.solvotec.ui.widget.settings;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.solvotec.ui.settings.R;

public class SettingsToggleWidget extends SettingsWidget {
    private ToggleButton toggleButton;
    private View loadingIndicator;

    public SettingsToggleWidget(Context context) {
        super(context);
    }

    public SettingsToggleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsToggleWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void setupView() {
        super.setupView();

        toggleButton = (ToggleButton) findViewById(R.id.toggle_button);
        loadingIndicator = findViewById(R.id.loading);
    }

    @Override @LayoutRes protected int getLayoutId() {
        return R.layout.widget_settings_toggle;
    }

    public void setOnToggleChanged(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        toggleButton.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setLoading(boolean isLoading) {
        loadingIndicator.setVisibility(isLoading ? VISIBLE : GONE);
        // The toggle becomes INVISIBLE rather than GONE, so it keeps its space and the row does
        // not shift while the indicator shows.
        toggleButton.setVisibility(isLoading ? INVISIBLE : VISIBLE);
    }

    public void setChecked(boolean checked) {
        // When the state actually changes, CompoundButton notifies the listener from
        // setOnToggleChanged, so programmatic updates reach that listener too.
        toggleButton.setChecked(checked);
    }
}
