/*
 * Empty-state panel variant that adds a button with a left icon, a right icon and a label, all
 * tinted with one color. It overrides init, which the superclass constructor calls, so only the
 * button layout is inflated; the base attributes are read as in EmptyView, then the button
 * attributes with defaults. Its setters and click listener look up the button on each call and act
 * on it rather than on the panel.
 */
package com.solvotec.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.buttons.DoubleIconLabelButton;

import util.StyleableAttrs;

public class EmptyViewWithButton extends EmptyView {

    public EmptyViewWithButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmptyViewWithButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Changes only the left icon and its color; the right icon keeps whatever color it had.
     */
    public void setLeftIcon(int iconId, int color) {
        DoubleIconLabelButton button = (DoubleIconLabelButton) findViewById(R.id.button);
        button.setLeftIcon(iconId, color);
    }

    public void setButtonLabel(String label, int color) {
        DoubleIconLabelButton button = (DoubleIconLabelButton) findViewById(R.id.button);
        button.setLabel(label, color);
    }

    /**
     * Clicks are routed to the button only, so taps elsewhere on the panel do not reach this
     * listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        DoubleIconLabelButton button = (DoubleIconLabelButton) findViewById(R.id.button);
        button.setOnClickListener(listener);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.widget_empty_view_with_button, this, true);

        titleView = (TextView) findViewById(R.id.title);
        bodyView = (TextView) findViewById(R.id.body);
        iconView = (ImageView) findViewById(R.id.icon);

        {
            // Same parsing as the superclass init, repeated because this override replaces that
            // method entirely.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.widget_empty_view); // default from superclass
            if (a != null) {
                titleView.setText(a.getText(1));
                bodyView.setText(a.getText(2));

                int icon = a.getResourceId(0, -1);
                if (icon > 0) {
                    iconView.setImageResource(icon);
                }

                a.recycle();
            }
        }

        {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.widget_empty_view_with_button);
            if (a != null) {
                // Indices in the button styleable array as read here: 0 is the color, defaulting
                // to dark gray, 1 the label, 2 the left icon, 3 the right icon.
                int color = a.getColor(0,
                        context.getResources().getColor(R.color.dark_gray));

                int leftIconDrawable = a.getResourceId(2,
                        R.drawable.icon_expand);

                int rightIconDrawable = a.getResourceId(3,
                        R.drawable.icon_more);

                String buttonLabel = a.getString(1);
                // Without a label attribute the button shows this literal placeholder text rather
                // than staying blank.
                if (buttonLabel == null) {
                    buttonLabel = "<Error>";
                }

                // The one color from the attributes tints both icons and the label together.
                DoubleIconLabelButton button = (DoubleIconLabelButton) findViewById(R.id.button);
                button.setLeftIcon(leftIconDrawable, color);
                button.setRightIcon(rightIconDrawable, color);
                button.setLabel(buttonLabel, color);

                a.recycle();
            }
        }
    }
}
