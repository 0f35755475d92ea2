package com.solvotec.tracking.marketing;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Reports marketing events off the main thread. No marketing SDK is part of this build, so the
 * tasks only log the event they report.
 */
public class MarketingManager {
    private static final String TAG = "MarketingManager";

    public final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final Context context;

    @Inject
    public MarketingManager(Context context) {
        this.context = context;
    }

    /**
     * Reports that the player made a post.
     */
    public static class PostCreatedTask implements Runnable {
        private final MarketingManager marketingManager;

        public PostCreatedTask(MarketingManager marketingManager) {
            this.marketingManager = marketingManager;
        }

        @Override
        public void run() {
            Log.d(TAG, "post created, package " + marketingManager.context.getPackageName());
        }
    }
}
