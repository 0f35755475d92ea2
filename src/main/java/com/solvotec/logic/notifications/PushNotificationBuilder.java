/*
 * Creates status bar notifications for the app on one channel, whose title is the app's label and
 * whose icon is the app's launcher icon. On Android O and later the constructor registers that
 * channel. createBuilder assembles the message, priority, optional large icon and count.
 * createSocialBuilder adds an action button on top of that. Both the tap and the button open the
 * app's launch activity with the given link as data.
 */
package com.solvotec.logic.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Builds the app's status bar notifications: the message, the app icon, the sender's picture,
 * the unseen count, and a tap that opens the app at the notification's link.
 */
public class PushNotificationBuilder {

    /**
     * Every builder uses this channel id, and it must match the channel registered in the
     * constructor or the notification will not show on Android O and later.
     */
    static final String CHANNEL_ID = "solvotec";

    private final Context context;

    public PushNotificationBuilder(Context context) {
        this.context = context;
        // Notification channels only exist from Android O. The channel takes the app's label as
        // its user-visible name and default importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * action is the link that a tap opens (none when null); count may be null.
     */
    public NotificationCompat.Builder createBuilder(String message, String action, boolean isImportant, Bitmap icon,
                                                   String pictureUrl, Integer count) {
        // The big text style lets long messages expand instead of being cut to one line. Auto
        // cancel removes the notification when tapped. The priority only matters below Android O,
        // where no channel importance applies. The content intent uses request code 0.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setPriority(isImportant ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(openIntent(action, 0));
        if (icon != null) builder.setLargeIcon(icon);
        // A count of null, zero or less leaves the badge number unset.
        if (count != null && count > 0) builder.setNumber(count);
        return builder;
    }

    /** As createBuilder, with a button under the message that opens the same link. */
    public NotificationCompat.Builder createSocialBuilder(String message, String action, boolean isImportant, Bitmap icon,
                                                         String pictureUrl, Integer count, int notificationId,
                                                         String tag, String actionTitle) {
        NotificationCompat.Builder builder = createBuilder(message, action, isImportant, icon, pictureUrl, count);
        // The button's intent uses the notification id as its request code, so for any id other
        // than 0 it gets a separate PendingIntent from the content intent's code 0.
        if (actionTitle != null) builder.addAction(0, actionTitle, openIntent(action, notificationId));
        return builder;
    }

    private PendingIntent openIntent(String action, int requestCode) {
        // Starts from the app's own launch intent and falls back to a bare Intent when the package
        // has none.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (action != null) intent.setData(Uri.parse(action));
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the activity, delivering the link
        // to it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
