/*
 * Holds app-wide store state and fetches remote configuration for the running app version.
 * fetchSaleConfig and fetchPromotionalBannerConfig go through a Retrofit service built once in the
 * constructor and return RxJava observables. The sale config is also cached in saleConfig on the
 * main scheduler. startGluAdsConfigDownload and startQuizzyConfigDownload run AsyncTasks that save
 * a JSON file into the app cache directory and report back through a callback on the main thread.
 * The pending, recent and store item lists live only in memory, and addRecentItem feeds the
 * pending list too.
 */
package com.solvotec.logic.quizupconfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvotec.logic.pengine.VideoAchievement;
import com.solvotec.service.model.quizupconfig.SolvotecConfigService;
import com.solvotec.ui.annotations.MainScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.SaleConfigs;
import app.events.PromotionalBannerList;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;

@Singleton
public class SolvotecConfigManager {

    final String logTag = SolvotecConfigManager.class.getSimpleName();
    private final Scheduler mainScheduler;
    private Context context;
    private SolvotecConfigService configService;
    /**
     * Stays null until a sale-config fetch delivers a value, and fetchSaleConfig sets it back to
     * null when a fetch fails; callers of getSaleConfig must handle null.
     */
    @NonNull
    private SaleConfigs saleConfig;

    /**
     * Kept so setGluAdsListener can swap the callback of the latest download; each start call
     * replaces this reference.
     */
    private GluAdsConfigTask gluAdsTask;

    private QuizzyConfigTask quizzyTask;
    /**
     * Changed only through resetLoaded and setLoaded; no fetch in this class sets it.
     */
    private boolean loaded;
    /**
     * Gets every item added through addRecentItem as well as direct addPendingItem calls, and is
     * cleared separately from recentItems.
     */
    private List<String> pendingItems = new ArrayList<>();
    private List<String> recentItems = new ArrayList<>();
    private List<String> storeItems = new ArrayList<>();
    private String removeAdsProductId;
    /**
     * Returned by getStoreItems whenever storeItems is empty.
     */
    private String[] defaultStoreSkus = {"STORE_DIAMOND", "STORE_SAPPHIRE", "STORE_EMERALD" };
    public VideoAchievement achievement = null;
    public boolean enabled = false;

    @Inject
    public SolvotecConfigManager(Context context,
                               @MainScheduler Scheduler mainScheduler) {

        this.context = context;
        this.mainScheduler = mainScheduler;
        // The adapter and service are built once here, so every fetch shares one configService
        // aimed at SolvotecConfigService.BASE_URL with Gson conversion.
        Gson gson = new GsonBuilder().create();
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(SolvotecConfigService.BASE_URL)
                .setConverter(new GsonConverter(gson))
                .build();

        // NONE keeps Retrofit from logging requests and responses.
        restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
        configService = restAdapter.create(SolvotecConfigService.class);
    }

    public String getRemoveAdsProductId() {

        // Falls back to the fixed product id when no value has been set, or when the set value is
        // null or empty.
        return removeAdsProductId != null && !removeAdsProductId.isEmpty()
                ? removeAdsProductId
                : "remove_ads_2";
    }

    public void setRemoveAdsProductId(String value) {
        removeAdsProductId = value;
    }

    public void clearPendingItems() {
        if (pendingItems != null) {
            pendingItems.clear();
        }
    }

    public void addPendingItem(String pendingItem) {
        if (pendingItems != null) {
            pendingItems.add(pendingItem);
        }
    }

    public List<String> getPendingItems() {
        return pendingItems;
    }

    public void clearRecentItems() {
        if (recentItems != null) {
            recentItems.clear();
        }
    }

    public List<String> getStoreItems() {
        // Returns the live list when it has entries, so callers see later changes to it. Otherwise
        // it returns a fixed-size view of defaultStoreSkus, which throws on add or remove.
        return storeItems != null && storeItems.size() > 0
                ? storeItems
                : Arrays.asList(defaultStoreSkus);
    }

    public void clearStoreItems() {
        if (storeItems != null) {
            storeItems.clear();
        }
    }

