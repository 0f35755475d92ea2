/*
 * Returns the module objects an implementation provides for a given activity.
 */
package com.solvotec.ui;

import android.app.Activity;

public interface ModuleBroker {

    Object[] getActivityModule(Activity activity);

}
