/*
 * Turns numbers, dates and month numbers into display strings for one locale, and parses
 * abbreviated counts back into int values. Number methods build a fresh NumberFormat or
 * DecimalFormat on each call from the constructor's locale, then swap non-breaking spaces for
 * plain spaces. Date methods delegate to the three DateFormat objects given to the constructor.
 * Month-number methods go through monthToDate and then apply a stand-alone month-name pattern.
 */
package com.solvotec.ui.core.translation.format;

import android.util.Log;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatHelper {

    public interface FormatSupport {
        public FormatHelper getFormatHelper();
    }

    private final String TAG = FormatHelper.class.getSimpleName();
    private Locale locale;

    private DateFormat shortDatePattern = null;
    private DateFormat mediumDatePattern = null;
    private DateFormat longDatePattern = null;

    public FormatHelper(Locale locale,
                        DateFormat shortDatePattern,
                        DateFormat mediumDatePattern,
                        DateFormat longDatePattern) {
        this.locale = locale;
        this.shortDatePattern = shortDatePattern;
        this.mediumDatePattern = mediumDatePattern;
        this.longDatePattern = longDatePattern;
    }

    /**
     * Grouping follows the helper's locale, so 1234567 becomes 1,234,567 for an English locale.
     */
    public String toText(int number) {
        NumberFormat nf = NumberFormat.getInstance(locale);
        String text = nf.format(number);
        return this.replaceNonBreakingSpace(text);
    }

    /**
     * One example per range: 12345 gives 12.3K via #0.#, 250000 gives 250K by integer division,
     * 1234567 gives 1.23M via the two-decimal default, 12345678 gives 12.3M, and 123456789 gives
     * 123M.
     */
    public String toTextWithAbbreviation(int number) {
        String val;
        if (number >= 10000 && number <= 99999) {
            val = toText((double)number/1000,"#0.#") + "K";
        } else if (number >= 100000 && number <= 999999) {
            val = toText(number / 1000) + "K";
        } else if (number >= 1000000 && number <= 9999999) {
            val = toText((double)number / 1000000) + "M";
        } else if (number >= 10000000 && number <= 99999999) {
            val = toText((double)number / 1000000,"#0.#") + "M";
        } else if (number >= 100000000) {
            // Integer division truncates here, and both this branch and the fallback format with
            // the JVM default locale.
            val = NumberFormat.getInstance().format(number / 1000000) + "M";
        } else {
            // Everything below 10000, including zero and every negative value, is written in full
            // with no suffix.
            val = NumberFormat.getInstance().format(number);
        }
        return val;
    }

    public String toTextWithAbbreviation(long number) {
        // values that fit into an int are abbreviated by the int overload
        if (number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
            return toTextWithAbbreviation((int) number);
        } else {
            // Values outside the int range are logged and returned as bare digits, with no
            // grouping and no suffix.
            Log.w(TAG, "number of type long: " + number + " - could not be change to int before changing it to text");
            return String.valueOf(number);
        }
    }

    private String replaceNonBreakingSpace(String input) {
        return input.replace('\u00A0', ' ');
    }

    public String toText(double number) {
        return toText(number, "#0.##");
    }

    /**
     * The locale supplies symbols such as the decimal separator, and the pattern sets the layout;
     * with #0.##, 3.14159 gives 3.14 and 2.0 gives 2.
     */
    public String toText(double number, String pattern) {
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(locale);
        decimalFormat.applyPattern(pattern);
        String text = decimalFormat.format(number);
        return this.replaceNonBreakingSpace(text);
    }

    public String toShortDateText(Date date) {
        return shortDatePattern.format(date);
    }

    public String toMediumDateText(Date date) {
        return mediumDatePattern.format(date);
    }

    public String toLongDateText(Date date) {
        return longDatePattern.format(date);
    }

    /**
     * monthNo is 1-based and is shifted to Calendar's 0-based MONTH. Day 1 exists in every month,
     * so a current day such as the 31st cannot roll the date into the next month. Year and time of
     * day stay at the current values.
     */
    private Date monthToDate(int monthNo){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH,1);
        cal.set(Calendar.MONTH,monthNo - 1);
        return cal.getTime();
    }

    public String toLongMonthName(int monthNo){
       return toLongMonthName(monthToDate(monthNo));
    }

    public String toShortMonthName(int monthNo){
        return toShortMonthName(monthToDate(monthNo));
    }

    /**
     * LLLL is the stand-alone full month name in the helper's locale, and LLL below gives the
     * abbreviated form.
     */
    public String toLongMonthName(Date date){
        SimpleDateFormat nameFormat = new SimpleDateFormat("LLLL", locale);
        return nameFormat.format(date);
    }

    public String toShortMonthName(Date date){
        SimpleDateFormat nameFormat = new SimpleDateFormat("LLL", locale);
        return nameFormat.format(date);
    }

    /**
     * Commas and dots are stripped, and a K or M suffix becomes three or six appended zeros, so
     * 12K gives 12000 and 1,234 gives 1234. Any leftover non-digit text makes Integer.parseInt
     * throw NumberFormatException.
     */
    public static int toInt(String pointsText) {
        if (pointsText.contains(",")) {
            pointsText = pointsText.replace(",", "");
        }
        if (pointsText.contains(".")) {
            pointsText = pointsText.replace(".", "");
        }
        if (pointsText.contains("K")) {
            pointsText = pointsText.replace("K", "");
            pointsText += "000";
        }
        if (pointsText.contains("M")) {
            pointsText = pointsText.replace("M", "");
            pointsText += "000000";
        }
        return Integer.parseInt(pointsText);
    }
}
