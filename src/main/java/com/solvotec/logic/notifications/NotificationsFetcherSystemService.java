/*
 * Runs notification fetching as background work queued through JobIntentService. enqueueFetch
 * schedules the work, onCreate injects the NotificationManager from the application's object
 * graph, and each handled intent initialises that manager.
 */
package com.solvotec.logic.notifications;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.ui.core.base.Injector;

import javax.inject.Inject;

public class NotificationsFetcherSystemService extends JobIntentService {
    private final String logTag = NotificationsFetcherSystemService.class.getCanonicalName();
    @Inject public NotificationManager notificationManager;

    public NotificationsFetcherSystemService() {
        Log.d(logTag, "NotificationsFetcherSystemService:" + this);
    }

    public static void enqueueFetch(Context context, Intent intent){
            // JobIntentService requires the same job id, 1000 here, for every enqueue of this
            // service class.
            enqueueWork(context, NotificationsFetcherSystemService.class, 1000, intent);
    }

    /**
     * Injection must happen after super.onCreate and before any work is handled. The cast fails
     * unless the application implements Injector.
     */
    @Override  public void onCreate() {
        super.onCreate();

        ((Injector)getApplication()).getObjectGraph().inject(this);
    }

    /**
     * JobIntentService calls this on a background thread, one intent at a time.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        fetchNotifications(intent);

    }

    protected void fetchNotifications(Intent intent) {
        // Skips init when injection left the manager null.
        if(notificationManager != null){
            notificationManager.init();
        }
    }
}