    public void addRecentItem(String item) {
        // Null and empty items are ignored. A valid item lands in both recentItems and
        // pendingItems, so clearing one list leaves it in the other.
        if (recentItems != null && !TextUtils.isEmpty(item)) {
            recentItems.add(item);
            addPendingItem(item);
        }
    }

    public void setStoreItems(Map<String, String> values) {
        // Replaces the list with the map's values in the map's iteration order and drops the keys.
        // A null or empty map leaves the current items untouched rather than clearing them.
        if (storeItems != null && values != null && values.size() > 0) {
            storeItems.clear();
            storeItems.addAll(values.values());
        }
    }
    public List<String> getRecentItems() {
        return recentItems;
    }

    public void resetLoaded() {
        this.loaded = false;
    }
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public SaleConfigs getSaleConfig() {
        return saleConfig;
    }

    public void setSaleConfig(@NonNull SaleConfigs saleConfig) {
        this.saleConfig = saleConfig;
    }

    public Observable<SaleConfigs> fetchSaleConfig() {

        // Empty when package info can't be read; it is sent to the service together with the fixed
        // "release" string.
        String version = getAppVersionName();

        Observable<SaleConfigs> saleConfigObservable = configService
                .getSaleConfig(version, "release")
                .observeOn(mainScheduler);

        // This internal subscription updates the cached saleConfig on the main scheduler, whatever
        // the caller does with the returned observable.
        saleConfigObservable.subscribe(new Observer<SaleConfigs>() {

            @Override public void onCompleted() {}

            @Override public void onError(Throwable exception) {
                Log.i(logTag, "error downlaoding sales config file");
                // A failed fetch also drops any previously cached config, so getSaleConfig returns
                // null afterwards.
                setSaleConfig(null);
            }

            @Override public void onNext(SaleConfigs saleConfig) {
                onSaleConfig(saleConfig);
            }

            private void onSaleConfig(SaleConfigs saleConfig) {
                setSaleConfig(saleConfig);
            }
        });

        return saleConfigObservable;
    }

    public Observable<PromotionalBannerList> fetchPromotionalBannerConfig() {

        String version = getAppVersionName();

        // Unlike the sale config, nothing is cached and no observeOn is applied; the caller must
        // subscribe and pick the thread.
        return configService
                .getPromotionalBannerConfig(version, "release");
    }

    /**
     * Reads versionName of this app's own package. An empty string is returned when the
     * PackageManager is null or the package lookup throws. The result is used by every config
     * request.
     */
    private String getAppVersionName() {
        PackageInfo packageInfo = null;
        String appVersion = "";

        try {
            PackageManager pManager = context.getPackageManager();

            if (pManager != null) {
                packageInfo = pManager.getPackageInfo(context.getPackageName(), 0);
                appVersion = packageInfo.versionName;
            }

        } catch (PackageManager.NameNotFoundException pnnfe) {
            Log.d(logTag, "Error reading package info", pnnfe);
        }

        return appVersion;
    }

    public void startGluAdsConfigDownload(GluAdsConfigCallback callback){
        // Each call starts a new task and overwrites gluAdsTask; an earlier task still running
        // keeps notifying its own callback.
        gluAdsTask = new GluAdsConfigTask(getAppVersionName(), context.getCacheDir().getAbsolutePath(), callback);
        gluAdsTask.execute();
    }

    public void startQuizzyConfigDownload(QuizzyConfigCallback callback){
        quizzyTask = new QuizzyConfigTask(getAppVersionName(), context.getCacheDir().getAbsolutePath(), callback);
        quizzyTask.execute();
    }

    /**
     * Only reaches a task already started; before the first start it does nothing, and the next
     * start replaces the callback with its own argument.
     */
    public void setGluAdsListener(GluAdsConfigCallback listener){
        if( gluAdsTask != null ) {
            gluAdsTask.setCallback(listener);
        }
    }

