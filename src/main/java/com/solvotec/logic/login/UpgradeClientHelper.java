/*
 * Holds the injected Android Context in a public field for other code to use.
 */
package com.solvotec.logic.login;

import android.content.Context;

import javax.inject.Inject;

public class UpgradeClientHelper {

    public Context context;

    @Inject
    public UpgradeClientHelper(Context context) {
        this.context = context;
    }

}
