/*
 * Injects dependencies into a target through the context if it implements Injector, otherwise
 * through its application context if that does; if neither does, nothing happens.
 */
package com.solvotec.ui.core.translation.widget;

import android.content.Context;

import com.solvotec.ui.core.base.Injector;

class InjectHelper {

    static void inject(Context context, Object target) {
        if (context instanceof Injector) {
            ((Injector) context).inject(target);
        } else if (context.getApplicationContext() instanceof Injector) {
            ((Injector) context.getApplicationContext()).inject(target);
        }
    }
}
