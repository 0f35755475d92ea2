package com.nordanix.plugins.ajavatools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeepLinkLauncher extends Activity {

    /**
     * Static so the URI outlives this activity, which finishes at once. It is read and cleared by
     * consumeLaunchUriString.
     */
    private static String launchUri = null;
    private final Logger logger = LoggerFactory.getLogger("com.nordanix.plugins.ajavatools.DeepLinkLauncher");

    /**
     * returns Uri string of the Deep Link that launched this activity or null
     * if no deep link was used, return value is consumed (returned once)
     */
    public static String consumeLaunchUriString() {
        String lastLaunch = launchUri;
        launchUri = null;
        return lastLaunch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        Intent intent = getIntent();
        if (intent != null && TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            Uri data = intent.getData();
            logger.debug("Path: {}, PathSegments: {}, UriToString: {}", data.getPath(), data.getPathSegments(), data.toString());
            launchUri = data.toString();
            // Being task root means no app task was running, so the app's launch activity is
            // started to bring it up.
            if (isTaskRoot()) {//lauching with out application task existing currently
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                startActivity(launchIntent);
            }
        } else {
            if (intent == null)
                logger.debug("Intent is null");
            else
                logger.debug("Intent's action: '{}' doesn't match '{}'", intent.getAction(), Intent.ACTION_VIEW);
        }
    }

}
