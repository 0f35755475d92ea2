/*
 * Sets up a settings row that displays a birth date and opens a date picker, and tells whether a
 * picked date differs from the stored one. setBirthday hands picker results to the caller's
 * listener, which can pass them to didDateChange.
 */
package com.solvotec.ui.settings;

import android.app.DatePickerDialog;
import android.view.View;

import com.solvotec.ui.core.misc.DateUtilities;
import com.solvotec.ui.widget.settings.SettingsWidget;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class EditProfileHelper
{

    private final DateUtilities dateUtilities;

    @Inject
    public EditProfileHelper(final DateUtilities dateUtilities) {
        this.dateUtilities = dateUtilities;
    }

    /**
     * Returns loadedDate unchanged. For null, the picker opens on today's day and month 25 years
     * back, and the row shows a placeholder title in hint colour.
     */
    public Date setBirthday(final SettingsWidget settingsWidget, final Date loadedDate, final DatePickerDialog.OnDateSetListener listener) {
        final Calendar c = Calendar.getInstance();
        Date dateOfBirth = loadedDate;
        if (dateOfBirth != null) {
            c.setTime(dateOfBirth);
        } else {
            c.add(Calendar.YEAR, -25);
        }
        // The dialog is built once, and every click on the row shows this same instance again.
        final DatePickerDialog dateDialog = new DatePickerDialog(settingsWidget.getContext(), listener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DATE));
        settingsWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dateDialog.show();
            }
        });
        settingsWidget.hideErrorIfNeeded();
        settingsWidget.hideSeeMoreArrow();
        String title;
        if (dateOfBirth == null) {
            title = "[[edit-profile-scene.change-birthday-empty-placeholder]]";
            settingsWidget.setTitleColorAsHintText();
        } else {
            title = dateUtilities.getReadableDate(dateOfBirth);
        }

        settingsWidget.setTitle(title);
        return dateOfBirth;

    }

    /**
     * Month is zero-based, as in Calendar.MONTH and DatePickerDialog, so a stored 15 March
     * compared with (year, 2, 15) gives false. A null stored date always counts as changed.
     */
    public boolean didDateChange(int year, int month, int day, Date mDateOfBirth) {

        if (mDateOfBirth == null) {
            return true;
        }

        boolean didDateChange = true;
        Calendar c = Calendar.getInstance();
        c.setTime(mDateOfBirth);
        if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month && c.get(Calendar.DAY_OF_MONTH) == day) {
            didDateChange = false;
        }
        return didDateChange;
    }
}
