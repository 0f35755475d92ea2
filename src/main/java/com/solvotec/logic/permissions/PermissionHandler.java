/*
 * Asks the user for Android runtime permissions and hands each result to whoever asked.
 * ensureStoragePermission either runs the callback's onGranted at once when write-external-storage
 * access is already held, or stores the callback under a request code and starts the system
 * request. onRequestPermissionsResult later takes that callback out and reports granted or denied.
 * It also initializes the location helper when the request with code 1 is granted.
 */
package com.solvotec.logic.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.solvotec.logic.location.LocationHelper;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class PermissionHandler {

    /**
     * Request code for the storage request, and the pendingCallbacks key for its callback.
     */
    private final static int WRITE_EXTERNAL_STORAGE = 4;

    private final static Logger LOG = LoggerFactory.getLogger(PermissionHandler.class);

    private final Activity activity;
    private final LocationHelper locationHelper;
    private final PopupNotificationsLayer popupLayer;
    private final PopupNotificationsLayerHandler popupHandler;

    /**
     * Callbacks waiting for a result, keyed by request code. put replaces any existing entry, so a
     * second storage request made before the first result keeps only the newer callback.
     */
    protected final Map<Integer, PermissionCallback> pendingCallbacks;

    @Inject
    public PermissionHandler(Activity activity, LocationHelper locationHelper,
                             PopupNotificationsLayer popupLayer,
                             PopupNotificationsLayerHandler popupHandler) {
        this.activity = activity;
        this.locationHelper = locationHelper;
        this.popupLayer = popupLayer;
        this.popupHandler = popupHandler;
        this.pendingCallbacks = new ConcurrentHashMap<>();
    }

    public void ensureStoragePermission(PermissionCallback callback) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(callback);
        } else {
            callback.onGranted();
        }
    }

    protected void requestStoragePermission(PermissionCallback callback) {
        // The callback is stored before the system request starts, so it is already in the map
        // when the result arrives.
        pendingCallbacks.put(WRITE_EXTERNAL_STORAGE, callback);
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                WRITE_EXTERNAL_STORAGE);
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 is the fine location permission request
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.initialize(activity);
            }
        }
        try {
            // remove both fetches and clears the entry, so each stored callback fires at most
            // once; an empty grantResults array counts as denied.
            PermissionCallback callback = pendingCallbacks.remove(Integer.valueOf(requestCode));
            if (callback != null)
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
        } catch (Exception e) {
            // Exceptions from a callback are logged and swallowed, so they do not propagate out of
            // the result handling.
            LOG.error("Error processing permission callback", e);
        }
    }

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }
}
