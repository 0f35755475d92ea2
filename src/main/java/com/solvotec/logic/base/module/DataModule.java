/*
 * Declares the provider methods for app-wide data services: a Picasso image loader on an injected
 * HTTP client, eight private SharedPreferences files plus typed preference wrappers, a versioned
 * cache store and its directory, an image cache, and default helper objects. Most providers are
 * @Singleton, so each value is built once per graph; the three without it build or return a value
 * on every injection. The preference wrappers draw on the unqualified preferences file. The cache
 * store draws on the version code and cache directory providers, while Application, Gson and the
 * HTTP client come from elsewhere in the graph.
 */
package com.solvotec.logic.base.module;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.solvotec.annotations.VersionCode;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.base.api.AuthCookiePreference;
import com.solvotec.logic.base.api.DeviceId;
import com.solvotec.logic.base.api.FeatureSampleFeed;
import com.solvotec.logic.base.api.SecurityCookiePreference;
import com.solvotec.logic.location.LocationHelper;
import com.solvotec.logic.map.MapModule;
import com.solvotec.logic.notifications.NotificationHelper;
import com.solvotec.ui.ads.InterstitialAd;
import com.solvotec.ui.ads.InterstitialAdFactory;
import com.solvotec.ui.annotations.LiveChatWarning;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHandler;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.prefs.StringPreference;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import app.events.CacheStoreFactory;
import app.events.ImageCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.solvotec.logic.login.FlavoredAccessHelper;

/**
 * complete = false lets the module depend on keys it does not bind, such as Application and Gson;
 * library = true keeps bindings no entry point uses from being reported.
 */
@Module(
        includes = {ApiModule.class, MapModule.class, SettingsModule.class,
                StorageModule.class},
        complete = false, library = true)
public class DataModule {

    // Used only by the Picasso load-failure listener.
    private static final Logger LOG = LoggerFactory.getLogger(DataModule.class);

    // Set as a side effect of providePicasso, so it stays null until Picasso is first requested.
    private ImgixHandler imgixHandler;

