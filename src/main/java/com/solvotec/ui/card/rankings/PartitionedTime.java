/*
 * Splits a millisecond duration into days, hours, minutes, seconds and milliseconds once, in the
 * constructor. getFormattedTime then joins these parts into a label that starts at the largest
 * nonzero unit, and the getters only read the array the constructor filled.
 */
package com.solvotec.ui.card.rankings;

/**
 * String getFormatted time from long ms.
 * */
public class PartitionedTime {

    /**
     * Divisors from the largest unit to the smallest; the first entry only bounds the day count,
     * because the remainder left after hours is taken modulo it.
     */
    final static private int[] UNITS = {Integer.MAX_VALUE, 24, 60, 60, 1000};

    final private int[] values = new int[UNITS.length];

    public PartitionedTime(long msToConvert) {
        // Negative durations are clamped to zero, so every part is 0 and getFormattedTime returns
        // null.
        msToConvert = Math.max(msToConvert, 0);

        // Walks from milliseconds upward, keeping each remainder and carrying the quotient:
        // 90061001 ms gives 1 ms, then 1 s, 1 m, 1 h and finally 1 day.
        for (int i = UNITS.length - 1; i >= 0; i--) {
            values[i] = (int) (msToConvert % UNITS[i]);
            msToConvert /= UNITS[i];
        }
    }

    public int getDays() {
        return values[0];
    }

    public int getHours() {
        return values[1];
    }

    public int getMinutes() {
        return values[2];
    }

    public int getSeconds() {
        return values[3];
    }

    public int getMilliSeconds() {
        return values[4];
    }

    public String getFormattedTime() {
        String formattedTime;
        // Lower units are printed even when they are zero, so 60000 ms gives "1m:0s:0ms", and a
        // duration of 0 gives null rather than a string.
        if (getDays() > 0) {
            formattedTime = String.format("%1$sd:%2$sh:%3$sm:%4$ss:%5$sms",
                    getDays(),
                    getHours(),
                    getMinutes(),
                    getSeconds(),
                    getMilliSeconds());
        } else if (getHours() > 0) {
            formattedTime = String.format("%1$sh:%2$sm:%3$ss:%4$sms",
                    getHours(),
                    getMinutes(),
                    getSeconds(),
                    getMilliSeconds());
        } else if (getMinutes() > 0) {
            formattedTime = String.format("%1$sm:%2$ss:%3$sms",
                    getMinutes(),
                    getSeconds(),
                    getMilliSeconds());
        } else if (getSeconds() > 0) {
            formattedTime = String.format("%1$ss:%2$sms",
                    getSeconds(),
                    getMilliSeconds());
        } else if (getMilliSeconds() > 0) {
            formattedTime = String.format("%1$sms",
                    getMilliSeconds());
        } else {
            formattedTime = null;
        }
        return formattedTime;
    }
}
