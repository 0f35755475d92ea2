/*
 * Holds two stateless checks used for player profiles. One tells whether a string contains
 * emoji-like characters; the other tells whether a birth date gives an age of at least 13 as of
 * today. Neither method keeps state between calls.
 */
package com.solvotec.logic;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

public class PlayerProfileUtilities
{
    @Inject
    public PlayerProfileUtilities()
    {
    }

    /**
     * Returns whether the string contains an emoji or pictographic symbol.
     */
    public boolean containsEmoji(String string)
    {
        // A null string throws here, and an empty string skips the loop and returns false.
        int len = string.length();

        for (int i = 0; i < len; i++)
        {
            // Each char is handled one of three ways: a high surrogate with a following char is
            // combined into a code point, and any other char is matched against fixed single-char
            // ranges and values.
            char hs = string.charAt(i);
            // Worked example: 0xD83D followed by 0xDE00 gives (0x3D * 0x400) + 0x200 + 0x10000 =
            // 0x1F600, which falls inside 0x1D000..0x1F77F and returns true. A high surrogate at
            // the last index has no partner, so it goes on to the single-char checks.
            if (0xd800 <= hs && hs <= 0xdbff && i + 1 < len)
            {
                char ls = string.charAt(i + 1);
                int uc = ((hs - 0xd800) * 0x400) + (ls - 0xdc00) + 0x10000;
                if (0x1d000 <= uc && uc <= 0x1f77f)
                {
                    return true;
                }
            }
            else if (Character.isHighSurrogate(hs) && i + 1 < len)
            {
                char ls = string.charAt(i + 1);
                if (ls == 0x20e3)
                {
                    return true;
                }
            }
            else
            {
                // non surrogate
                if (0x2100 <= hs && hs <= 0x27ff)
                {
                    // Single chars in 0x2100..0x27FF match. For example, 0x2764 returns true here.
                    return true;
                }
                else if (0x2b05 <= hs && hs <= 0x2b07)
                {
                    return true;
                }
                else if (0x2934 <= hs && hs <= 0x2935)
                {
                    return true;
                }
                else if (0x3297 <= hs && hs <= 0x3299)
                {
                    return true;
                }
                else if ((hs == 0xa9) ||
                         (hs == 0xae) ||
                         (hs == 0x303d) ||
                         (hs == 0x3030) ||
                         (hs == 0x2b55) ||
                         (hs == 0x2b1c) ||
                         (hs == 0x2b1b) ||
                         (hs == 0x2b50))
                {
                    // These are single values matched exactly; 0xA9 and 0xAE are the only ones
                    // below 0x2100.
                    return true;
                }
            }
        }
        // Reached only when no char matched, and also for an empty string.
        return false;
    }

    /**
     * month is compared with Calendar.MONTH, which counts January as 0, so callers must pass a
     * zero-based month. dayOfMonth counts from 1.
     */
    public boolean isOldEnough(int year, int month, int dayOfMonth)
    {
        int thisDayOfMonth; // current day of month
        int thisMonth; // current month
        int thisYear; // current year
        int age;

        // get today's date
        GregorianCalendar gc = new GregorianCalendar();
        // new GregorianCalendar() reads the current date in the device's default time zone and
        // locale.
        thisDayOfMonth = gc.get(Calendar.DAY_OF_MONTH);
        thisMonth = gc.get(Calendar.MONTH);
        thisYear = gc.get(Calendar.YEAR);

        // we'll start by getting the diff between years
        age = thisYear - year;

        // now subtract another year if we haven't reached their birthday yet
        if (thisMonth < month)
        {
            // Worked example: someone born in month 5, day 20 of year Y is checked in year Y+13 on
            // month 5, day 10. Age starts at 13, and the same month with an earlier day drops it
            // to 12, so the result is false. From day 20 on, it stays 13 and the result is true.
            age--;
        }
        else if (thisMonth == month && thisDayOfMonth < dayOfMonth)
        {
            age--;
        }

        // The threshold is inclusive, so the exact 13th birthday already passes.
        return age >= 13;
    }

}
