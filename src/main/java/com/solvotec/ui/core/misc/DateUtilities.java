/*
 * Builds and formats dates with the device's default calendar and locale. getDate turns a
 * zero-based month and a day into a Date, and the getReadableDate overloads render it in the
 * locale's medium style.
 */
package com.solvotec.ui.core.misc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.inject.Inject;

public class DateUtilities {

    @Inject
    public DateUtilities() {

    }

    public String getReadableDate(Date date) {

        SimpleDateFormat dateFormat =
                (SimpleDateFormat) SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, Locale.getDefault());
        return dateFormat.format(date);
    }

    public String getReadableDate(int year, int month, int day) {

        return getReadableDate(getDate(year, month, day));
    }

    public Date getDate(int year, int month, int day) {

        Calendar calendar = GregorianCalendar.getInstance();
        // Only the date fields are set, so the result keeps the current time of day.
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    public Calendar getCalendarFromDate(Date date) {

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public String getSimpleStringFormat(int year, int month, int day) {

        // The month is zero-based as in Calendar, hence +1: month 0 and day 5 give "-01-05".
        // Locale.US keeps the digits ASCII.
        return year + "-"
            + String.format(Locale.US, "%02d", month + 1) + "-"
            + String.format(Locale.US, "%02d", day);
    }
}
