package com.solvotec.logic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Follows the activities' lifecycle: which activity is on screen and whether any is started. The
 * application registers the one instance of the object graph.
 */
@Singleton
public class LifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private Activity currentActivity;
    private int startedActivities;
    private boolean launchedFromMemory;

    @Inject
    public LifecycleMonitor() {
    }

    /** The activity resumed last, until it pauses. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** True while an activity is resumed. */
    public boolean isInForeground() {
        return currentActivity != null;
    }

    /** True while an activity is started, visible or not yet stopped. */
    public boolean isAppInForeground() {
        return startedActivities > 0;
    }

    /** Whether the home feed was already refreshed since the process started. */
    public boolean isLaunchedFromMemory() {
        return launchedFromMemory;
    }

    public void setLaunchedFromMemory(boolean launchedFromMemory) {
        this.launchedFromMemory = launchedFromMemory;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
