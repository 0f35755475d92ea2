/*
 * Sets up the platform plugins for a game activity and exposes itself as a static singleton for
 * code that needs the activity or the support wrapper.
 */
package com.solvotec.logic.xplat;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import javax.inject.Inject;

public class PluginManager {

    AJavaToolsManager javaToolsManager;
    HelpshiftSupport helpShiftSupport;

    GameActivityEnvironment environment;

    boolean debugMode = false;

    static PluginManager instance;
    Activity activity;

    @Inject
    public PluginManager() {
    }

    public void initialize(Activity activity, String gcmToken) {
        // The instance and activity must be set before the environment is created, because
        // AJavaToolsManager's constructor reads the current activity through getInstance().
        instance = this;
        this.activity = activity;

        if (!debugMode) {
            // Debug mode turns on when a flag file exists at the root of external storage; once it
            // is true, the check is skipped.
            File debugFlag = new File(Environment.getExternalStorageDirectory(), ".gludebug");
            debugMode = debugFlag.exists();
        }

        environment = new GameActivityEnvironment();
        javaToolsManager = new AJavaToolsManager(environment,debugMode);
        helpShiftSupport = new HelpshiftSupport(environment, javaToolsManager.getProperties(), debugMode, javaToolsManager.isDeviceRooted(), gcmToken);

        Log.d("RJM","PluginManager.initialize() finished");
    }

    public HelpshiftSupport getHelpshiftSupport()
    {
        return helpShiftSupport;
    }

    public Activity getActivity() {
        return activity;
    }


    public static PluginManager getInstance() {
        return instance;
    }

}
