/*
 * Receives Firebase Cloud Messaging pushes and turns them into Android system notifications.
 * onCreate pulls its dependencies from the application's Injector, sets up a round-corner avatar
 * transformation and a PushNotificationBuilder, and subscribes to the unseen-notification count,
 * which it caches for later posts. onMessageReceived sends Helpshift pushes to that library. It
 * shows messages that carry a notification block as deep links, and hands data-only messages to
 * handleMessageBundle, which picks the SolvoTec, topic, tournament, social or plain-text handler.
 * Several handlers skip posting while the app is in the foreground and the notification is handled
 * in the app. onNewToken stores a refreshed token.
 */
package com.solvotec.google.fcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.helpshift.Core;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.logic.notifications.PushNotificationBuilder;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.notifications.NotificationReceiver;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import app.events.BasePlayer;
import app.events.ChallengeNotification;
import app.events.NotificationLinks;
import app.events.DeepLinkNotification;
import app.events.GameNotification;
import app.events.GpnsMessage;
import app.events.Leaderboard;
import app.events.Notification;
import app.events.NotificationReceiptEvent;
import app.events.NotificationStore;
import app.events.SocialNotification;
import app.events.Topic;
import app.events.TopicNotification;
import app.events.TournamentRequestNotification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SolvoTecFCMService extends FirebaseMessagingService {

    @Inject
    PlayerManager playerManager;

    @Inject
    NotificationManager notificationManager;

    @Inject
    NotificationReceiver notificationReceiver;

    @Inject
    TranslationHandler translationHandler;

    @Inject
    LifecycleMonitor lifecycleMonitor;

    @Inject
    Picasso picasso;

    /**
     * Created in onCreate; loadNotificationIcon and loadAvatar both apply it to every Bitmap they
     * load.
     */
    private Transformation avatarTransformation;

    @Inject
    SharedPreferences gcmPreferences;

    @Inject
    FeatureAccessHelper featureAccessHelper;

    @Inject
    NotificationAnalyticsHandler analyticsHandler;

    /**
     * Static, so the count carries across service instances in the same process. Each social
     * notification increments it and uses the new value both as its notification id and as the
     * unseen count passed to the builder.
     */
    private static int notificationCounter;
    /**
     * Set in onCreate; postNotificationFromActivity creates one from the Activity if it is still
     * null.
     */
    private PushNotificationBuilder notificationBuilder;
    /**
     * Kept so onDestroy can end the unseen-count subscription.
     */
    private Subscription unseenSubscription;

    public Logger logger = LoggerFactory.getLogger(SolvoTecFCMService.class);
    /**
     * Assigned only in showGpnsNotification, from NotificationStore.getInstance, when a plain
     * message arrives while the app is in the foreground.
     */
    NotificationStore pendingNotificationStore;

    /**
     * Last value emitted by the unseen-notifications observable, or 0 until the first emission.
     */
    private int unseenCount = 0;


    @Override
    public void onCreate() {
        super.onCreate();
        // The cast requires the Application to implement Injector; any other Application throws
        // ClassCastException here.
        Injector injector = (Injector) getApplication();
        // Every @Inject field is null before this call, and subscribeToUnseenCount reads
        // notificationManager, so injection has to come first.
        injector.inject(this);
        this.avatarTransformation = new RoundCornerTransformation(0.5f);
        this.notificationBuilder = new PushNotificationBuilder(this);
        subscribeToUnseenCount();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("SolvotecFcmService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String,String> map = remoteMessage.getData();
            String origin = map.get("origin");
            // Only an "origin" value of "helpshift" marks a Helpshift push. A missing or different
            // origin falls through to the general handling below.
            if(origin != null && origin.equals("helpshift")){
                //This notification is intended for helpshift so handle it.
                com.helpshift.Core.handlePush(this, map);
                // Returning here keeps a Helpshift payload from also being shown as an app
                // notification.
                return;
            }
        }

        //look for data in the message
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            // The Intent only carries values: the notification title and body, then every data
            // entry, are copied into its extras so both paths read one Bundle. Data entries are
            // copied last, so a data key named "message" or "title" overrides the notification's
            // body or title.
            Intent intent = new Intent();
            if (remoteMessage.getNotification() != null) {
                Log.d("SolvotecFcmService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
                intent.putExtra("message", remoteMessage.getNotification().getBody());
                intent.putExtra("title", remoteMessage.getNotification().getTitle());
            }
            if (remoteMessage.getData() != null) {
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            // The notification block decides the path. With one, the extras become a deep-link
            // notification; without one, the data alone is routed by handleMessageBundle.
            if (remoteMessage.getNotification() != null) {
                showIntentNotification(intent);
            }
            else
                handleMessageBundle(intent.getExtras());
        }
    }

    public void showIntentNotification(Intent remoteMessage){
        Bundle pushData = remoteMessage.getExtras();
        if (pushData != null && !pushData.isEmpty()) {
            String url = String.format("%s%s", "solvotec://", pushData.getString("deeplinkurl"));
            DeepLinkNotification notification = new DeepLinkNotification(url);
            String message = pushData.getString("message");
            String title = pushData.getString("title");
            if (message != null) {
                notification.text = message;
                // showNotification posts the text field; setMessage is called as well so the
                // notification object holds the same message.
                notification.setMessage(message);
            }
            if (title != null) {
                notification.setTitle(title);
            }
            showNotification(notification);
        }
    }

    /**
     * A bundle with "id" is a SolvoTec message. Without "id", "type" decides: "topic" shows a topic
     * notification, and any other type, including "singleplayer", shows nothing. No type at all
     * falls to handleInternalMessage.
     */
    private void handleMessageBundle(Bundle pushData) {
        logger.info("SolvoTecFCMService::: handleMessage :::" + pushData);
        if (pushData.containsKey("id")) {
            logger.info("SolvoTecFCMService::: handleMessage ::: internal solvotec message");
            handleSolvoTecMessage(pushData);
        } else {
            logger.info("SolvoTecFCMService::: handleMessage ::: gpns message");
            String type = pushData.getString("type");
            if(type != null) {
                switch (type) {
                    case "topic":
                        String topicSlug = pushData.getString("topic");
                        if (topicSlug != null) {
                            // The "topic" value is stored as topicId. A topic push without that
                            // key posts nothing.
                            TopicNotification notification = new TopicNotification();
                            notification.type = "topic";
                            notification.topicId = topicSlug;
                            String message = pushData.getString("message");
                            if (message != null) {
                                notification.text = message;
                            }
                            showNotification(notification);
                        }
                        break;
                    case "singleplayer":
                        break;
                    default:
                        break;
                }
            }
            else {
                handleInternalMessage(pushData);
            }
        }
    }

    /**
     * Used by the deep-link and topic paths: it posts with no icon, id 0 and an unseen count of 1,
     * and does not check whether the app is in the foreground.
     */
    private void showNotification(Notification notification) {
        postNotification(notification.getGroupingTag(), 0, notification.text, notification.getAction(), notification.isImportant(), null, 1);
    }


    private void handleInternalMessage(Bundle pushData) {
        String message = pushData.getString("message");
        String title = pushData.getString("title");
        this.logger.info("SolvoTecFCMService::: handleMessage ::: internal solvotec message ::: " + message);
        try {
            // Gson parsing decides the kind of message. Text such as "Hello" is not a JSON object,
            // so Gson throws and the catch shows it as plain text. Any other exception escaping
            // showTournamentNotification also lands in that catch.
            Gson gson = new Gson();
            TournamentRequestNotification tournamentNotification = gson.fromJson(message, TournamentRequestNotification.class);
            showTournamentNotification(tournamentNotification);
        }
        catch (Exception e) {
            this.logger.info("SolvoTecFCMService ::: Handle simple message");
            GpnsMessage gpnsMessage = new GpnsMessage();
            gpnsMessage.setMessage(message);
            gpnsMessage.setTitle(title);
            showGpnsNotification(gpnsMessage);
        }
    }

    private void showGpnsNotification(GpnsMessage gpnsMessage) {
        Notification notification = notificationReceiver.fetchGPNSMessageNotification(gpnsMessage);
        // In the foreground, a notification that the app handles itself is neither posted nor
        // stored.
        if(lifecycleMonitor.isInForeground() && notification.handledInApp()){
            return;
        }

        String message = gpnsMessage.getMessage();
        String action;

        if(!lifecycleMonitor.isInForeground()){
            Bitmap icon = loadNotificationIcon(notification);
            // The raw message is appended as a query parameter with a trailing "&". For example,
            // action "x?a=1" and message "Hi" give "x?a=1&message=Hi&". It is posted with an
            // unseen count of 1, not the live count.
            action = notification.getAction()+"&message="+ message + "&";
            postNotification(notification.getGroupingTag(),0,message, action,notification.isImportant(),icon,1);
        } else {
            // While the app is in the foreground the notification is kept for later instead of being posted
            try{
                Context applicationContext = getApplicationContext();
                pendingNotificationStore = NotificationStore.getInstance(applicationContext);
                if (pendingNotificationStore != null) {
                    // The stored action omits the trailing "&" that the posted form carries.
                    action = notification.getAction()+"&message="+ message;
                    pendingNotificationStore.addNotification(action);
                }
            } catch (Exception e) {
                // If getting the store or writing to it fails, the error is logged and the
                // notification is neither stored nor posted.
                logger.error("SolvoTecFCMService::: Unable to save the PN::" + e.getMessage());
            }
        }
    }

    private void handleSolvoTecMessage(Bundle pushData) {
        String id = pushData.getString("id");
        // SolvoTec messages carry their body under "text", not "message".
        String message = pushData.getString("text");

        showNotificationFor(id, message, pushData);
    }

    private void showTournamentNotification(TournamentRequestNotification tournamentNotificationData) {
        Notification notification;
        try {
            notification = notificationReceiver.fetchTournamentNotification(tournamentNotificationData);
            if (lifecycleMonitor.isInForeground() && notification.handledInApp()) {
                return;
            }

            // The text is the translated tournament string, then " : ", then the request's
            // topicName, for example "<translated text> : History".
            String message = translationHandler.translate(R.string.tournament_notification_text).toString() + " : " + tournamentNotificationData.topicName;
            Bitmap icon = loadNotificationIcon(notification);
            // Passes null as the unseen count, unlike the other posting paths.
            postNotification(notification.getGroupingTag(),0,message,notification.getAction(),notification.isImportant(),icon,null);
        } catch (RetrofitError error) {
            Log.e("SolvotecFcmService","Failed to load Tournament due to network error");
        }
    }

    private void showNotificationFor(String id, String message, Bundle pushData) {
        Notification notification = null;
        try {
            // Ids in this fixed test set are resolved by fetchTestNotification from the id and
            // text, instead of by the regular lookup.
            if ("test-social-post".equals(id) || id.equals("test-social-won-trivia") ||
                    id.equals("test-social-challenge") || id.equals("test-social-achievement-earned") || id.equals("test-social-unlocked-title")
                    || id.equals("test-social-leaderboard-top100") || id.equals("test-social-leaderboard-top50") || id.equals("test-social-leaderboard-top10")
                    || id.equals("test-social-leaderboard-top") || id.equals("test-social-news-feed-post")
                    || id.equals("test-social-change-profile-picture") || id.equals("test-social-change-wallpaper")) {
                notification = notificationReceiver.fetchTestNotification(id, message);
            } else {
                // These four social types are built from the payload by showSocialNotification,
                // which posts on its own and leaves notification null, so the code below does
                // nothing for them. Every other type is fetched by id through fetchNotification.
                if (!pushData.getString("type").equals("social_shared_wall_post") && !pushData.getString("type").equals("social_won_trivia_match") && !pushData.getString("type").equals("social_player_online") && !pushData.getString("type").equals("social_news_feed_post")) {
                    notification = notificationReceiver.fetchNotification(id, message);
                } else {
                    showSocialNotification(pushData);
                }
            }

            // Receipt tracking runs before the foreground check, so a social notification is
            // counted as received even when it is not posted.
            if (notification instanceof SocialNotification) {
                trackSocialReceived((SocialNotification) notification);
            }
            if (notification != null) {
                // Posts when the app is in the background, or when it is in the foreground but
                // does not handle this notification itself.
                if (!lifecycleMonitor.isInForeground() || !notification.handledInApp()) {
                    // Game and challenge notifications also pass the other player's picture URL to
                    // the builder; each return skips the plain post below.
                    if (notification instanceof GameNotification) {
                        postNotificationWithImage(notification, message, ((GameNotification) notification).getPlayer().getPictureUrl(), getUnseenCount());
                        return;
                    }
                    if (notification instanceof ChallengeNotification) {
                        postNotificationWithImage(notification, message, ((ChallengeNotification) notification).getPlayer().getPictureUrl(), getUnseenCount());
                        return;
                    }
                    Bitmap icon = loadNotificationIcon(notification);
                    int unseenCount = getUnseenCount();
                    // This path and the picture paths above send the live unseen count cached from
                    // the subscription.
                    postNotification(notification.getGroupingTag(), 0, message, notification.getAction(), notification.isImportant(), icon, unseenCount);
                }
            }
        } catch (RetrofitError error) {
            // A network failure during a fetch is logged and nothing is shown.
            Log.e("SolvotecFcmService", "Network error while loading push notification", error);
        }
    }

    public void showSocialPushNotification(Notification notification , Activity activity){
        Log.d("SolvoTecFCMService","showSocialPushNotification ::: " + notification);
        // The cast requires a SocialNotification; any other Notification throws
        // ClassCastException. The post goes through the Activity's notification service and uses
        // the notification's own text as the message.
        String imageUrl = ((SocialNotification) notification).getPlayer().getPictureUrl();
        int unseenCount = getUnseenCount();
        postNotificationInActivity(notification, ((SocialNotification) notification).text, imageUrl, Integer.valueOf(unseenCount), activity);
    }

    private void postNotificationWithImage(Notification notification, String message, String pictureUrl, Integer unseenCount) {
        Bitmap icon = loadNotificationIcon(notification);
        postNotificationWithPicture(notification.getGroupingTag(), 0, message, notification.getAction(), notification.isImportant(), icon, pictureUrl, unseenCount);
    }

    private void postNotificationInActivity(Notification notification, String message, String pictureUrl, Integer unseenCount , Activity activity) {
        Bitmap icon = loadNotificationIcon(notification);
        postNotificationFromActivity(notification.getGroupingTag(), 0, message, notification.getAction(), notification.isImportant(), icon, pictureUrl, unseenCount , activity);
    }

    @Nullable
    private Bitmap loadNotificationIcon(Notification notification) {
        // Returns null when there is no icon URL or the download fails, and callers pass that null
        // on to the builder.
        if (notification.getIconUrl() == null) {
            return null;
        }
        Bitmap icon = null;
        try {
            // Picasso resizes the image to the platform's large-icon dimensions before applying
            // the round-corner transformation.
            int width = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            int height = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
            // Picasso's get() blocks until the image has loaded and must not be called on the main
            // thread.
            icon = picasso.load(notification.getIconUrl()).resize(width, height).transform(avatarTransformation).get();
        } catch (IOException e) {
            Log.w("SolvotecFcmService", "Error loading image for notification", e);
        }
        return icon;
    }

    private void postNotification(String tag, int notificationId, String message, String action, boolean isImportant, Bitmap icon, Integer unseenCount) {
        android.app.NotificationManager manager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = notificationBuilder.createBuilder(message, action, isImportant, icon, null, unseenCount).build();
        // notify replaces any shown notification with the same tag and id. Every caller passes id
        // 0, so a new notification with the same grouping tag replaces the previous one.
        manager.notify(tag, notificationId, notification);
    }

    private void postNotificationWithPicture(String tag, int notificationId, String message, String action, boolean isImportant, Bitmap icon, String pictureUrl, Integer unseenCount) {
        Context c = getBaseContext();
        android.app.NotificationManager manager = (android.app.NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = notificationBuilder.createBuilder(message, action, isImportant, icon, pictureUrl, unseenCount).build();
        manager.notify(tag, notificationId, notification);
    }

    private void postNotificationFromActivity(String tag, int notificationId, String message, String action, boolean isImportant, Bitmap icon, String pictureUrl, Integer unseenCount , Activity activity) {
        android.app.NotificationManager manager = (android.app.NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Falls back to a builder bound to the Activity when onCreate has not set one on this
        // instance.
        if(notificationBuilder == null){
            this.notificationBuilder = new PushNotificationBuilder(activity);
        }
        android.app.Notification notification = notificationBuilder.createBuilder(message, action, isImportant, icon, pictureUrl, unseenCount).build();
        manager.notify(tag, notificationId, notification);
    }

    private void subscribeToUnseenCount() {
        // Emissions are delivered on the main thread, and the only effect is to cache the value
        // through setUnseenCount.
        unseenSubscription = notificationManager.getUnseenNotificationsObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        onUnseenCountChanged(integer);
                    }

                    public void onUnseenCountChanged(Integer unseenNotifications) {
                        setUnseenCount(unseenNotifications.intValue());
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onUnreadError(throwable);
                    }

                    public void onUnreadError(Throwable error) {
                        // Errors are only logged. Under Rx rules the stream ends after an error,
                        // so the cached count keeps its last value.
                        logger.warn("Error binding to unread observable", error);
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        if (unseenSubscription != null) {
            // Unsubscribing stops count callbacks into a destroyed service. Clearing the field
            // makes a second onDestroy skip this block.
            unseenSubscription.unsubscribe();
            unseenSubscription = null;
        }
        super.onDestroy();
    }

    public void setUnseenCount(int unseenCount) {
        this.unseenCount = unseenCount;
    }

    public int getUnseenCount() {
        return this.unseenCount;
    }

    private void trackSocialReceived(SocialNotification notification) {
        // Maps a social type to an analytics action. "social_leaderboard_top" depends on rank.
        // Unknown types yield null, which is still passed to trackReceipt.
        NotificationReceiptEvent.ActionType type = notification.type.equals("social_won_trivia_match") ? NotificationReceiptEvent.ActionType.WON_MATCH : notification.type.equals("social_shared_wall_post") ? NotificationReceiptEvent.ActionType.WALL_POST : notification.type.equals("social_challenged_another_person") ? NotificationReceiptEvent.ActionType.CHALLENGED_FRIEND : notification.type.equals("social_unlocked_title") ? NotificationReceiptEvent.ActionType.WON_TITLE : notification.type.equals("social_earned_achievement") ? NotificationReceiptEvent.ActionType.WON_ACHIEVEMENT : notification.type.equals("social_leaderboard_top") ? leaderboardTypeFor(notification.leaderboard) : notification.type.equals("social_news_feed_post") ? NotificationReceiptEvent.ActionType.WALL_POST : null;
        // Tracking is skipped when injection has not filled analyticsHandler.
        if(analyticsHandler != null){
            analyticsHandler.trackReceipt(NotificationReceiptEvent.ReceiptStatus.RECEIVED, type, notification);
        }
    }

    private NotificationReceiptEvent.ActionType leaderboardTypeFor(Leaderboard leaderboard) {
        // Ranks fall into the bands 51–100, 11–50, 4–10 and 1–3. Rank 0, negative ranks and ranks
        // above 100 return null; for example, rank 50 gives LEADER_BOARD_50 and rank 51 gives
        // LEADER_BOARD_100.
        if (leaderboard.playerRank <= 100 && leaderboard.playerRank > 50) {
            return NotificationReceiptEvent.ActionType.LEADER_BOARD_100;
        }
        if (leaderboard.playerRank <= 50 && leaderboard.playerRank > 10) {
            return NotificationReceiptEvent.ActionType.LEADER_BOARD_50;
        }
        if (leaderboard.playerRank <= 10 && leaderboard.playerRank > 3) {
            return NotificationReceiptEvent.ActionType.LEADER_BOARD_10;
        }
        if (leaderboard.playerRank <= 3 && leaderboard.playerRank > 0) {
            return NotificationReceiptEvent.ActionType.LEADER_BOARD_TOP;
        }
        return null;
    }

    private void showSocialNotification(Bundle pushData) {
        Gson gson = new Gson();
        String type = pushData.getString("type");
        String message;
        String notificationActivation;
        String notificationReceipt;
        String storyId;
        // The "notifier" extra is the other player as JSON. Gson returns null for a missing extra,
        // and in that case nothing is posted.
        BasePlayer notifier = gson.fromJson(pushData.getString("notifier"), BasePlayer.class);
        if (notifier == null) {
            return;
        }

        // Each of the four types increments the static counter before posting, so every social
        // notification gets a fresh id and none replaces an earlier one.
        if (type.equals("social_news_feed_post")) {
            notificationCounter++;
            notificationActivation = pushData.getString("id");
            notificationReceipt = pushData.getString("text");
            storyId = pushData.getString("story_id");
            String actionText = translationHandler.translate("[[push-notification.view-post]]").toString();
            // News-feed posts link through streamEventLink and shared wall posts through
            // streamEventItemLink, each with the story id and push id. Both label the action with
            // the translated view-post text.
            postSocialNotification(type,notificationCounter,notificationReceipt, NotificationLinks.streamEventLink(storyId,notificationActivation), true, loadAvatar(notifier.profilePhoto.url),notifier.profilePhoto.url,notificationCounter,actionText);
        }
        else if (type.equals("social_shared_wall_post")) {
            notificationCounter++;
            notificationActivation = pushData.getString("id");
            notificationReceipt = pushData.getString("text");
            storyId = pushData.getString("story_id");
            String actionText = translationHandler.translate("[[push-notification.view-post]]").toString();
            postSocialNotification(type,notificationCounter,notificationReceipt, NotificationLinks.streamEventItemLink(storyId,notificationActivation), true, loadAvatar(notifier.profilePhoto.url),notifier.profilePhoto.url,notificationCounter,actionText);
        } else if (type.equals("social_player_online")) {
            notificationCounter++;
            notificationActivation = pushData.getString("id");
            // The text gets a trailing newline. In this branch storyId holds the translated play
            // label used as the action title, and message holds the push id passed to
            // playerOnlineLink.
            notificationReceipt = pushData.getString("text") + "\n";
            storyId = translationHandler.translate(R.string.card_head_piece_play).toString();
            message = pushData.getString("id");
            postSocialNotification(type,notificationCounter,notificationReceipt, NotificationLinks.playerOnlineLink(notifier,message), true, loadAvatar(notifier.profilePhoto.url),notifier.profilePhoto.url,notificationCounter,storyId);
        } else if (type.equals("social_won_trivia_match")) {
            // The "topic" extra is JSON for a Topic. Its slug goes into the challenge link and its
            // name becomes the action title.
            Topic triviaTopic = gson.fromJson(pushData.getString("topic"), Topic.class);
            notificationReceipt = pushData.getString("game_id");
            notificationCounter++;
            storyId = pushData.getString("id");
            String text = pushData.getString("text");
            if (notifier != null) {

                postSocialNotification(type,notificationCounter,text, NotificationLinks.gameChallengeSendLink(notifier.id,triviaTopic.slug,storyId), true, loadAvatar(notifier.profilePhoto.url),notifier.profilePhoto.url,notificationCounter,triviaTopic.name);
                }
            }
    }

    private void postSocialNotification(String tag, int notificationId, String message, String action, boolean isImportant, Bitmap icon, String profilePhotoUrl, int unseenCount,String actionTitle) {
        Context c = getBaseContext();
        android.app.NotificationManager manager = (android.app.NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            android.app.Notification notification  = notificationBuilder.createSocialBuilder(message, action, isImportant, icon, profilePhotoUrl, unseenCount, notificationId, tag, actionTitle).build();
        // Unlike the other posting paths, notify gets no tag and is keyed only by the counter id;
        // the tag is passed to createSocialBuilder instead.
        manager.notify(notificationId, notification);
    }

    @Nullable
    private Bitmap loadAvatar(String avatarUrl) {
        Bitmap icon = null;
        int width = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        try {
            // A null, empty or whitespace-only URL loads the bundled default avatar instead. The
            // method returns null only when the load throws IOException.
            if(avatarUrl==null||avatarUrl.isEmpty()|| avatarUrl.trim().length() == 0){
                icon = picasso.load(com.solvotec.core.R.drawable.default_avatar).resize(width, height).transform(avatarTransformation).get();
            }else{
                icon = picasso.load(avatarUrl).resize(width, height).transform(avatarTransformation).get();
            }
        } catch (IOException e) {
            Log.w("SolvotecFcmService", "Error loading image for notification", e);
        }
        return icon;
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d("SolvotecFcmService", "New firebase token received");
        // The new token goes to Helpshift, to the player manager if it was injected, and to
        // preferences.
        Core.registerDeviceToken(this, s);
        if (playerManager != null) {
            playerManager.setGCMRegistrationId(s);
        }
        // The token is stored with a fixed registration version, and apply writes the preferences
        // asynchronously.
        gcmPreferences.edit().putString("gcm_registration_id", s).putInt("gcm_registration_version", 1593513768).apply();
    }
}
