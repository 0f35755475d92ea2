// Stand-in for the Helpshift SDK's context holder (support SDK, not served at this API): the running application's context.
package com.helpshift.util;

import android.content.Context;

public class HelpshiftContext {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
