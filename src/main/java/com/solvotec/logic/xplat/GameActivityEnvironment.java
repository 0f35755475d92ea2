/*
 * Gives the AJavaTools library the current activity, read from the PluginManager singleton.
 * Callers that need a live activity use the throwing variant or call(), which fail with
 * IllegalStateException when none is set.
 */
package com.solvotec.logic.xplat;

import android.app.Activity;

import com.nordanix.plugins.ajavatools.AJavaToolsPlatformEnvironment;

import java.util.concurrent.Callable;

public class GameActivityEnvironment implements AJavaToolsPlatformEnvironment, Callable {




    @Override
    public Object call() throws Exception
    {
        return getCurrentActivityOrThrow();
    }
    public Activity getCurrentActivityOrThrow() {
        Activity currentActivity = this.getCurrentActivity();

        if (currentActivity == null) {
            throw new IllegalStateException("Cocos2d activity is dead");
        } else {
            return currentActivity;
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return PluginManager.getInstance().getActivity();
    }

}
