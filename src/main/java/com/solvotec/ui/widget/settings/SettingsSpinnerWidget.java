/*
 * A settings row holding a Spinner, with thin pass-throughs for its adapter, selected position and
 * selection listener. The Spinner is found during the base constructor's setupView step, so it is
 * ready once construction finishes, and a position passed in indexes the items of the adapter set
 * here.
 */
package com.solvotec.ui.widget.settings;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.solvotec.ui.settings.R;

public class SettingsSpinnerWidget extends SettingsWidget {

    /**
     * Assigned in setupView while the superclass constructor runs; with no initializer it keeps
     * that value afterwards.
     */
    private Spinner spinner;

    public SettingsSpinnerWidget(Context context) {
        super(context);
    }

    public SettingsSpinnerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsSpinnerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void setupView() {
        super.setupView();

        spinner = (Spinner) findViewById(R.id.settings_spinner);
    }

    @Override @LayoutRes protected int getLayoutId() {
        return R.layout.widget_settings_spinner;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    /**
     * Applies the position first and attaches the listener second; setSelection and setListener
     * perform the same two steps one at a time.
     */
    public void setSelections(int setSelection, AdapterView.OnItemSelectedListener selectedListener) {
        spinner.setSelection(setSelection);
        spinner.setOnItemSelectedListener(selectedListener);
    }

    public void setSelection(int setSelection) {
        spinner.setSelection(setSelection);
    }

    public void setListener(AdapterView.OnItemSelectedListener selectedListener) {
        spinner.setOnItemSelectedListener(selectedListener);
    }
}
