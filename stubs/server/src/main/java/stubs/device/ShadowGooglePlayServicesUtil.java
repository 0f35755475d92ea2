// Stand-in for the device's Google Play services (a device isn't rebuilt): under Robolectric no Play
// services package is installed, so the served library's check would answer "missing"; the device that
// the tests and the start command run stands for has them. robolectric.properties names this shadow.
package stubs.device;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.common.GooglePlayServicesUtil")
public class ShadowGooglePlayServicesUtil {

  /** ConnectionResult.SUCCESS: the services are there and up to date. */
  @Implementation
  protected static int isGooglePlayServicesAvailable(Context context) {
    return 0;
  }
}
