/*
 * Contract for an object that takes an activity-result callback and supplies the ServiceConnection
 * used to bind a service.
 */
package com.solvotec.logic.singleplayer;

import android.content.Intent;
import android.content.ServiceConnection;

public interface ServiceActivityHandler {
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    ServiceConnection getServiceConnection();
}
