/*
 * Shows a header above three option rows and reports which row the user picks by its position.
 * After inflation, each row's clicks are routed to this view. A click finds the row's index, shows
 * the icon on that row only, and passes the index to the registered listener. The rows are looked
 * up in onFinishInflate, so setTitles, setIncludeFollowing and setSelection can only be used after
 * inflation has finished.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solvotec.ui.settings.R;
import com.solvotec.ui.widget.settings.SettingsWidget;

public class NotificationOptionsWidget extends LinearLayout implements View.OnClickListener {

    private SettingsHeaderView headerView;
    private OnOptionSelectedListener onOptionSelectedListener;
    private SettingsWidget[] options;

    public NotificationOptionsWidget(Context context) {
        super(context);
    }

    public NotificationOptionsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = (SettingsHeaderView) findViewById(R.id.header);
        // The order of this array sets the indices used by setSelection, setIncludeFollowing and
        // the listener: 0 is the off row, 1 the following row and 2 the everyone row.
        options = new SettingsWidget[] { (SettingsWidget) findViewById(R.id.option_off),
            (SettingsWidget) findViewById(R.id.option_following),
            (SettingsWidget) findViewById(R.id.option_everyone) };
        for (SettingsWidget option : options) {
            option.setOnClickListener(this);
        }
    }

    public void setTitles(String title, String subtitle) {
        headerView.setTitle(title);
        headerView.setSubtitle(subtitle);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < options.length; i++) {
            // Views are matched by identity, so a view that is not one of the three rows changes
            // nothing and fires no callback.
            if (options[i] == v) {
                setSelection(i);
                // The listener is optional; without one, a click still moves the icon to the
                // clicked row.
                if (onOptionSelectedListener != null) {
                    onOptionSelectedListener.onOptionSelected(i);
                }
                break;
            }
        }
    }

    public void setIncludeFollowing(boolean includeFollowing) {
        // Hiding the middle row with GONE does not renumber the others, so index 2 still means the
        // everyone row.
        options[1].setVisibility(includeFollowing ? View.VISIBLE : View.GONE);
    }

    /**
     * An index outside 0..2, such as -1, hides every icon and leaves no row marked.
     */
    public void setSelection(int selectedOption) {
        for (int i = 0; i < options.length; i++) {
            SettingsWidget option = options[i];
            if (i == selectedOption) {
                option.showIcon();
            } else {
                option.hideIcon();
            }
        }
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        onOptionSelectedListener = listener;
    }

    public interface OnOptionSelectedListener {

        void onOptionSelected(int option);
    }

}
