/*
 * Builds ACTION_SEND intents and starts them through a chooser from the held activity. Text shares
 * go through shareText, whose body comes from join. join drops null or empty parts and puts a
 * newline between the rest. Image shares attach a content URI and grant the receiving app read
 * access to it.
 */
package com.solvotec.logic.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solvotec.ui.card.feed.entity.FeedItemUi;

import javax.inject.Inject;

/**
 * Hands what is shared to the apps that take text or an image (ACTION_SEND, with a chooser).
 */
public class ShareHelper {

    private final Activity activity;

    @Inject
    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /** The text is the story title, when there is one, and the share link. */
    public void share(ShareObject data) {
        shareText(null, join(data.storyTitle, data.url));
    }

    public void share(ShareObject data, FeedItemUi feedItem) {
        share(data);
    }

    public void shareResult(ShareGameObject result) {
        shareText(null, join(result.opponentName, result.url));
    }

    public void shareImage(Uri imageUri, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // Without this grant the chosen app may be unable to open the image URI it receives.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public void inviteFriends() {
        // The store link ends with this app's package name, so it always names the running app.
        shareText(null, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    private void shareText(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Every caller here passes a null subject, so no subject extra is added and the chooser
        // gets no title.
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * join("Title", null, "link") gives "Title\nlink"; join(null, "") gives an empty string, and
     * that empty text is still sent.
     */
    static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (builder.length() > 0) builder.append('\n');
            builder.append(part);
        }
        return builder.toString();
    }
}
