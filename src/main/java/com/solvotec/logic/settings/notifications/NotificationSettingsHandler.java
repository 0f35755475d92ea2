/*
 * Connects the notification settings scene to the profile service. Each user-facing category maps
 * to one or more server setting keys. Loading turns the server's map into an option index per
 * category, and choosing an option writes one privacy level to every key of that category.
 * onCreateScene must come first, because bindAdapter sets the adapter and creates the
 * CompositeSubscription that both requests are added to. Results are observed on the injected main
 * scheduler, and onDestroyScene unsubscribes everything still pending.
 */
package com.solvotec.logic.settings.notifications;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.notifications.NotificationSettingType;
import com.solvotec.ui.settings.notifications.NotificationSettingsAdapter;
import com.solvotec.ui.settings.notifications.NotificationSettingsSceneHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.events.PrivacyMap;

import retrofit.client.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class NotificationSettingsHandler implements NotificationSettingsSceneHandler {

    private static final String TAG = NotificationSettingsHandler.class.getSimpleName();

    /**
     * Maps each category to its server keys. A selection writes the same level under every key in
     * the array, while loading uses only the first key, in array order, that the server returned.
     */
    private final Map<NotificationSettingType, String[]> settingTypeKeys = new HashMap<NotificationSettingType, String[]>() {{
        put(NotificationSettingType.LIKES, new String[] {"story_like", "comment_like"});
        put(NotificationSettingType.COMMENTS, new String[] {"comment_reply", "story_comment"});
        put(NotificationSettingType.NEW_FOLLOWERS, new String[] {"followed", "follow_request"});
        put(NotificationSettingType.ACCEPTED_FOLLOW_REQUESTS, new String[] {"follow_accepted"});
        put(NotificationSettingType.CHAT_MESSAGES, new String[] {"chat_message"});
        put(NotificationSettingType.GAMES, new String[] {"challenge_request", "challenge_complete"});
        put(NotificationSettingType.SOCIAL_PUSH_NOTIFICATION, new String[] {"social_won_trivia_match",
                "social_shared_wall_post", "social_challenged_another_person", "social_unlocked_title",
                "social_earned_achievement", "social_leaderboard_top", "social_news_feed_post", "social_changed_profile_picture",
                "social_changed_wallpaper", "social_player_online"});
    }};

    private final ProfileService profileService;
    private final Scheduler scheduler;
    private final TopBarWidgetAdapter topBar;
    private final Router router;
    private final SolvoTecErrorHandler errorHandler;

    /**
     * Both are null until bindAdapter runs; onOptionSelected, loadNotificationSettings and
     * onDestroyScene use them without null checks.
     */
    private NotificationSettingsAdapter adapter;
    private CompositeSubscription subscriptions;

    @Inject
    public NotificationSettingsHandler(ProfileService profileService, @MainScheduler Scheduler scheduler,
                                       TopBarWidgetAdapter topBar, Router router, SolvoTecErrorHandler errorHandler) {
        this.profileService = profileService;
        this.scheduler = scheduler;
        this.topBar = topBar;
        this.router = router;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onOptionSelected(final NotificationSettingType type, int option, final int position) {
        PrivacyMap settings = new PrivacyMap();
        PrivacyMap.PrivacyLevel optionEnum = null;
        // Option indexes are 0 for OFF, 1 for FOLLOWING and 2 for EVERYONE, the inverse of
        // toOptionIndex. Any other index leaves optionEnum null, and null is then stored under
        // each key.
        switch(option) {
            case 0:
                optionEnum = PrivacyMap.PrivacyLevel.OFF;
                break;
            case 1:
                optionEnum = PrivacyMap.PrivacyLevel.FOLLOWING;
                break;
            case 2:
                optionEnum = PrivacyMap.PrivacyLevel.EVERYONE;
                break;
        }

        // A type with no entry in settingTypeKeys gives null here, and the loop throws
        // NullPointerException. For example, COMMENTS writes the level under both comment_reply
        // and story_comment.
        String[] keys = settingTypeKeys.get(type);
        for(String key : keys) {
            settings.put(key, optionEnum);
        }

        // Started before the request is sent; both the success callback and the error callback
        // stop it.
        topBar.startLoadingIndicator();

        // observeOn moves both callbacks onto the main scheduler, where they touch topBar and the
        // adapter.
        Subscription sub = profileService
                .updateNotificationSettings(settings)
                .observeOn(scheduler)
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        onUpdated(response);
                    }

                    public void onUpdated(Response response) {
                        Log.i(TAG, "Notification settings successfully updated");
                        topBar.stopLoadingIndicator();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onUpdateFailed(throwable);
                    }

                    public void onUpdateFailed(Throwable error) {
                        Log.e(TAG, "Error updating notification settings", error);
                        topBar.stopLoadingIndicator();

                        // Revert selection
                        adapter.updateSelection(type, position);

                        // The failure is always logged and the selection reverted. The error
                        // dialog appears only when errorHandler.handleError returns false.
                        if(!errorHandler.handleError(error)) {
                            router.showSolvoTecDialog(ErrorDialog.build()
                                    .setTracker(NotificationSettingsHandler.class, "onOptionSelected", "Error updating notification settings", error));
                        }
                    }
                });

        // Kept so that onDestroyScene can cancel a request that is still in flight.
        subscriptions.add(sub);
    }

    @Override
    public void onStartScene() {

    }

    @Override
    public void onStopScene() {

    }

    @Override
    public void onDestroyScene() {
        // Cancels every pending load and update. Under RxJava, anything added to the composite
        // after this point is unsubscribed at once.
        subscriptions.unsubscribe();
    }

    @Override
    public void onSetTopBar() {
        // The title is passed as a bracketed key string rather than a resource id.
        topBar.setTitle("[[change-notifications-preferences-scene.name]]");
        topBar.setSettingsTopBar();
    }

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle creationParams) {
        bindAdapter((NotificationSettingsAdapter) sceneAdapter, creationParams);
    }

    /**
     * Each bind creates a fresh CompositeSubscription, then starts the initial load immediately.
     */
    public void bindAdapter(NotificationSettingsAdapter adapter, Bundle creationParams) {
        this.adapter = adapter;
        subscriptions = new CompositeSubscription();

        loadNotificationSettings();
    }

    protected void loadNotificationSettings() {
        Subscription sub = profileService
                .getNotificationSettings()
                .observeOn(scheduler)
                .subscribe(new Action1<PrivacyMap>() {
                    @Override
                    public void call(PrivacyMap privacyMap) {
                        onLoaded(privacyMap);
                    }

                    public void onLoaded(PrivacyMap settings) {
                        Map<NotificationSettingType, Integer> updateMap = new HashMap<NotificationSettingType, Integer>();
                        // For each category, the first key present in the server map decides the
                        // option. Example: for LIKES with a server map holding only comment_like =
                        // FOLLOWING, story_like is missing, comment_like matches, and the index is
                        // 1.
                        for(NotificationSettingType key : settingTypeKeys.keySet()) {
                            String[] keyArray = settingTypeKeys.get(key);
                            boolean foundKey = false;
                            for(String settingKey : keyArray) {
                                if(settings.containsKey(settingKey)) {
                                    updateMap.put(key, toOptionIndex(settings.get(settingKey)));
                                    foundKey = true;
                                    break;
                                }
                            }

                            if(!foundKey) {
                                updateMap.put(key, 2); // Default to EVERYONE
                            }
                        }

                        // All categories are pushed to the adapter in one call, each with an index
                        // from 0 to 2.
                        adapter.updateSelection(updateMap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadFailed(throwable);
                    }

                    public void onLoadFailed(Throwable error) {
                        // Only errors that SolvoTecErrorHandler does not handle are logged and shown
                        // as a dialog. On failure the adapter keeps its current selection.
                        if(!errorHandler.handleError(error)){
                            Log.e(TAG, "Error loading notification settings", error);
                            router.showSolvoTecDialog(ErrorDialog.build()
                                    .setTracker(NotificationSettingsHandler.class, "loadNotificationSettings", "Error loading notification settings", error));
                        }
                    }
                });

        subscriptions.add(sub);
    }

    /**
     * Maps OFF to 0 and FOLLOWING to 1. EVERYONE and any other level fall through to the default
     * and give 2. A null level throws NullPointerException from the switch.
     */
    private int toOptionIndex(PrivacyMap.PrivacyLevel level) {
        switch(level) {
            case OFF:
                return 0;
            case FOLLOWING:
                return 1;
            default:
                return 2;
        }
    }
}
