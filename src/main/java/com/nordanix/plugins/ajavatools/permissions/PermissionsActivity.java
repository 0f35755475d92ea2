/*
 * Hosts one runtime-permission request per launch. Callers register a starter and a callback under
 * an id, then start this activity with that id as the "id" extra. The activity runs the starter,
 * forwards the system result to the callback and finishes. Pending entries live in a static map
 * shared by all instances until an activity removes them.
 */
package com.nordanix.plugins.ajavatools.permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.common.Checks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PermissionsActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final Map<String, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
    private static final Logger log = LoggerFactory.getLogger(PermissionsActivity.class);
    private Callback callback;

    public static void register(String id, ActivityForResultStarter starter, Callback callback) {
        Checks.checkArgument(id != null, "id can't be null");
        Checks.checkArgument(starter != null, "starter can't be null");
        Checks.checkArgument(callback != null, "callback can't be null");

        // A non-empty map here means earlier entries were never taken by an activity. The new
        // entry is still added, replacing any entry with the same id.
        int size = pendingRequests.size();
        if (size > 0) {
            log.warn("{} callbacks possibly got stuck", size);
        }

        pendingRequests.put(id, new PendingRequest(starter, callback));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final String id = intent != null ? intent.getStringExtra("id") : null;

        // remove makes each entry usable once; a relaunch with the same intent finds nothing and
        // finishes at once.
        final PendingRequest req = id != null ? pendingRequests.remove(id) : null;
        if (req != null) {
            callback = req.callback;
            try {
                req.starter.start(this);
                // On success the activity stays open until the permission result arrives.
                return;
            } catch (Exception e) {
                callback.onError(e);
            }
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // callback is set only in onCreate, so a result delivered to an instance whose onCreate
        // found no entry is logged and dropped.
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            log.warn("Callback is null - ignoring");
        }
        finish();
    }

    public interface Callback {

        void onRequestPermissionsResult(int reqCode, String[] permissions, int[] results);

        void onError(Throwable e);
    }

    public interface ActivityForResultStarter {

        void start(Activity activity);
    }

    static class PendingRequest {

        public final ActivityForResultStarter starter;
        public final Callback callback;

        public PendingRequest(ActivityForResultStarter starter, Callback callback) {
            this.starter = starter;
            this.callback = callback;
        }
    }
}
