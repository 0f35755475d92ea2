/*
 * Reports whether Google Play services can be used on this device, checked against the injected
 * context. Any status other than SUCCESS returns false and is only logged.
 */
package com.solvotec.google.gcm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GCMWrapper {

    private final Context context;
    private final Logger logger = LoggerFactory.getLogger(GCMWrapper.class);

    @Inject
    public GCMWrapper(Context context) {
        this.context = context;
    }

    public boolean isPlayServicesAvailable() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            // The log line only tells apart a failure the user could fix from one the device
            // cannot support; both cases return false.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                logger.info("User recoverable error. Ask to install play or something");
            } else {
                logger.info("This device does not have GCM support");
            }
            return false;
        } else {
            return true;
        }
    }
}
