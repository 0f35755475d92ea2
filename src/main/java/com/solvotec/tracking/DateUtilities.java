/*
 * Converts an epoch-millisecond timestamp into the whole days elapsed until now, dropping partial
 * days; a value of 0 counts as unset and yields 0.
 */
package com.solvotec.tracking;

import java.util.concurrent.TimeUnit;

public class DateUtilities {

    public static int daysSince(long value) {
        if (value == 0) {
            return 0;

        }
        long difference = System.currentTimeMillis() - value;
        return (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
    }
}
