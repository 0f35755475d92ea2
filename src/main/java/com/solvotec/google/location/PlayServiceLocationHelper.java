/*
 * Starts and stops LocationService through intents and receives its location fixes. Each fix is
 * kept as the latest and republished to PublishSubject subscribers. start launches the service
 * only when coarse location permission is granted. The started flag records whether start
 * succeeded.
 */
package com.solvotec.google.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.solvotec.logic.location.LocationHelper;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

/**
 * Location helper that gets location updates from google play services.
 */

public class PlayServiceLocationHelper implements LocationHelper {

	private static final String TAG = PlayServiceLocationHelper.class.getName();
	
    private Location lastLocation;
    
    /**
     * A PublishSubject delivers a fix only to subscribers present when onNext runs, so a late
     * subscriber misses earlier locations.
     */
    private PublishSubject<Location> locationSubject = PublishSubject.create();
    /**
     * Set only when permission allowed the start, and cleared by stop whether or not the service
     * was running.
     */
    boolean started;

    @Inject
    public PlayServiceLocationHelper() {
    	
    }
    
    @Override
    public void start(Context context) {
    	Log.d(TAG, "Initializing location service");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        	Log.d(TAG, "Starting location service");
       		context.startService(new Intent(context, LocationService.class));
        	started = true;
        } else {
			Log.w(TAG, "App does not have location permission. Location service will not be started");
        }
    }

    @Override
    public void updateLocation(Location location){
        this.lastLocation = location;
        // The latest value is stored before subscribers are notified, so a subscriber that reads
        // lastLocation sees the same fix.
        locationSubject.onNext(location);
    }

    @Override
    public void stop(Context context) {
    	Log.d(TAG, "Stopping location service");
        // Stopping the service triggers its onDestroy, which removes updates only if the client is
        // still connected.
        context.stopService(new Intent(context, LocationService.class));
        started = false;
    }
    
    @Override
    public boolean isStarted() {
    	return started;
    }
}
