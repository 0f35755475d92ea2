/*
 * Builds the notification layer's injectable objects: one singleton NotificationManager wired to
 * the notification, game and player services, and three singleton boolean flags backed by
 * SharedPreferences. The annotation pulls in NotificationServiceModule and marks the module
 * incomplete and a library, so the services and SharedPreferences it takes as parameters can come
 * from other modules.
 */
package com.solvotec.logic.base.module;

import android.content.SharedPreferences;

import com.solvotec.logic.annotations.BetaGroupButtonPressedPrefs;
import com.solvotec.logic.annotations.RateMeDisMissedTriggerPrefs;
import com.solvotec.logic.annotations.TopicCreatorTriggerGotItPrefs;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.notifications.NotificationServiceModule;
import com.solvotec.service.model.notifications.api.NotificationService;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.ui.core.prefs.BooleanPreference;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import rx.schedulers.Schedulers;

@Module(
        library = true,
        complete = false,
        includes = {
                NotificationServiceModule.class
        }
)
public class NotificationModule {

    @Provides
    @Singleton
    NotificationManager provideNotificationManager(NotificationService notificationService, GameService gameService, PlayerService playerService) {
        // The manager is given RxJava's shared computation scheduler here rather than creating one
        // itself.
        return new NotificationManager(notificationService, gameService, playerService, Schedulers.computation());
    }

    @Provides
    @Singleton
    @TopicCreatorTriggerGotItPrefs
    BooleanPreference provideTopicCreatorTriggerGotItPreference(SharedPreferences sharedPreferences) {
        // The qualifier annotation is the only thing that separates this binding from the other
        // two BooleanPreference providers. Both the qualifier and the string key passed here must
        // stay distinct from theirs.
        return new BooleanPreference(sharedPreferences, "user_has_seen_topic_creation_notification_prefs", false);
    }

    @Provides
    @Singleton
    @RateMeDisMissedTriggerPrefs
    BooleanPreference provideRateMeDisMissedTriggerPrefs(SharedPreferences sharedPreferences) {
        // Built the same way as the other flags, with its own key and false passed as the third
        // argument.
        return new BooleanPreference(sharedPreferences, "pref_key_user_has_dismissed_rate_notification", false);
    }


    @Provides
    @Singleton
    @BetaGroupButtonPressedPrefs
    BooleanPreference provideBetaGroupButtonPressedPrefs(SharedPreferences sharedPreferences) {
        // Same pattern. Being a singleton, one BooleanPreference object serves every injection
        // site that uses this qualifier.
        return new BooleanPreference(sharedPreferences, "user_has_seen_beta_group_notification_prefs", false);
    }

}
