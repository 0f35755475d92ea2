/*
 * Placeholder panel showing an icon, a title and a body, filled from XML attributes at
 * construction and changeable later through its setters. Both constructors go through the
 * overridable init, which inflates the layout, caches the three child views in protected fields
 * for subclasses, then applies the styled attributes.
 */
package com.solvotec.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import util.StyleableAttrs;

public class EmptyView extends RelativeLayout {

    protected TextView titleView;
    protected TextView bodyView;
    protected ImageView iconView;

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.widget_empty_view, this, true);

        titleView = (TextView) findViewById(R.id.title);
        bodyView = (TextView) findViewById(R.id.body);
        iconView = (ImageView) findViewById(R.id.icon);

        // Attribute indices follow the widget_empty_view styleable array as read here: 0 is the
        // icon, 1 the title, 2 the body.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.widget_empty_view);
        if (a != null) {
            titleView.setText(a.getText(1));
            bodyView.setText(a.getText(2));

            // A missing icon attribute yields -1, and the positive check then keeps the layout's
            // own image.
            int icon = a.getResourceId(0, -1);
            if (icon > 0) {
                iconView.setImageResource(icon);
            }

            // The TypedArray goes back to the shared pool here and must not be read afterwards.
            a.recycle();
        }
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBody(String body) {
        bodyView.setText(body);
    }
}
