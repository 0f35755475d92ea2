/*
 * Supplies Gender values to a settings spinner, labeling each entry with the localized string
 * resource that entry carries.
 */
package com.solvotec.ui.widget.settings;

import android.content.Context;

import com.solvotec.ui.core.settings.Gender;

public class GenderAdapter extends SettingsEnumAdapter<Gender> {
    public GenderAdapter(Context context) {
        super(context, Gender.class);
    }

    @Override
    protected String getName(Gender entry) {
        return getContext().getString(entry.getStringId());
    }

}
