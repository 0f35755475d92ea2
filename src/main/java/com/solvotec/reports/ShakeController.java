/*
 * Turns a device shake into a feedback flow. While the detector is started, ShakeDetector calls
 * hearShake, which shows a confirmation dialog on the current activity. That dialog leads to a
 * list of report types that hands off either to the Helpshift plugin or to EmailReportHelper. Both
 * dialogs and their dismiss listeners share dialogShowing so repeated shakes do not stack dialogs.
 * setUser supplies the player used for the permission check and the email report.
 */
package com.solvotec.reports;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.SensorManager;
import android.util.Log;

import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.logic.settings.sharedprefs.ShakeAndReportPref;
import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.seismic.ShakeDetector;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.Player;

@Singleton
public class ShakeController implements ShakeDetector.Listener {
    private final LifecycleMonitor lifecycleMonitor;
    private final TranslationHandler translationHandler;
    private final EmailReportHelper emailReportHelper;
    private final BooleanPreference shakeAndReportPref;
    private final SensorManager sensorManager;
    /**
     * Created once with this as listener, so shake events arrive only between startDetector and
     * stopDetector.
     */
    private final ShakeDetector shakeDetector;

    /**
     * Set when a dialog is shown and cleared by its dismiss listener. hearShake ignores shakes
     * while it is true.
     */
    private boolean dialogShowing;
    /**
     * Null means logged out. canReport then passes only in debug builds, and the report shows a
     * placeholder id.
     */
    private Player user;

    private static final String logTag = ShakeController.class.getName();

    @Inject
    public ShakeController(final LifecycleMonitor lifecycleMonitor, final SensorManager sensorManager, final EmailReportHelper emailReportHelper, final TranslationHandler translationHandler, final @ShakeAndReportPref BooleanPreference shakeAndReportPref) {
        this.lifecycleMonitor = lifecycleMonitor;
        this.sensorManager = sensorManager;
        shakeDetector = new ShakeDetector(this);
        this.emailReportHelper = emailReportHelper;
        this.translationHandler = translationHandler;
        this.shakeAndReportPref = shakeAndReportPref;
    }

    public void setUser(final Player user) {
        this.user = user;
    }

    public void startDetector() {
        Log.d(logTag, "Starting shake detector");
        shakeDetector.start(sensorManager);
    }

    public void stopDetector() {
        Log.d(logTag, "Stopping shake detector");
        shakeDetector.stop();
    }

    @Override
    public void hearShake() {
        final Activity activity = lifecycleMonitor.getCurrentActivity();
        // A shake is dropped when a dialog is already up, when no activity is in front to host
        // one, or when the feature is off for this user.
        if (!dialogShowing && activity != null && isShakeReportEnabled()) {
            showReportDialog(activity);
        }
    }

    private CharSequence translate(final String key) {
        return translationHandler.translate(key);
    }

    /**
     * The cancel button has no listener, so it only dismisses the dialog, and the dismiss listener
     * clears the flag.
     */
    private void showReportDialog(final Activity activity) {
        dialogShowing = true;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(translate("[[shake-and-report.greeting]]"))
                .setMessage(translate("[[shake-and-report.description]]"))
                .setPositiveButton(translate("[[shake-and-report.send-feedback]]"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        showReportOptionsDialog(activity);
                    }
                })
                .setNegativeButton(translate("[[shake-and-report.cancel]]"), null)
                .create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                dialogShowing = false;
            }
        });

        dialog.show();
    }

    private void showReportOptionsDialog(final Activity activity) {
        dialogShowing = true;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(translate("[[shake-and-report.greeting]]"))
                .setItems(new CharSequence[]{
                        translate("[[shake-and-report.report-content]]"),
                        translate("[[shake-and-report.report-abuse]]"),
                        translate("[[shake-and-report.report-bug]]"),
                        translate("[[shake-and-report.cancel]]")}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // which is the item's index in the list: 0 reports content, 1 abuse, 2 a
                        // bug by email. 3, Cancel, has no case and only closes the dialog. The
                        // Helpshift entries do nothing when the plugin or its support object is
                        // absent.
                        switch (which) {
                            case 0:
                                if (PluginManager.getInstance() != null && PluginManager.getInstance().getHelpshiftSupport() != null) {
                                    PluginManager.getInstance().getHelpshiftSupport().reportContent(activity);
                                }
                                break;
                            case 1:
                                if (PluginManager.getInstance() != null && PluginManager.getInstance().getHelpshiftSupport() != null) {
                                    PluginManager.getInstance().getHelpshiftSupport().reportAbuse(activity);
                                }
                                break;
                            case 2:
                                // user is read at click time, so the current player is the one
                                // reported.
                                emailReportHelper.sendReport(activity, user);
                                break;
                        }
                    }
                })
                .create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                dialogShowing = false;
            }
        });

        dialog.show();
    }

    protected boolean isShakeReportEnabled() {
        // A stored true always enables the feature. Otherwise it is on only when the user may
        // report and no value has ever been stored. Example: a team member with no stored choice
        // gets it, but once false is stored, isSet is true and it stays off.
        return shakeAndReportPref.get() || (emailReportHelper.canReport(user) && !shakeAndReportPref.isSet());
    }
}
