/*
 * Compound view that inflates a layout holding a title text and an energy text into itself, then
 * styles them from XML attributes. Text size, colour and typeface go to both text views alike,
 * while only the title gets text, a left icon and a max width. setUpAndShowEnergyView fills in and
 * reveals the energy number, setEnergy updates it, and hideEnergyView removes it from layout. init
 * assigns both text view fields, so the public methods rely on it having run.
 */
package com.solvotec.ui.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.typeface.GothamTextView;

/**
 * Container with title text view and energy text view.
 */
public class SolvoTecButtonWithCharge extends LinearLayout {

    private GothamTextView titleTextView;
    private GothamTextView energyTextView;

    public SolvoTecButtonWithCharge(Context context) {
        super(context);
        init(context, null);
    }

    public SolvoTecButtonWithCharge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SolvoTecButtonWithCharge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Initializes from attributes.
     *
     * @param attrs a style attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the children become this LinearLayout's own, which the
        // findViewById lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.widget_solvotec_charge_button, this, true);
        this.titleTextView = (GothamTextView) findViewById(R.id.title_text);
        this.energyTextView = (GothamTextView) findViewById(R.id.energy_text);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SolvoTecButtonWithCharge);
            if (typedArray != null) {
                refreshTextSize(context, typedArray);
                String title = typedArray.getString(R.styleable.SolvoTecButtonWithCharge_charge_title);
                titleTextView.setText(title);
                // Falls back to the white colour resource when the attribute is absent; the energy
                // text shares this colour.
                int titleTextColor = typedArray.getColor(R.styleable.SolvoTecButtonWithCharge_charge_title_color,
                        getResources().getColor(R.color.white));
                titleTextView.setTextColor(titleTextColor);
                energyTextView.setTextColor(titleTextColor);
                Drawable titleIcon = typedArray.getDrawable(R.styleable.SolvoTecButtonWithCharge_charge_title_icon);
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null);
                // Yields 0 when unset, so a max width is applied only for a positive size.
                int maxWidth = typedArray.getDimensionPixelSize(R.styleable.SolvoTecButtonWithCharge_charge_text_max_width, 0);
                if (maxWidth > 0) {
                    titleTextView.setMaxWidth(maxWidth);
                }
                // An unset attribute falls back to 3; the same type goes to both views.
                int gothamType = typedArray.getInt(R.styleable.SolvoTecButtonWithCharge_charge_gotham_typeface_type, 3);
                titleTextView.selectTypeFace(gothamType);
                energyTextView.selectTypeFace(gothamType);

                // Every read from the array happens above, since it must not be used once
                // recycled.
                typedArray.recycle();
            }
        }
    }

    private void refreshTextSize(Context context, TypedArray typedArray) {
        if (context != null && typedArray != null) {
            // The integer attribute is widened to float and setTextSize treats it as sp, e.g. 14
            // gives 14sp; an integer resource is the default.
            float textSize = typedArray.getInt(R.styleable.SolvoTecButtonWithCharge_charge_text_size,
                    context.getResources().getInteger(R.integer.solvotec_charge_default_text_size));
            titleTextView.setTextSize(textSize);
            energyTextView.setTextSize(textSize);
        }
    }

    /**
     * Sets title text.
     *
     * @param titleText a title text.
     */
    public void setTitleText(String titleText) {
        if (titleTextView != null) {
            titleTextView.setText(titleText);
        }
    }

    /**
     * Sets up energy text view and show.
     *
     * @param energy a energy value.
     */
    public void setUpAndShowEnergyView(int energy) {
        // The int is boxed and formatted as plain decimal text, e.g. 42 gives "42".
        String energyText = String.format("%s", energy);
        energyTextView.setText(energyText);
        energyTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Hide energy text view.
     */
    public void hideEnergyView() {
        // GONE also frees the view's space in the row, unlike INVISIBLE.
        energyTextView.setVisibility(View.GONE);
    }

    /**
     * Change energy value.
     *
     * @param energy a new energy value.
     */
    public void setEnergy(int energy) {
        // Visibility is left as it is, so a new value set while hidden stays hidden until
        // setUpAndShowEnergyView runs.
        String energyText = String.format("%s", energy);
        energyTextView.setText(energyText);
    }

    /**
     * Only delegates, so children are placed exactly as LinearLayout would place them.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
