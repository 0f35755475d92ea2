/*
 * Shows the Gender values in a SettingsEnumAdapter, each labelled with the localized text of its
 * string resource. For example, FEMALE shows R.string.gender_female, resolved through the
 * adapter's context.
 */
package com.solvotec.ui.settings.profile;

import android.content.Context;

import com.solvotec.ui.settings.Gender;
import com.solvotec.ui.widget.settings.SettingsEnumAdapter;

public class GenderAdapter extends SettingsEnumAdapter<Gender> {
    public GenderAdapter(Context context) {
        super(context, Gender.class);
    }

    @Override
    protected String getName(Gender item) {
        return getContext().getString(item.getStringId());
    }
}
