/*
 * Declares a start/stop lifecycle, each step given an Android Context, plus an enabled check;
 * NO_OP is a shared instance whose steps do nothing and which always reports disabled.
 */
package com.solvotec.logic.location;

import android.content.Context;

public interface LocationLifecycle {

    void onStart(Context ctx);

    boolean isEnabled();

    void onStop(Context ctx);

    LocationLifecycle NO_OP = new LocationLifecycle() {

        @Override
        public void onStart(Context ctx) {
            // Nothing
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void onStop(Context ctx) {
            // Nothing
        }
    };
}
