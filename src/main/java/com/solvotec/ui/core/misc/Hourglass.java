/*
 * A simple stopwatch whose start time is a static field shared by all callers. start records
 * wall-clock milliseconds, and stop logs the time elapsed and clears the field.
 */
package com.solvotec.ui.core.misc;

import android.util.Log;

public final class Hourglass {

    private static String TAG = "Hourglass";
    private static long startTime;

    public static void start() {
        startTime = System.currentTimeMillis();
    }

    public static void stop() {
        long stopTime = System.currentTimeMillis();
        long timeElapsed = stopTime - startTime;

        // A value of 0 means start was never called or stop already ran.
        if (startTime == 0) {
            Log.d(TAG, "You need to call start() before stop in Hourglass!");
            return;
        }

        Log.d(TAG, "Time Elapsed: " + timeElapsed);

        startTime = 0;
    }
}