    @Provides
    @Singleton
    Picasso providePicasso(final Application application, OkHttpClient client, ImgixHandler
            imgixHandler) {
        this.imgixHandler = imgixHandler;
        // OkHttpDownloader routes every Picasso fetch through the injected client, so the client's
        // configuration applies to image loads.
        Picasso.Builder builder = new Picasso.Builder(application).downloader(new OkHttpDownloader(client))
                .listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(final Picasso picasso, final Uri uri, final Exception e) {
                // Only the URI is logged; the exception is not passed to the logger, so its stack
                // trace is not recorded.
                LOG.error("Failed to load image {}", uri);
            }
        });

        return builder.build();
    }

    @Provides
    @Singleton
    PictureChooser providePictureChooser(Application application, ImgixHandler imgixHandler) {
        return new PictureChooser(application, imgixHandler);
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application application) {
        // MODE_PRIVATE limits the file to this app; the name is the on-disk file, so renaming it
        // leaves all values stored under the old name behind.
        return application.getSharedPreferences("solvotec-2.0", Activity.MODE_PRIVATE);
    }

    @Provides
    @Named("gcm-preferences")
    @Singleton
    SharedPreferences provideGcmIdPreferences(Application application) {
        return application.getSharedPreferences("gcm", Activity.MODE_PRIVATE);
    }

    @Provides
    @Named("feed-sorting-preferences")
    @Singleton
    SharedPreferences provideFeedSortingPreferences(Application application) {
        return application.getSharedPreferences("feed-sorting", Activity.MODE_PRIVATE);
    }

    @Provides
    @Named("buy-another-product-notification-preferences")
    @Singleton
    SharedPreferences provideBuyAnotherProductNotificationPreferences(Application application) {
        return application.getSharedPreferences("buy-another-product-notification", Activity
                .MODE_PRIVATE);
    }

    @Provides
    @Named("topic-qualify-preferences")
    @Singleton
    SharedPreferences provideTopicQualifyPreferences(Application application) {
        return application.getSharedPreferences("topic-qualify", Activity.MODE_PRIVATE);
    }

    @Provides
    @Named("has-been-deep-linked-to-tv")
    @Singleton
    SharedPreferences provideTvDeepLinkedPreferences(Application application) {
        return application.getSharedPreferences("tv-deep-linked", Activity.MODE_PRIVATE);
    }

    @Provides
    @Named("play-along-onboarding-preferences")
    @Singleton
    SharedPreferences providePlayAlongOnboardingPreferences(Application application) {
        return application.getSharedPreferences("play-along-onboarding", Activity.MODE_PRIVATE);
    }

    @Provides
    @Named("onboarding-network-home-preferences")
    @Singleton
    SharedPreferences provideNetworkHomePreferences(Application application) {
        return application.getSharedPreferences("network-home", Activity.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    @AuthCookiePreference
    StringPreference provideAuthCookiePreference(SharedPreferences sharedPreferences) {
        // These keys live in the unqualified "solvotec-2.0" file. Renaming a key drops the value
        // already stored under it.
        return new StringPreference(sharedPreferences, "cookie_token");
    }

    @Provides
    @Singleton
    @SecurityCookiePreference
    StringPreference provideSecurityCookiePreference(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "security_cookie_token");
    }

    @Provides
    @Singleton
    @DeviceId
    StringPreference provideDeviceIdPreference(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "device_id");
    }

    @Provides
    @Singleton
    @FeatureSampleFeed
    BooleanPreference provideSampleFeedPreference(SharedPreferences sharedPreferences) {
        return new BooleanPreference(sharedPreferences, "feature_sample_feed");
    }

    @Provides
    @Singleton
    @LiveChatWarning
    BooleanPreference provideLiveChatWarningPreference(SharedPreferences sharedPreferences) {
        return new BooleanPreference(sharedPreferences, "seen_live_chat_warning");
    }

    @Provides
    @Singleton
    NotificationHelper provideNotificationHelper() {
        // Returns the shared DEFAULT constant, so @Singleton changes nothing about identity here.
        return NotificationHelper.DEFAULT;
    }

    @Provides
    @Singleton
    LocationHelper provideLocationHelper() {
        return LocationHelper.DEFAULT;
    }

    @Provides
    @Singleton
    File provideCacheDirectory(Application application) {
        // Points at the store subdirectory of the internal cache dir, which the system may clear;
        // nothing here creates it.
        return new File(application.getCacheDir(), "store");
    }

    @Provides
    @Singleton
    CacheStoreFactory provideIronBank(Gson gson, @VersionCode int versionCode, File cacheDirectory) {
        // CacheStoreFactory receives the version first, then the directory, then gson.
        return new CacheStoreFactory(versionCode, cacheDirectory, gson);
    }

    @Provides
    @Singleton
    @VersionCode
    int provideVersionCode(Application application) {
        try {
            // Flags 0 request the basic PackageInfo, which already carries versionCode.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.w("DataModule", "Error reading application versionCode", e);
            // Any failure, including a name-not-found lookup, yields 0, which the cache store then
            // receives as its version.
            return 0;
        }
    }

    @Provides
    @Singleton
    ImageCache provideImageDownloader(Application application, OkHttpClient httpClient) {
        // If external storage is unavailable, getExternalCacheDir returns null, and File(null,
        // "questions") then becomes the relative path questions.
        File cacheDir = new File(application.getExternalCacheDir(), "questions");
        return new ImageCache(cacheDir, httpClient);
    }

    // There is no @Singleton, so every injection gets a new Default.
    @Provides
    FlavoredAccessHelper provideFlavoredAccessHelper() {
        return new FlavoredAccessHelper.Default();
    }

    @Provides
    @Named("dfp")
    InterstitialAdFactory provideDummyDfpAdInterstitialAdapterFactory() {
        // A new factory on every call, since there is no @Singleton here.
        return new InterstitialAd.Default.Factory();
    }

    @Provides
    ImgixDeviceMetricsHelper provideImgixDpiHelper(ImgixDeviceMetricsHandler helper) {
        // Returns the handler itself, which compiles only because ImgixDeviceMetricsHandler is
        // assignable to ImgixDeviceMetricsHelper.
        return helper;
    }
}
