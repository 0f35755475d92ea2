/*
 * Picasso target that saves a downloaded bitmap to the device's image gallery and reports progress
 * through a status-bar notification. onPrepareLoad posts an indeterminate progress notification.
 * On success, onBitmapLoaded inserts the image through MediaStore, shows a toast and swaps in a
 * finished notification; onBitmapFailed or a failed insert cancels the notification instead. Every
 * instance posts under the same tag and id, so each new notification replaces the last one.
 * Instances compare equal by image title.
 */
package com.solvotec.logic.feed;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.solvotec.logic.notifications.PushNotificationBuilder;
import com.solvotec.ui.SolvoTecToaster;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class SaveImageTarget implements Target {

    private String TAG = "GalleryTarget";
    private TranslationHandler translations;
    private SolvoTecToaster toaster;
    private Context context;
    private String imageTitle;
    private NotificationManager notificationManager;
    private PushNotificationBuilder notificationBuilder;

    public SaveImageTarget(Context c, TranslationHandler translations, String imageTitle) {
        context = c;
        this.imageTitle = imageTitle;
        this.translations = translations;
        toaster = new SolvoTecToaster(c, translations);
        notificationManager =
                (NotificationManager)
                        c.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new PushNotificationBuilder(c);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // insertImage returns null when the gallery insert fails; the two nulls leave title and
        // description unset.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, null,
                null);

        if (url == null) {
            notificationManager.cancel(TAG, 1);
            Log.e(TAG, "Error: image insert failed");
            return;
        }

        toaster.showToast(
                "[[save-picture-notification.picture-saved]]");

        String message = translations
                .translate(
                        "[[save-picture-notification.picture-saved-to-gallery]]")
                .toString();

        // setProgress(0, 0, false) removes the progress bar shown while the image was saving.
        android.support.v4.app.NotificationCompat.Builder messageBuilder = notificationBuilder
                .createBuilder(message,
                        url, true, null, null, 0)
                .setProgress(0, 0, false);

        notificationManager.notify(TAG, 1 ,
                messageBuilder.build());
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // A null error drawable is logged as an empty message.
        String errorMessage = errorDrawable == null ? "" : errorDrawable.toString();
        notificationManager.cancel(TAG, 1);
        Log.e(TAG, "Error: " + errorMessage);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        String message = translations
                .translate("[[save-picture-notification.saving-picture]]")
                .toString();

        // Passing true for indeterminate shows a moving bar, since no total size is known.
        android.support.v4.app.NotificationCompat.Builder messageBuilder = notificationBuilder.createBuilder(
                message, imageTitle, true, null, null, 0).setProgress(0, 0, true);
        notificationManager.notify(TAG,
                1,
                messageBuilder.build());
    }

    @Override
    public int hashCode() {
        // Hash and equality both use only imageTitle, so the two stay consistent with each other.
        return imageTitle.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        } else if (!(object instanceof SaveImageTarget)) {
            return false;
        } else {
            SaveImageTarget other = (SaveImageTarget) object;
            return  imageTitle.equals(other.imageTitle);
        }
    }
}
