/*
 * Reads device identifiers: the Android ID from secure settings, and the advertising ID with its
 * ad-tracking flag from AdvertisingIdClient, yielding null when that lookup fails.
 */
package csdk.glucentralservices;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AndroidUtils {

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAdvertisingID(Context context) {
        AdInfo adInfo = getAdInfo(context);
        return adInfo != null ? adInfo.id : null;
    }

    /**
     * Any Exception, and a NoClassDefFoundError when the ads identifier classes are absent at
     * runtime, ends in null. adTrackingEnabled is the inverse of the limit-ad-tracking setting.
     */
    public static AdInfo getAdInfo(final Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdInfo(adInfo.getId(), !adInfo.isLimitAdTrackingEnabled());
        }
        catch (Exception ignored) {
        }
        catch (NoClassDefFoundError ignored) {
        }

        return null;
    }

    public static class AdInfo {
        public final String id;
        public final boolean adTrackingEnabled;

        public AdInfo(String id, boolean adTrackingEnabled) {
            this.id = id;
            this.adTrackingEnabled = adTrackingEnabled;
        }
    }
}
