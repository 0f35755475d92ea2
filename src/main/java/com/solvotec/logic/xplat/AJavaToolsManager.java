/*
 * Builds the AJavaTools platform services once, at construction, and keeps each one in a final
 * field for the life of the manager. They all come from a factory that gets the game environment,
 * the debug flag and a task that finishes the activity current at construction. Only the utility
 * and device-info services are read through this class. They supply the property map and the
 * rooted-device check used during plugin setup.
 */
package com.solvotec.logic.xplat;

import android.app.Activity;
import android.util.Log;

import com.nordanix.plugins.ajavatools.AJTBackup;
import com.nordanix.plugins.ajavatools.AJTDeviceInfo;
import com.nordanix.plugins.ajavatools.AJTGameInfo;
import com.nordanix.plugins.ajavatools.AJTInternet;
import com.nordanix.plugins.ajavatools.AJTUI;
import com.nordanix.plugins.ajavatools.AJTUtil;
import com.nordanix.plugins.ajavatools.AJavaToolsFactory;
import com.nordanix.plugins.ajavatools.IDebugUtil;
import com.nordanix.plugins.ajavatools.PlayerInfo;

import java.util.Map;

public class AJavaToolsManager {

    public  static String dataPath = "";


    public  static AJavaToolsFactory factory;


    GameActivityEnvironment platform;

    boolean debugEnabled;

    AJavaToolsFactory sdkFactory;



    private final AJTBackup backup;

    private final IDebugUtil debugUtil;

    private final AJTGameInfo gameInfo;

    private final AJTDeviceInfo deviceInfo;

    private final AJTInternet internet;

    private final AJTUI ui;

    private final AJTUtil util;

    private final PlayerInfo playerInfo;


    public AJavaToolsManager(GameActivityEnvironment platformEnvironment, boolean debugEnabled) {

        this.platform = platformEnvironment;
        this.debugEnabled = debugEnabled;

        // The platform field is assigned first because the finish task reads the current activity
        // from it here; if there is no current activity, the task captures null and its run does
        // nothing.
        if (this.sdkFactory == null) {
            this.sdkFactory = new AJavaToolsFactory(this.platform, debugEnabled, new FinishActivityTask(this.platform.getCurrentActivity()));
        }

        // Every service is created by the same factory, so all of them share its environment and
        // debug flag.
        this.backup = this.sdkFactory.createBackup();
        this.debugUtil = this.sdkFactory.createDebugUtil();
        this.gameInfo = this.sdkFactory.createGameInfo();
        this.deviceInfo = this.sdkFactory.createDeviceInfo();
        this.internet = this.sdkFactory.createInternet();
        this.ui = this.sdkFactory.createUI();
        this.util = this.sdkFactory.createUtil();
        this.playerInfo = this.sdkFactory.createPlayerInfo();

        Log.d("RJM","AJavaToolsManager() finished");
    }

    public Map<String, String> getProperties() {
        return util.getProperties();
    }

    public boolean isDeviceRooted() {
        return deviceInfo.isDeviceRooted();
    }

    /**
     * Runnable handed to the factory; it finishes the activity captured when it was built, not
     * whichever activity is current when it runs.
     */
    private static class FinishActivityTask implements Runnable {

        final Activity activity;


        public FinishActivityTask(Activity activity) {

            this.activity = activity;

        }


        @Override
        public void run() {

            if (this.activity != null) {

                this.activity.finish();

            }
        }
    }
}
