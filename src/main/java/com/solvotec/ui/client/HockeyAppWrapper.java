/*
 * Registers HockeyApp crash reporting for an activity: crashes are uploaded without asking, and
 * each report carries a description built from the current activity and player through the email
 * report helper. All four collaborators arrive by injection, and the class is a singleton.
 */
package com.solvotec.ui.client;

import android.app.Activity;

import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.reports.EmailReportHelper;
import com.solvotec.service.model.player.PlayerManager;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

@Singleton
public class HockeyAppWrapper {

    private final String appId;
    private final EmailReportHelper emailReportHelper;
    private final LifecycleMonitor lifeCycleMonitor;
    private final PlayerManager playerManager;

    @Inject
    public HockeyAppWrapper(@Named("HockeyAppId") String appId, EmailReportHelper emailReportHelper, LifecycleMonitor lifeCycleMonitor, PlayerManager playerManager) {
        this.appId = appId;
        this.emailReportHelper = emailReportHelper;
        this.lifeCycleMonitor = lifeCycleMonitor;
        this.playerManager = playerManager;
    }

    public void checkForUpdates(Activity activity) {
    }

    public void checkForCrashes(Activity activity) {
        // The anonymous listener holds the injected helpers and reads them at report time, so the
        // description reflects the state when a crash is sent, not when checkForCrashes ran.
        CrashManager.register(activity, appId, new CrashManagerListener() {
            @Override
            public boolean shouldAutoUploadCrashes() {
                return true;
            }

            @Override
            public String getDescription() {
                String emailReport;
                try {
                    emailReport = emailReportHelper.buildReportBody(lifeCycleMonitor.getCurrentActivity(), playerManager.getPlayer());
                } catch (Exception e) {
                    emailReport = "[ Error creating description: " + e.getMessage() + "]";
                }
                return emailReport;
            }
        });
    }
}
