/*
 * Supplies a single NotificationService that Retrofit builds from an injected RestAdapter;
 * complete is false because the RestAdapter must be bound elsewhere.
 */
package com.solvotec.service.model.notifications;

import com.solvotec.service.model.notifications.api.NotificationService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(
        complete = false,
        library = true
)
public class NotificationServiceModule {

    @Provides
    @Singleton
    NotificationService provideNotificationService(RestAdapter adapter) {
        return adapter.create(NotificationService.class);
    }
}