    public void setAchievement(VideoAchievement achievement) {
        this.achievement = achievement;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Downloads the ads config for appVersion into destinationPath on a worker thread. It then
     * reports through onPostExecute, which runs on the main thread.
     */
    public static class GluAdsConfigTask extends AsyncTask<Void, Void, Boolean> {
        private static final String logTag = GluAdsConfigTask.class.getCanonicalName();

        String appVersion;
        private final String destinationPath;
        /**
         * Read only in notifyResult, so a setCallback before the task finishes decides who gets
         * notified.
         */
        GluAdsConfigCallback callback;

        public void setCallback(GluAdsConfigCallback callback) {
            Log.d(logTag,"setOnGetGluAdsCompleted: ");
            this.callback = callback;
        }

        GluAdsConfigTask(String appVersion, String destinationDirPath, GluAdsConfigCallback callback){
            // For example, a cache dir of /c gives /c/gluadsconfig_android.json; FileOutputStream
            // truncates any earlier file at that path.
            this.destinationPath = destinationDirPath + File.separator + "gluadsconfig_android.json";
            this.appVersion = appVersion;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The version and the fixed release string fill the two %s slots; an empty version
            // leaves an empty path segment between them.
            String fileURL = String.format("https://config-host.example/config/%s/%s/gluadsconfig_android.json", appVersion, "release");

            try {
                // Connect and read timeouts are each 5000 ms, so a stalled host ends the task with
                // a failure instead of holding the worker.
                int five_seconds = 5000;
                URL url = new URL(fileURL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(five_seconds);
                connection.setReadTimeout(five_seconds);

                int responseCode = connection.getResponseCode();
                // Only HTTP 200 counts; any other code, including other 2xx codes, returns false
                // without writing a file.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();

                    FileOutputStream outputStream = new FileOutputStream(destinationPath);
                    int bytesRead = -1;
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }

                    outputStream.close();
                    inputStream.close();

                    return true;
                } else {
                    Log.d("gluadsconfig","No file to download. Server replied HTTP code: " + responseCode);
                    return false;
                }
            } catch (Exception e) {
                Log.d(logTag, "Error downloading gluadsconfig", e);
                return false;
            }
        }

        /**
         * Does nothing when no callback is set; true calls onGluAdsConfigReady and false calls
         * onError.
         */
        protected void notifyResult(Boolean result)
        {
            if(callback != null){
                if(result)
                    callback.onGluAdsConfigReady();
                else
                    callback.onError();
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
           notifyResult(result);
        }
    }


    /**
     * Same download-and-notify flow as GluAdsConfigTask, saved as quizzy.json; its URL depends
     * only on the fixed release string.
     */
    public static class QuizzyConfigTask extends AsyncTask<Void, Void, Boolean> {

        private static final String logTag = QuizzyConfigTask.class.getCanonicalName();

        String appVersion;

        private final String destinationPath;

        QuizzyConfigCallback callback;

        QuizzyConfigTask(String appVersion, String destinationDirPath, QuizzyConfigCallback callback){
            destinationPath = destinationDirPath + File.separator + "quizzy.json";
            this.appVersion = appVersion;
            this.callback = callback;
        }

        @Override protected Boolean doInBackground(Void... params) {
            return downloadQuizzyConfig();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            notifyResult(result);
        }


        /**
         * Returns true only after a 200 response has been fully written to destinationPath; a
         * non-200 code or any exception gives false.
         */
        protected Boolean downloadQuizzyConfig()
        {
            String fileURL = String.format("https://config-host.example/config/quizzy/%s/quizzy.json", "release");
            try {
                int five_seconds = 5000;
                URL url = new URL(fileURL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(five_seconds);
                connection.setReadTimeout(five_seconds);

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    FileOutputStream outputStream = new FileOutputStream(destinationPath);
                    int bytesRead = -1;
                    byte[] buffer = new byte[1024];
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }

                    outputStream.close();
                    inputStream.close();

                    return true;
                } else {
                    Log.d("Quizzyconfig","No file to download. Server replied HTTP code: " + responseCode);
                    return false;
                }
            } catch (Exception e) {
                Log.d(logTag, "Error downloading quizzy config", e);
                return false;
            }
        }


        /**
         * Does nothing without a callback; true maps to onSuccess and false to onFailure.
         */
        protected void notifyResult(Boolean result)
        {
            if(callback != null){
                if(result)
                    callback.onSuccess();
                else
                    callback.onFailure();
            }
        }
    }
}
