/*
 * Extends the shared enum adapter so that any enum shown in a settings spinner uses the settings
 * row layouts for both the closed view and the dropdown view.
 */
package com.solvotec.ui.widget.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.core.prefs.EnumAdapter;
import com.solvotec.ui.settings.R;

public class SettingsEnumAdapter<T extends Enum<T>> extends EnumAdapter<T> {
    public SettingsEnumAdapter(Context context, Class<T> enumeration) {
        super(context, enumeration);
    }


    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // Inflated without attaching; the container is passed only so its layout params apply to
        // the new view.
        return inflater.inflate(R.layout.settings_spinner_item, container, false);
    }
    @Override
    public View newDropDownView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(R.layout.settings_spinner_dropdown_item, container, false);
    }
}
