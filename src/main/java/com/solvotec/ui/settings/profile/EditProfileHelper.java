/*
 * Turns a SettingsWidget into a birthday field and compares picked dates with the stored one.
 * setBirthday prepares a DatePickerDialog, shows it on each click of the widget, and sets the
 * current birthday or a placeholder as the widget's title. The caller's listener receives the
 * chosen date, which it can pass to didDateChange.
 */
package com.solvotec.ui.settings.profile;

import android.app.DatePickerDialog;
import android.view.View;

import com.solvotec.ui.core.misc.DateUtilities;
import com.solvotec.ui.widget.settings.SettingsWidget;

import java.util.Calendar;
import java.util.Date;

import o.wk;

public class EditProfileHelper {

    private final DateUtilities dateUtilities;

    @wk
    public EditProfileHelper(DateUtilities dateUtilities) {
        this.dateUtilities = dateUtilities;
    }

    public Date setBirthday(final SettingsWidget view, Date birthdayDate,
                            DatePickerDialog.OnDateSetListener listener) {
        final boolean bDayUnknown = birthdayDate == null;

        Calendar calendar = Calendar.getInstance();
        if (bDayUnknown) {
            // With no birthday, the picker opens on today's day and month, 25 years back.
            calendar.add(Calendar.YEAR, -25);
        } else {
            calendar.setTime(birthdayDate);
        }

        // Calendar and DatePickerDialog both count months from zero, so the month passes through
        // unchanged.
        final DatePickerDialog bdayDateNumeric = new DatePickerDialog(view.getContext(), listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bdayDateNumeric.show();
            }
        });

        view.hideErrorIfNeeded();
        view.hideSeeMoreArrow();
        String bDayText;
        if (bDayUnknown) {
            bDayText = "[[edit-profile-scene.change-birthday-empty-placeholder]]";
            view.setTitleColorAsHintText();
        } else {
            bDayText = dateUtilities.getReadableDate(birthdayDate);
        }

        view.setTitle(bDayText);

        // Returns the input unchanged; a newly picked date reaches the caller only through the
        // listener.
        return birthdayDate;
    }

    public boolean didDateChange(int year, int month, int day, Date birthdayDate) {
        // A missing stored birthday counts as changed for any picked date.
        if (birthdayDate == null) {
            return true;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthdayDate);

        // Example: a stored 15 March gives MONTH 2 here, so a pick of that year, 2 and 15 returns
        // false.
        return calendar.get(Calendar.YEAR) != year ||
                calendar.get(Calendar.MONTH) != month ||
                calendar.get(Calendar.DAY_OF_MONTH) != day;
    }
}
