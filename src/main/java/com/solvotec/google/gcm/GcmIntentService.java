/*
 * Handles incoming GCM push intents as queued background work and turns their payloads into
 * Android system notifications. onHandleWork passes each intent to handleIntent, which keeps only
 * non-empty data messages. handleMessage then routes them by their keys and JSON shape to social,
 * topic, tournament or plain-text handlers, which build a PushNotification, load an icon or avatar
 * through Picasso and post it with PushNotificationBuilder. onCreate must run before any work,
 * since it injects the fields and creates the builder and the rounded-corner transform. Shared
 * state is the unseen count, pushed from an observable on the main thread and read as the badge
 * number, and a static counter that numbers social notifications.
 */
package com.solvotec.google.gcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.notifications.PushNotificationBuilder;
import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.service.model.notifications.NotificationReceiver;
import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;

import javax.inject.Inject;

import common.PlayerAvatarNotification;
import common.GpnsMessage;
import common.SimpleMessage;
import common.PushNotification;
import common.PlayerNotification;
import common.SocialNotification;
import common.TournamentMessage;
import common.UserProfile;
import common.LeaderboardEntry;
import common.NotificationAnalyticsEvents;
import common.TopicInfo;
import common.PendingNotificationStore;
import common.NotificationUrls;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GcmIntentService extends JobIntentService {

    private static final String TAG = GcmIntentService.class.getSimpleName();
    @Inject
    NotificationReceiver notificationReceiver;

    @Inject
    LifecycleMonitor lifecycleMonitor;

    @Inject
    com.solvotec.service.model.notifications.NotificationManager notificationManager;

    @Inject
    Picasso picasso;

    @Inject
    TranslationHandler translationHandler;

    /**
     * Re-fetched from PendingNotificationStore.getInstance each time handleSimpleMessage stores a
     * notification while the app is in the foreground.
     */
    PendingNotificationStore pendingNotificationStore;

    private PushNotificationBuilder notificationBuilder;
    private Transformation roundCornerTransform;
    /**
     * Holds the subscription made in onCreate to the unseen-notifications stream.
     */
    private Subscription unseenSubscription;
    /**
     * Last unseen count delivered by the observable; it stays 0 until the first emission and is
     * passed as the notification number on posts from handleSocialMessage and
     * showSocialNotification.
     */
    private int unseenCount = 0;

    public Logger logger = LoggerFactory.getLogger(GcmIntentService.class);
    @Inject
    FeatureAccessHelper featureAccessHelper;
    @Inject
    NotificationAnalyticsHandler analyticsHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        ((Injector) getApplication()).inject(this);
        // One transform with a 0.5f factor, shared by loadNotificationIcon and loadAvatar for
        // every icon.
        roundCornerTransform = new RoundCornerTransformation(0.5f);
        notificationBuilder = new PushNotificationBuilder(this);
        // Runs after injection because it reads notificationManager, which is null until the
        // application's Injector has filled it.
        subscribeToUnseenCount();
    }

    @Override
    protected void onHandleWork(@NonNull final Intent intent) {
        // JobIntentService calls this on a worker thread, which is what lets the Picasso loads
        // below block with get().
        handleIntent(intent);
    }

    /**
     * Static, so it keeps counting across service instances for the life of the process;
     * handleSocialPayload increments it before each post, so the first social notification gets id
     * 1, the next id 2, and so on.
     */
    private static int notificationCounter = 0;
    /**
     * Every enqueue uses this same job id, which JobIntentService expects for all work sent to one
     * service class.
     */
    private static int jobId = 100;

    /**
     * Actual handler of the job
     */
    protected void handleIntent(Intent intent) {

        Log.i(TAG, "Received notification intent");

        logger.info("GCM Intent!!! Got intent from GCM" + intent);

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // Only a non-empty bundle whose type is MESSAGE_TYPE_MESSAGE is handled; other types, such
        // as deleted-message or send-error notices, fall through to the wake-lock release.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                handleMessage(extras);
            }
        }
        // Release the wake lock held for this intent.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void handleMessage(Bundle extras) {
        logger.info("GCMIntentService::: handleMessage :::" + extras);
        // An "id" key marks a SolvoTec social message. Otherwise "message" is parsed as a
        // GpnsMessage, and any exception from parsing or handling it (missing, non-JSON or
        // null-typed payload) falls back to handleInternalMessage.
        if (extras.containsKey("id")) {
            logger.info("GCMIntentService::: handleMessage ::: internal solvotec message");
            handleInternalSolvoTecMessage(extras);
        } else {
            logger.info("GCMIntentService::: handleMessage ::: gpns message");
            try {
                GpnsMessage gpnsMessage = new Gson().fromJson(extras.getString("message"), GpnsMessage.class);
                handleGpnsMessage(gpnsMessage);

            } catch (Exception e) {
                handleInternalMessage(extras);
            }
        }
    }

    /**
     * Only the "topic" type posts anything, with no icon, a count of 1 and the message's grouping
     * tag as the notification tag; other types are dropped. A null type makes the switch throw,
     * which handleMessage's catch turns into the internal-message fallback.
     */
    private void handleGpnsMessage(GpnsMessage msg) {
        String type = msg.type;
        switch (type) {
            case "topic":
                postNotification(msg.getGroupingTag(), 0, msg.text, msg.getAction(), msg.isImportant(), null, 1);
                break;
        }
    }

    /**
     * Tries the payload as a TournamentMessage first; any exception, from parsing or from handling
     * it other than a caught network error, drops to the plain-text path, which wraps the raw
     * string unchanged.
     */
    private void handleInternalMessage(Bundle extras) {


        String message = extras.getString("message");
        logger.info("GCMIntentService::: handleMessage ::: internal solvotec message ::: " + message);

        try {
            TournamentMessage tournamentMessage = new Gson().fromJson(message, TournamentMessage.class);
            handleTournamentMessage(tournamentMessage);
        } catch (Exception error) {
            logger.info("GCMIntentService ::: Handle simple message");
            SimpleMessage simpleMessage = new SimpleMessage();
            simpleMessage.setMessage(message);
            handleSimpleMessage(simpleMessage);
        }
    }

    /**
     * Three outcomes depend on app state and on whether the notification is handled in-app: in the
     * background a system notification is posted, in the foreground with handledInApp false the
     * action is stored for later, and in the foreground with handledInApp true nothing happens.
     */
    private void handleSimpleMessage(SimpleMessage message) {

        PushNotification notification = notificationReceiver.fetchGPNSMessageNotification(message);
        if (!lifecycleMonitor.isAppInForeground() || !notification.handledInApp()) {
            String contentText = message.getMessage();
            if (!lifecycleMonitor.isAppInForeground() ) {

                Bitmap icon = loadNotificationIcon(notification);
                // The action gets the text appended as a query parameter with a trailing "&":
                // action "a?b=1" and text "hi" post "a?b=1&message=hi&". The stored form at the
                // save below omits that trailing "&".
                postNotification(notification.getGroupingTag(), 0, contentText, notification.getAction() + "&message=" + contentText + "&", notification.isImportant(), icon, 1);

            } else {

                // App is in the foreground: keep the notification for later, ignoring any failure
                try {
                    pendingNotificationStore = PendingNotificationStore.getInstance(getApplicationContext());
                    if (pendingNotificationStore != null) {
                        String action = notification.getAction() + "&message=" + contentText;
                        pendingNotificationStore.save(action);
                    }
                } catch (Exception e) {
                    logger.error("GCMIntentService::: Unable to save the PN::" + e.getMessage());
                }
            }
        }
    }

    /**
     * Reads the "id" and "text" extras and hands the whole bundle on so handleSocialMessage can
     * also route by the "type" extra.
     */
    private void handleInternalSolvoTecMessage(Bundle extras) {
        String notificationId = extras.getString("id");
        String contentText = extras.getString("text");
        handleSocialMessage(notificationId, contentText, extras);
    }

    /**
     * A RetrofitError while fetching is logged and the message dropped; other exceptions escape to
     * handleInternalMessage, which then reposts the payload as a simple message.
     */
    private void handleTournamentMessage(TournamentMessage tournamentMessage) {
        try {
            PushNotification notification = notificationReceiver.fetchTournamentNotification(
                    tournamentMessage);
            if (!lifecycleMonitor.isAppInForeground() || !notification.handledInApp()) {

                // Text is the translated tournament label, then " : ", then the topic name; the
                // count passed on is null.
                String contentText = translationHandler.translate(R.string.tournament_notification_text).toString()
                        + " : " + tournamentMessage.topicName;
                Bitmap icon = loadNotificationIcon(notification);
                postNotification(notification.getGroupingTag(), 0, contentText, notification.getAction(), notification.isImportant(), icon, null);
            }
        } catch (RetrofitError error) {
            Log.e(TAG, "Failed to load Tournament due to network error");
        }
    }

    /**
     * Routes the id three ways: fixed test ids go to fetchTestNotification, four social payload
     * types are posted entirely by handleSocialPayload, and anything else goes to
     * fetchNotification. In the payload case pushNotification stays null, so neither analytics nor
     * the posting block below runs for it. Posted notifications carry the current unseen count.
     */
    private void handleSocialMessage(String notificationId, String contentText, Bundle extras) {

        PushNotification pushNotification = null;
        try {
            if ("test-social-post".equals(notificationId)
                    || notificationId.equals("test-social-won-trivia")
                    || notificationId.equals("test-social-challenge")
                    || notificationId.equals("test-social-achievement-earned")
                    || notificationId.equals("test-social-unlocked-title")
                    || notificationId.equals("test-social-leaderboard-top100")
                    || notificationId.equals("test-social-leaderboard-top50")
                    || notificationId.equals("test-social-leaderboard-top10")
                    || notificationId.equals("test-social-leaderboard-top")
                    || notificationId.equals("test-social-news-feed-post")
                    || notificationId.equals("test-social-change-profile-picture")
                    || notificationId.equals("test-social-change-wallpaper")) {
                pushNotification = notificationReceiver.fetchTestNotification(notificationId, contentText);
            } else if ("social_shared_wall_post".equals(extras.getString("type"))
                    || "social_won_trivia_match".equals(extras.getString("type"))
                    || "social_player_online".equals(extras.getString("type"))
                    || "social_news_feed_post".equals(extras.getString("type"))) {
                handleSocialPayload(extras);
            } else {
                pushNotification = notificationReceiver.fetchNotification(notificationId, contentText);
            }

            // Analytics run before the foreground check, so a received event is recorded even when
            // the system notification is then skipped.
            if (pushNotification instanceof SocialNotification) {
                trackSocialAnalytics((SocialNotification) pushNotification);
            }

            if (pushNotification != null) {
                if (!lifecycleMonitor.isAppInForeground() || !pushNotification.handledInApp()) {
                    // Player and player-avatar notifications carry the player's picture URL
                    // through to the builder; all other kinds get only the icon.
                    if (pushNotification instanceof PlayerNotification) {
                        String pictureUrl = ((PlayerNotification) pushNotification).getPlayer().getPictureUrl();
                        showNotification(pushNotification, contentText, pictureUrl, getUnseenCount());
                    } else if (pushNotification instanceof PlayerAvatarNotification) {
                        String pictureUrl = ((PlayerAvatarNotification) pushNotification).getPlayer().getPictureUrl();
                        showNotification(pushNotification, contentText, pictureUrl, getUnseenCount());
                    } else {
                        Bitmap icon = loadNotificationIcon(pushNotification);
                        postNotification(pushNotification.getGroupingTag(), 0, contentText, pushNotification.getAction(), pushNotification.isImportant(), icon, getUnseenCount());
                    }
                }
            }
        } catch (RetrofitError e) {
            Log.e(TAG, "Network error while loading push notification", e);
        }
    }

    /**
     * Public entry for posting a social notification through a given activity's context. The
     * argument must be a SocialNotification, or the cast throws; its own text is used as the
     * content.
     */
    public void showSocialNotification(PushNotification notification, Activity activity) {

        Log.d("GCMIntentService", "showSocialPushNotification ::: " + notification);

        SocialNotification socialNotification = (SocialNotification) notification;
        String pictureUrl = socialNotification.getPlayer().getPictureUrl();
        int num = getUnseenCount();
        showNotificationFromActivity(notification, socialNotification.text, pictureUrl, num, activity);

    }

    /**
     * Loads the icon and posts with the picture URL through postNotificationWithImage.
     */
    private void showNotification(PushNotification notification, String contentText, String pictureUrl, Integer notificationNumber) {
        Bitmap icon = loadNotificationIcon(notification);
        postNotificationWithImage(notification.getGroupingTag(), 0, contentText, notification.getAction(), notification.isImportant(), icon, pictureUrl, notificationNumber);
    }

    /**
     * Like showNotification, but the system NotificationManager comes from the given activity.
     */
    private void showNotificationFromActivity(PushNotification notification, String contentText, String pictureUrl, Integer notificationNumber, Activity activity) {
        Bitmap icon = loadNotificationIcon(notification);
        postNotificationFromActivity(notification.getGroupingTag(), 0, contentText, notification.getAction(), notification.isImportant(), icon, pictureUrl, notificationNumber, activity);
    }

    @Nullable
    private Bitmap loadNotificationIcon(PushNotification notification) {
        // No icon URL means no large icon; callers still post the notification with a null bitmap.
        if (notification.getIconUrl() == null) {
            return null;
        }
        try {
            // Size comes from the platform's large-icon dimensions, so the bitmap matches the slot
            // it fills.
            int width = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            int height = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
            // get() loads synchronously and returns the bitmap; an IOException is logged and
            // yields null so the notification still goes out without an icon.
            return picasso.load(notification.getIconUrl())
                    .resize(width, height)
                    .transform(roundCornerTransform)
                    .get();
        } catch (IOException error) {
            Log.w(TAG, "Error loading image for notification", error);
            return null;
        }
    }

    /**
     * tag and id together identify the notification to the system; every caller passes id 0, so a
     * repeated tag replaces the earlier notification. No picture URL is given to the builder.
     */
    private void postNotification(String tag, int id, String contentText, String action, boolean isImportant, Bitmap icon, Integer notificationCount) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.createBuilder(contentText, action, isImportant, icon, null, notificationCount).build();
        manager.notify(tag, id, notification);
    }

    private void postNotificationWithImage(String tag, int id, String contentText, String action, boolean isImportant, Bitmap icon, String pictureUrl, Integer notificationCount) {
        NotificationManager manager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.createBuilder(contentText, action, isImportant, icon, pictureUrl, notificationCount).build();
        manager.notify(tag, id, notification);
    }

    private void postNotificationFromActivity(String tag, int id, String contentText, String action, boolean isImportant, Bitmap icon, String pictureUrl, Integer notificationCount, Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // notificationBuilder is normally set in onCreate; this builds one from the activity when
        // this instance has none yet.
        if (notificationBuilder == null) {
            notificationBuilder = new PushNotificationBuilder(activity);
        }
        Notification notification = notificationBuilder.createBuilder(contentText, action, isImportant, icon, pictureUrl, notificationCount).build();
        manager.notify(tag, id, notification);
    }

    /**
     * Emissions are delivered on the main thread and stored through setUnseenCount, while the
     * handlers read the count from the worker thread, so a post uses whatever value arrived last.
     * An error is only logged, leaving the count at its last value.
     */
    private void subscribeToUnseenCount() {
        unseenSubscription = notificationManager.getUnseenNotificationsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(final Integer unseen) {
                        setUnseenCount(unseen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        logger.warn("Error binding to unread observable", error);
                    }
                });
    }

    public void setUnseenCount(int unseenCount) {
        this.unseenCount = unseenCount;
    }

    public int getUnseenCount() {
        return unseenCount;
    }

    /**
     * Maps the notification type to an analytics category; news-feed and wall posts share
     * WALL_POST, leaderboard types are tiered by rank, and an unknown type still sends a RECEIVED
     * event with a null category.
     */
    private void trackSocialAnalytics(SocialNotification notification) {

        NotificationAnalyticsEvents.NotificationCategory category = null;

        if(notification.type.equals("social_won_trivia_match")){
            category = NotificationAnalyticsEvents.NotificationCategory.WON_MATCH;
        }
        else if(notification.type.equals("social_shared_wall_post")){
            category = NotificationAnalyticsEvents.NotificationCategory.WALL_POST;
        }
        else if(notification.type.equals("social_challenged_another_person")){
            category = NotificationAnalyticsEvents.NotificationCategory.CHALLENGED_FRIEND;
        }
        else if(notification.type.equals("social_unlocked_title")){
            category = NotificationAnalyticsEvents.NotificationCategory.WON_TITLE;
        }
        else if(notification.type.equals("social_earned_achievement")){
            category = NotificationAnalyticsEvents.NotificationCategory.WON_ACHIEVEMENT;
        }
        else if(notification.type.equals("social_leaderboard_top")){
            category = leaderboardTier(notification.leaderboard);
        }
        else if(notification.type.equals("social_news_feed_post")){
            category = NotificationAnalyticsEvents.NotificationCategory.WALL_POST;
        }

        // analyticsHandler comes from injection; when it is null the event is skipped.
        if (analyticsHandler != null) {
            analyticsHandler.trackEvent(NotificationAnalyticsEvents.NotificationEventType.RECEIVED, category, notification);
        }
    }



    /**
     * Buckets a rank: 51–100 is LEADER_BOARD_100, 11–50 LEADER_BOARD_50, 4–10 LEADER_BOARD_10, 1–3
     * LEADER_BOARD_TOP, and anything else, such as 0 or 150, is null. For example rank 7 fails the
     * first two tests and returns LEADER_BOARD_10.
     */
    private NotificationAnalyticsEvents.NotificationCategory leaderboardTier(LeaderboardEntry l){

        if(l.playerRank <= 100 && l.playerRank > 50){
            return NotificationAnalyticsEvents.NotificationCategory.LEADER_BOARD_100;
        }
        else if(l.playerRank <= 50 && l.playerRank > 10){
            return NotificationAnalyticsEvents.NotificationCategory.LEADER_BOARD_50;
        }
        else if(l.playerRank <= 10 && l.playerRank > 3){
            return NotificationAnalyticsEvents.NotificationCategory.LEADER_BOARD_10;
        }
        else if(l.playerRank <= 3 && l.playerRank > 0){return NotificationAnalyticsEvents.NotificationCategory.LEADER_BOARD_TOP;}

        return null;
    }


    /**
     * Posts one social notification straight from the push extras without fetching a
     * PushNotification. The "notifier" extra is parsed as a UserProfile; if it is missing the
     * whole message is dropped. Each branch bumps the static counter and uses it as both id and
     * number, loads the notifier's avatar, and picks a button label: the view-post translation for
     * feed and wall posts, the play label for player-online, and the topic name for a won match.
     */
    private void handleSocialPayload(Bundle extras) {
        Gson gson = new Gson();
        String messageType = extras.getString("type");
        String notificationId = extras.getString("id");
        String contentText = extras.getString("text");
        String storyID = extras.getString("story_id");

        UserProfile notifier = gson.fromJson(extras.getString("notifier"), UserProfile.class);
        if (notifier == null) return;

        if(messageType.equals("social_news_feed_post")) {
            notificationCounter++;
            String action = NotificationUrls.newsFeedPostAction(storyID, notificationId);
            postSocialNotification(messageType, notificationCounter, contentText, action, true, loadAvatar(notifier.profilePhoto.url), notifier.profilePhoto.url, notificationCounter, translationHandler.translate("[[push-notification.view-post]]").toString());
        }

        else if (messageType.equals("social_shared_wall_post")) {
            notificationCounter++;
            String action = NotificationUrls.wallPostAction(storyID, notificationId);
            postSocialNotification(messageType, notificationCounter, contentText, action, true, loadAvatar(notifier.profilePhoto.url), notifier.profilePhoto.url, notificationCounter, translationHandler.translate("[[push-notification.view-post]]").toString());

        } else if (messageType.equals("social_player_online")) {
            notificationCounter++;
            String action = NotificationUrls.playerOnlineAction(notifier, notificationId);
            // The player-online text uses the "text" extra with a newline appended.
            postSocialNotification(messageType, notificationCounter, extras.getString("text") + "\n", action, true, loadAvatar(notifier.profilePhoto.url), notifier.profilePhoto.url, notificationCounter, translationHandler.translate(R.string.card_head_piece_play).toString());

        } else if (messageType.equals("social_won_trivia_match")) {
            // The topic extra is parsed so its slug goes into the action and its name becomes the
            // button label.
            TopicInfo topicInfo = gson.fromJson(extras.getString("topic"), TopicInfo.class);
            String gameId = extras.getString("game_id");

            notificationCounter++;

            if (notifier != null) {
                String action = NotificationUrls.wonTriviaMatchAction(notifier.id, topicInfo.slug, notificationId);
                postSocialNotification(messageType, notificationCounter, contentText, action, true, loadAvatar(notifier.profilePhoto.url), notifier.profilePhoto.url, notificationCounter, topicInfo.name);
            }
        }
    }

    /**
     * Posts with notify(id, ...) and no tag, so each counter value makes a separate notification:
     * two wall posts in a row show as ids 1 and 2 side by side. The message type travels to the
     * builder as its tag argument instead.
     */
    private void postSocialNotification(String tag, int id, String contentText, String action, boolean isImportant, Bitmap icon, String pictureUrl, int notificationNumber, String buttonText) {
        NotificationManager manager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = notificationBuilder.createSocialBuilder(contentText, action, isImportant, icon, pictureUrl, notificationNumber, id, tag, buttonText).build();
        manager.notify(id, notification);
    }


    /**
     * A null, empty or whitespace-only URL loads the bundled default avatar instead, with the same
     * size and rounded transform; an IOException yields null.
     */
    @Nullable
    private Bitmap loadAvatar(String avatarUrl) {
        int width = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        try {
            if (avatarUrl != null && !avatarUrl.isEmpty() && avatarUrl.trim().length() != 0) {
                return picasso.load(avatarUrl)
                        .resize(width, height)
                        .transform(roundCornerTransform)
                        .get();
            } else {
                return picasso.load(com.solvotec.core.R.drawable.default_avatar)
                        .resize(width, height)
                        .transform(roundCornerTransform)
                        .get();
            }
        } catch (IOException error) {
            Log.w(TAG, "Error loading image for notification", error);
            return null;
        }
    }

    /**
     * Static entry point that queues an intent for this service under the fixed job id.
     */
    public static void enqueueWork2(Context context, Intent work) {
        enqueueWork(context, GcmIntentService.class, jobId, work);
    }
}
