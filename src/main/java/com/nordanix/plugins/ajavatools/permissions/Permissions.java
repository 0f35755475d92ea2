/*
 * Requests Android runtime permissions and reports the outcome through a Callback, one call per
 * permission. requestPermissions reports permissions that are already granted at once, then
 * chooses one of three paths: show an explanation alert, ask the system directly, or report the
 * rest as denied without asking. The system request runs inside PermissionsActivity. startRequest
 * registers a starter and a result callback under an id and launches that activity, and the result
 * comes back to onRequestPermissionsResult. Shared preferences record which permissions have been
 * asked for.
 */
package com.nordanix.plugins.ajavatools.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.nordanix.plugins.ajavatools.AJTUI;
import com.nordanix.plugins.ajavatools.AJavaToolsPlatformEnvironment;
import com.nordanix.plugins.ajavatools.AlertCallback;
import com.common.Checks;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Permissions {

    private final Logger log = LoggerFactory.getLogger(getClass());
    /**
     * Tags the system request so that onRequestPermissionsResult handles only results that
     * startRequest asked for.
     */
    private static final int REQUEST_CODE = 27562;
    private final Context context;
    private final AJavaToolsPlatformEnvironment platform;
    private final AJTUI ui;
    private final Callback callback;
    /**
     * Holds one boolean per permission name. An absent entry reads as true (never asked);
     * startRequest sets it to false.
     */
    private final SharedPreferences preferences;

    public Permissions(AJavaToolsPlatformEnvironment platform, Context context, AJTUI ui, Callback callback) {
        this.context = context;
        this.platform = platform;
        this.ui = ui;
        this.callback = callback;
        this.preferences = this.context.getSharedPreferences("glushared", Context.MODE_PRIVATE);
    }

    /**
     * Does not request directly; the request runs later, when PermissionsActivity calls the
     * starter and passes itself as the activity.
     */
    private void startRequest(final List<String> permissions) {
        final String[] permissionArray = permissions.toArray(new String[permissions.size()]);
        final PermissionsActivity.ActivityForResultStarter starter = new PermissionsActivity.ActivityForResultStarter() {

            @Override
            public void start(Activity activity) {
                try {
                    // Mark every permission as already asked for
                    SharedPreferences.Editor e = preferences.edit();
                    for (String p : permissionArray) {
                        e.putBoolean(p, false);
                    }
                    // apply writes asynchronously, so recording the asked-for marks does not delay
                    // the system request.
                    e.apply();
                    ActivityCompat.requestPermissions(activity, permissionArray, REQUEST_CODE);
                } catch (Exception ex) {
                    // The rethrown exception reaches PermissionsActivity.onCreate, which calls
                    // onError below, so every permission in the list is reported denied.
                    throw Checks.propagate(ex);
                }
            }
        };

        // The id depends only on this instance, so a second request from the same object before
        // the activity starts replaces the first pending entry.
        final String id = "Permissions" + hashCode();
        // noinspection Convert2Lambda
        PermissionsActivity.register(id, starter, new PermissionsActivity.Callback() {
            @Override
            public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] results) {
                Permissions.this.onRequestPermissionsResult(reqCode, permissions, results);
            }

            @Override
            public void onError(Throwable e) {
                notifyDenied(permissions);
            }
        });

        platform.getCurrentActivity().startActivity(new Intent(context, PermissionsActivity.class).putExtra("id", id));
    }

    /**
     * A null or empty message skips the alert. Otherwise whichever alert button is clicked starts
     * the request, so the explanation never cancels it.
     */
    private void requestWithRationale(final List<String> permissions, String title, String message) {
        if (TextUtils.isEmpty(message)) {
            startRequest(permissions);
        } else {
            // noinspection Convert2Lambda
            ui.showAlert(new AlertCallback() {
                @Override
                public void onAlertButtonClicked(int button) {
                    startRequest(permissions);
                }
            }, TextUtils.isEmpty(title) ? "" :title, message, context.getString(android.R.string.ok), "", "");
        }
    }

    private void notifyDenied(List<String> permissions) {
        for (String p : permissions) {
            callback.onPermissionRequestCompleted(p, false);
        }
    }

    public boolean hasPermission(String permission) {
        Checks.checkArgument(!TextUtils.isEmpty(permission), "permission can't be null or empty");
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Results with any other request code are ignored. There is one callback per entry in
     * grantResults, so an empty results array reports nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                for (int i = 0; i < grantResults.length; i++) {
                    callback.onPermissionRequestCompleted(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
                }
                break;
        }
    }

    /**
     * deniedTitle and rationaleTitle are used as alert messages, not titles; title is the alert
     * title in both cases.
     */
    public void requestPermissions(String[] permissions, String title, String deniedTitle, String rationaleTitle) {
        log.trace("requestPermissions({}, {}, {}, {})", permissions, title, deniedTitle, rationaleTitle);
        Checks.checkArgument(permissions != null, "permissions == null");
        Checks.checkArgument(permissions.length > 0, "At least one permission should be passed.");

        final List<String> toRequest = new ArrayList<>();

        for (final String permission : permissions) {
            final boolean hasPermission = hasPermission(permission);
            if (hasPermission) {
                // Permissions that are already granted are reported here, before any alert or
                // activity is shown.
                callback.onPermissionRequestCompleted(permission, true);
            } else {
                toRequest.add(permission);
            }
        }

        if (toRequest.size() == 0) {
            return;
        }

        // Should we show an explanation?
        boolean show = false;
        for (final String permission : toRequest) {
            // One permission that needs a rationale is enough to show rationaleTitle for the whole
            // batch.
            if (ActivityCompat.shouldShowRequestPermissionRationale(platform.getCurrentActivity(), permission)) {
                // An explanation is shown to the user before requesting.
                show = true;
                break;
            }
        }

        if (!show) {
            // Request only if at least one permission has not been asked for before
            for (final String permission : toRequest) {
                // Example: toRequest holds A and B and neither needs a rationale. A was asked
                // before (false) and B never was (default true), so both are requested with
                // deniedTitle as the message. If both read false, both are reported denied.
                if (preferences.getBoolean(permission, true)) {
                    show = true;
                    break;
                }
            }
            if (show) {
                requestWithRationale(toRequest, title, deniedTitle);
            } else {
                notifyDenied(toRequest);
            }
        } else {
            requestWithRationale(toRequest, title, rationaleTitle);
        }
    }

    /**
     * Called once per requested permission, either synchronously inside requestPermissions or
     * later from the activity result.
     */
    public interface Callback {

        void onPermissionRequestCompleted(String permission, boolean granted);
    }
}
