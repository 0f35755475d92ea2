/*
 * Frame view for one friend-feed entry that inflates its layout once and then binds one entry in
 * setData. setData compares the given enum against constants fetched through reflection and picks
 * a FeedItemData subclass and accent colour from the match. It then binds that object's display
 * name, feed label, time text and profile picture into the inflated child views. The display name
 * gets a FeedItemPlayerClickListener so tapping it opens that player's profile. Reflection
 * failures reach the caller as the declared checked exceptions, while a JSONException is caught
 * and only printed.
 */
package com.solvotec.core.widgets.friendFeed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.profilePicture.ProfilePicture;

import java.lang.reflect.InvocationTargetException;

import o.ClassLookup;
import o.FeedItemAction;
import o.FeedItemBadge;
import o.FeedItemComment;
import o.FeedItemData;
import o.FeedItemQuiz;
import o.FeedItemSocial;
import o.FontLoader;
import o.ProfilePictureLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedItem extends FrameLayout {
    /**
     * Constructor context, used when loading the profile picture.
     */
    private Context context;

    public FeedItem(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_feed_item, this, true);

        this.context = context;
    }

    /**
     * Constants are compared by reference, which is valid for enum constants, and the first
     * matching branch wins. Example: a type equal to the second constant becomes an orange
     * FeedItemAction. Two branches each accept a pair of constants.
     */
    public void setData(Activity activity, Enum feedItemType, JSONObject feedItem) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        try {
            // The feed item type constants are looked up reflectively
            FeedItemData feedItemData = null;
            if (feedItemType == ClassLookup.resolve("o.\uff72").getField("\u037a").get(null)) {
                // The three action branches pass the type on, so one class serves three types, in
                // red, orange and yellow.
                feedItemData = new FeedItemAction(activity, feedItemType, feedItem, activity.getResources().getColor(R.color.red));
            } else if (feedItemType == ClassLookup.resolve("o.\uff72").getField("\u02bb").get(null)) {
                feedItemData = new FeedItemAction(activity, feedItemType, feedItem, activity.getResources().getColor(R.color.orange));
            } else if (feedItemType == ClassLookup.resolve("o.\uff72").getField("\u141d").get(null)) {
                feedItemData = new FeedItemAction(activity, feedItemType, feedItem, activity.getResources().getColor(R.color.yellow));
            } else if (feedItemType == ClassLookup.resolve("o.\uff72").getField("\u02cf").get(null)) {
                feedItemData = new FeedItemBadge(activity, feedItem, activity.getResources().getColor(R.color.yellow));
            } else if (feedItemType == ClassLookup.resolve("o.\uff72").getField("\u02bd").get(null)
                    || feedItemType == ClassLookup.resolve("o.\uff72").getField("\u02bc").get(null)) {
                feedItemData = new FeedItemSocial(feedItemType, feedItem, activity.getResources().getColor(R.color.blue));
            } else if (feedItemType == ClassLookup.resolve("o.\uff72").getField("\u02be").get(null)) {
                feedItemData = new FeedItemSocial(feedItemType, feedItem, activity.getResources().getColor(R.color.green));
            } else if (feedItemType == ClassLookup.resolve("o.\uff72").getField("\u02bf").get(null)) {
                feedItemData = new FeedItemSocial(feedItemType, feedItem, activity.getResources().getColor(R.color.purple));
            } else if (feedItemType == ClassLookup.resolve("o.\uff72").getField("\u02ce").get(null)) {
                feedItemData = new FeedItemQuiz(activity, feedItem, activity.getResources().getColor(R.color.blue));
            } else if (feedItemType == ClassLookup.resolve("o.\uff72").getField("\u02ca").get(null)
                    || feedItemType == ClassLookup.resolve("o.\uff72").getField("\u02cb").get(null)) {
                feedItemData = new FeedItemComment(activity, feedItemType, feedItem, "", activity.getResources().getColor(R.color.purple));
            }

            TextView displayName = (TextView)findViewById(R.id.display_name);
            // Requires the type to match one of the branches above; otherwise feedItemData is
            // still null here and this line throws a NullPointerException that the catch below
            // does not handle.
            final String playerId = feedItemData.playerId;
            // The listener keeps the id read at this moment, so later changes to the data object
            // do not change who opens on click.
            displayName.setOnClickListener(new FeedItemPlayerClickListener(this, playerId));
            feedItemData.bindDisplayName(activity, displayName);

            TextView feedLabel = (TextView)findViewById(R.id.feed_label);
            feedItemData.bindFeedLabel(activity, feedLabel);

            TextView timeLabel = (TextView)findViewById(R.id.time_label);
            // Only the time label's typeface is set here; the name and feed label are styled by
            // the data object's bind methods.
            timeLabel.setTypeface(FontLoader.load(activity, FontLoader.FontFace.GOTHAM_MEDIUM));
            timeLabel.setText(feedItemData.timeText);

            ProfilePicture profilePicture = (ProfilePicture)findViewById(R.id.profile_picture);
            // The player id and target class are set on the picture view before its image is
            // loaded from pictureUrl.
            profilePicture.setData(feedItemData.playerId, feedItemData.targetClass);
            ProfilePictureLoader.load(context, feedItemData.pictureUrl, profilePicture);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
