/*
 * Gathers device and application facts for analytics. buildDefault assembles a map of app version,
 * locale, carrier, OS, device, SDK version and CPU ABI values and then drops null entries.
 * Separate helpers fetch the Android ID and the advertising ID. Each lookup that can fail either
 * logs or swallows the error and returns null or leaves its key out, rather than throwing.
 */
package com.nordanix.plugins.gluanalytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

import com.nordanix.plugins.gluanalytics.util.CollectionUtil;
import csdk.glucentralservices.util.Common;
import com.nordanix.plugins.gluanalytics.util.log.YLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnalyticsData {

    private static final YLogger sLog = YLogger.create(AnalyticsData.class);

    /**
     * Keys of the map returned by buildDefault.
     */
    public static final String S_APPLICATION_VERSION = "applicationVersion";
    public static final String S_APPLICATION_VERSION_CODE = "applicationVersionCode";
    public static final String S_LOCALE_COUNTRY_CODE = "localeCountryCode";
    public static final String S_LOCALE_LANGUAGE_CODE = "localeLanguageCode";
    public static final String S_CARRIER_NAME = "carrierName";
    public static final String S_OS_VERSION = "osVersion";
    public static final String S_DEVICE_MODEL = "deviceModel";
    public static final String S_DEVICE_MANUFACTURER = "deviceManufacturer";
    public static final String S_DEVICE_NAME = "deviceName";
    public static final String S_LONG_SDK_VERSION = "longSdkVersion";
    public static final String S_SDK_VERSION = "sdkVersion";
    public static final String S_USER_ID = "userIdentifier";
    public static final String S_CPU_CORE_COUNT = "cpuCoreCount";
    public static final String S_DEVICE_TIER = "deviceTier";
    public static final String S_DEVICE_TIER_FALLBACK = "deviceTierFallback";
    public static final String S_GPU_VENDOR = "gpuDeviceVendor";
    public static final String S_GPU_RENDERER = "gpuDeviceName";
    public static final String S_SUPPORTED_ABIS = "supportedABIs";

    private AnalyticsData() {
        // nop
    }

    public static Map<String, Object> buildDefault(final Context context) {
        final Map<String, Object> out = CollectionUtil.createMap();

        // If the package lookup fails, both version keys are left out and the rest of the map is
        // still built.
        try {
            final PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            out.put(S_APPLICATION_VERSION, packageInfo.versionName);
            out.put(S_APPLICATION_VERSION_CODE, Common.packageVersionCode(context));
        } catch (final PackageManager.NameNotFoundException e) {
            sLog.e("BUILD_ANALYTICS_DATA.ERROR", "m", "no package version", "e", e);
        }

        out.put(S_LOCALE_COUNTRY_CODE, Locale.getDefault().getCountry());
        out.put(S_LOCALE_LANGUAGE_CODE, Locale.getDefault().getLanguage());

        // getSystemService can return null, in which case the carrier key is left out.
        final TelephonyManager telephonyManager =
                (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            out.put(S_CARRIER_NAME, telephonyManager.getNetworkOperatorName());
        }
        out.put(S_OS_VERSION, Build.VERSION.RELEASE);
        out.put(S_DEVICE_MODEL, Build.MODEL);
        out.put(S_DEVICE_MANUFACTURER, Build.MANUFACTURER);
        out.put(S_DEVICE_NAME, Build.PRODUCT);

        out.put(S_LONG_SDK_VERSION, "3.12.0-8a7a6e8");
        // Keeps the leading run of digits and dots and stops at the hyphen, so sdkVersion holds
        // only the numeric part while longSdkVersion keeps the full string.
        final Matcher m = Pattern.compile("^[\\d\\.]+").matcher("3.12.0-8a7a6e8");
        if (m.find()) {
            out.put(S_SDK_VERSION, m.group());
        }

        // CPU ABIs
        out.put(S_SUPPORTED_ABIS, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? abis21() : abis4());

        // Only null values are removed; empty strings, such as an empty operator name, stay in the
        // map.
        return cleanEmpty(out);
    }

    /**
     * Returns null, after logging, when reading the secure setting throws.
     */
    public static String getAndroidId(final Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (final Exception e) {
            sLog.e("BUILD_ANALYTICS_DATA.ERROR", "m", "no Android ID", "e", e);
        }
        return null;
    }

    public static class AdvertisingIdInfo {

        public final String advertisingId;
        public final boolean adTrackingLimited;

        public AdvertisingIdInfo(String advertisingId,
                boolean adTrackingLimited) {
            this.advertisingId = advertisingId;
            this.adTrackingLimited = adTrackingLimited;
        }
    }

    /**
     * Returns null when the advertising class is missing or the library call throws. The library
     * call blocks and throws on the main thread, so a value comes back only when this runs on a
     * background thread.
     */
    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) {

        if (hasGooglePlayServices()) {
            try {
                AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                return new AdvertisingIdInfo(
                        idInfo.getId(),
                        idInfo.isLimitAdTrackingEnabled()
                );
            } catch (Exception ignored) {

            }
        }

        return null;
    }

    private static boolean hasGooglePlayServices() {
        try {
            // Resolving the class literal throws NoClassDefFoundError when the advertising
            // identifier library is absent at runtime.
            AdvertisingIdClient.class.getName();
            return true;
        } catch (NoClassDefFoundError ignored) {
            return false;
        }
    }

    /**
     * Builds a new map instead of removing entries from the input while iterating over it.
     */
    private static Map<String, Object> cleanEmpty(final Map<String, Object> in) {
        final Map<String, Object> out = CollectionUtil.createMap();
        for (final Map.Entry<String, Object> item : in.entrySet()) {
            if (item.getValue() != null) {
                out.put(item.getKey(), item.getValue());
            }
        }
        return out;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    private static List<String> abis21() {
        final String[] abis = Build.SUPPORTED_ABIS;
        if (abis == null) {
            return Collections.emptyList();
        }
        // Arrays.asList returns a fixed-size view of the array, so callers cannot add to the
        // returned list.
        return Arrays.asList(abis);
    }

    @SuppressWarnings("deprecation")
    @NonNull
    private static List<String> abis4() {
        // Only non-null values are added, so the list holds zero, one or two entries.
        final List<String> abis = new ArrayList<>();
        if (Build.CPU_ABI != null) {
            abis.add(Build.CPU_ABI);
        }
        if (Build.CPU_ABI2 != null) {
            abis.add(Build.CPU_ABI2);
        }
        return abis;
    }
}
