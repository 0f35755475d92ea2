/*
 * Header with a title and an optional subtitle, inflated from widget_settings_header into this
 * LinearLayout. Values come either from XML attributes read in init or from setTitle and
 * setSubtitle, which look up their text views on each call rather than caching them.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.settings.R;

public class SettingsHeaderView extends LinearLayout {

    /**
     * Used when the header is created in code. The layout is inflated without attributes, so
     * setTitle and setSubtitle can find their views.
     */
    public SettingsHeaderView(Context context) {
        super(context);
        init(context, null);
    }

    public SettingsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.widget_settings_header, this, true);

        // The layout editor preview and the code constructor, which passes null, both skip
        // attribute reading and keep the layout's own text.
        if (!this.isInEditMode() && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.settings_title_widget);
            if (typedArray != null) {

                String title = typedArray.getString(R.styleable.settings_title_widget_settings_title);
                this.setTitle(title);

                // getString gives null when the attribute is absent, which hides the subtitle.
                String subtitle = typedArray.getString(R.styleable.settings_title_widget_settings_subtitle);
                this.setSubtitle(subtitle);

                typedArray.recycle();
            }
        }
    }

    public void setTitle(String title) {
        TextView v = (TextView) findViewById(R.id.settings_header_title);
        v.setText(title);
    }

    public void setSubtitle(String subtitle) {
        TextView v = (TextView) findViewById(R.id.settings_header_subtitle);
        v.setText(subtitle);
        // Only null hides the subtitle; an empty string leaves an empty but visible line.
        v.setVisibility(subtitle == null ? GONE : VISIBLE);
    }
}
