package com.welmelio.sdk.location;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.welmelio.sdk.WelmelioAnalytics;

/**
 * Various helper functions.
 * @exclude
 */
public class WelmelioLocationUtils {

	static protected final String LOG_TAG = "WelmelioEngine";

	/**
	 * Checks if Google Play services is available.
	 * @return true if it is.
	 */
	static protected boolean hasPlayServices(Context context) {
		boolean ret = false;
		// Any result other than SUCCESS, such as missing, outdated or disabled, counts as
		// unavailable.
		if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
		{
			ret = true;
			if(WelmelioAnalytics.getDebugModeEnabled())
			{
			}
		} else {
			if(WelmelioAnalytics.getDebugModeEnabled())
			{
			}
		}
		return ret;
	}

	/**
	 * Checks whether the specified permission is granted.
	 * @param context
	 * @param permissionToTest
	 * @return true if it is.
	 */
	static protected boolean checkManifestPermission(Context context, String permissionToTest) {
		boolean permissionFound = false;

		// During an IPC call this checks the calling process. Otherwise it checks this app.
		if(context.checkCallingOrSelfPermission(permissionToTest) == PackageManager.PERMISSION_GRANTED) 
		{
			permissionFound = true;
			if(WelmelioAnalytics.getDebugModeEnabled())
			{
			}
		} else {
			if(WelmelioAnalytics.getDebugModeEnabled())
			{
			}
		}
		return permissionFound;
	}
}
