// Stand-in for the Glu ads SDK's helper activity (ad service, not served): starts a registered activity for a result and hands the result back.
package csdk.gluads.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class OnActivityResultHelperActivity extends Activity {

    public interface ActivityForResultStarter {
        void start(Activity activity);
    }

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onError(Throwable t);
    }

    private static final Map<String, ActivityForResultStarter> starters = new HashMap<>();
    private static final Map<String, Callback> callbacks = new HashMap<>();
    private String id;

    public static synchronized void register(String id, ActivityForResultStarter starter, Callback callback) {
        starters.put(id, starter);
        callbacks.put(id, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        ActivityForResultStarter starter;
        synchronized (OnActivityResultHelperActivity.class) {
            starter = starters.remove(id);
        }
        if (starter == null) {
            finish();
            return;
        }
        try {
            starter.start(this);
        } catch (RuntimeException e) {
            Callback callback = takeCallback();
            if (callback != null) callback.onError(e);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = takeCallback();
        if (callback != null) callback.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    private Callback takeCallback() {
        synchronized (OnActivityResultHelperActivity.class) {
            return callbacks.remove(id);
        }
    }
}
