/*
 * Keeps a Google Play services client connected to the fused location provider and forwards each
 * location fix to the injected LocationHelper. onCreate injects the helper, builds the client and
 * a balanced-power request, and checks Play services once. onStartCommand connects only when Play
 * services is available, the client is absent or not connected, and no connection is pending.
 * onConnected sends the last known location, then registers a listener for periodic updates.
 * Suspension or destruction removes the listener, disconnects and sets the client to null, so a
 * later start builds a fresh client. The pending flag is cleared only on suspension or connection
 * failure.
 */
package com.solvotec.google.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.solvotec.logic.location.LocationHelper;
import com.solvotec.ui.core.base.Injector;

import javax.inject.Inject;

/**
 *  Service tasked with gathering location data from google play services 
 */

public class LocationService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	protected static final String TAG = LocationService.class.getSimpleName();
		
	@Inject LocationHelper locationHelper;
	
	private GoogleApiClient googleApiClient;
	private LocationRequest locationRequest;
	private boolean playServicesAvailable;
	private boolean connectionPending;
	
    public class LocalBinder extends Binder {
    }

    private IBinder binder  = new LocalBinder();
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	((Injector)getApplication()).inject(this);
    	connectionPending = false;
    	buildGoogleApiClient();
    	// The interval 1000*60*15 is 900000 ms, one update every 15 minutes. The fastest interval
    	// 1000*60 is 60000 ms, so fixes from other requesters can arrive as often as once a
    	// minute.
    	locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).setInterval(1000*60*15).setFastestInterval(1000*60);
    	// The availability result is fixed for the life of the service; a later onStartCommand
    	// does not check it again.
    	playServicesAvailable = checkPlayServices();
    }
    
	private void buildGoogleApiClient() {
		googleApiClient = new GoogleApiClient.Builder(this)
					.addApi(LocationServices.API)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this) 
					.build();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// the client is dropped after a suspension, so it may be null here
		if (playServicesAvailable && (googleApiClient == null || !googleApiClient.isConnected()) && !connectionPending) {
			ensureGoogleApiClient();
			// Because && binds tighter than ||, this reads as not connected, or else neither
			// connecting nor pending.
			if (!googleApiClient.isConnected() || !googleApiClient.isConnecting() && !connectionPending) {
				connectionPending = true;
	            googleApiClient.connect();
	        }
		}
		// START_STICKY asks Android to recreate the service if it is killed, which then calls
		// onStartCommand again, possibly with a null intent.
		return START_STICKY;
	}

	private void ensureGoogleApiClient() {
		if (googleApiClient == null) {
			buildGoogleApiClient();
		}		
	}
	
	@Override
	public void onDestroy() {
	    if (googleApiClient != null  && googleApiClient.isConnected()) {
	    	stopLocationUpdates();
	    }
	    super.onDestroy();
	}

    /**
     * Checks whether Google Play services is available on the device.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
        	Log.d(TAG, "Google Play services is available.");
            return true;
        } 
        Log.e(TAG, "Google Play services NOT available.");
		return false;
    }
	
	@Override
	public void onConnected(Bundle bundle) {
		Log.d(TAG,"Connected to Google Play Services.");
		if (googleApiClient == null) {
			Log.e(TAG, "googleApiClient is null onConnected()");
		} else {
			try {
				// getLastLocation can return null when no fix is cached, and that null is passed
				// to the helper unchanged.
				Location loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
				locationHelper.updateLocation(loc);
				createLocationListener();
				LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
			} catch(SecurityException ex) {
				Log.e(TAG, "Location permissions have not been granted");
			}
		}
	}

	private LocationListener locationListener = null;

	/**
	 * The listener is created once and reused, so removeLocationUpdates receives the same instance
	 * that was registered.
	 */
	private void createLocationListener() {
		if (locationListener == null) {
			locationListener = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					Log.d(TAG, "onLocationChanged()");
					locationHelper.updateLocation(location);
				}
			};
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.d(TAG,"Disconnected from Google Play Services.");
        connectionPending = false;
        (new Handler()).post(new Runnable() {
            @Override
            public void run() {
                if (playServicesAvailable && googleApiClient != null) {
					stopLocationUpdates();
            	}
            }
        });
	}

	/**
	 * The caller must ensure googleApiClient is non-null. Setting it to null afterwards makes the
	 * next onStartCommand build a new client.
	 */
	private void stopLocationUpdates() {
		if (locationListener != null) {
			LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
			locationListener = null;
		}
		googleApiClient.disconnect();
		googleApiClient = null;
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.e(TAG, "Connection to Google Play Services failed.");
        // Clearing the flag lets the next onStartCommand try to connect again.
        connectionPending = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The binder has no methods, so clients that bind only keep the service alive and cannot
		// call into it.
		return binder;
	}

}
