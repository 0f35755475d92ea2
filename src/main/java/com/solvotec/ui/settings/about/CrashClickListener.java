/*
 * Counts rapid clicks on a view and throws a runtime exception once ten arrive, showing a
 * countdown toast on the way.
 */
package com.solvotec.ui.settings.about;

import android.view.View;
import android.widget.Toast;

public class CrashClickListener implements View.OnClickListener {
    private static final int CRASH_TIME_DELAY_MS = 700;

    private static final int CRASH_TOAST_CLICK_COUNT = 3;

    private static final int CRASH_CLICK_COUNT = 10;

    private long lastClick = 0;

    private int clickCount = 0;

    private Toast toast;

    @Override
    public void onClick(View view) {
        long currentTimeMs = System.currentTimeMillis();
        long timeSinceLastClick = currentTimeMs - lastClick;
        lastClick = currentTimeMs;

        // A gap over 700 ms restarts the count. Clicks at 0, 500 and 900 ms reach three, while a
        // fourth at 1700 ms starts over at one.
        if (timeSinceLastClick > CRASH_TIME_DELAY_MS) {
            clickCount = 0;
        }

        clickCount++;
        if (clickCount == CRASH_CLICK_COUNT) {
            throw new RuntimeException("Crashed on demand");
        } else if (clickCount >= CRASH_TOAST_CLICK_COUNT) {
            int timesLeftToCrash = CRASH_CLICK_COUNT - clickCount;
            // Cancelling the previous toast keeps countdowns from stacking. The third click reads
            // 7, and the tenth throws.
            if (toast != null) {
                toast.cancel();
            }

            toast = Toast
                    .makeText(view.getContext(), "Click " + timesLeftToCrash + " more times to crash!", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
