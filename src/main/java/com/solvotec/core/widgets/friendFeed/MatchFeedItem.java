/*
 * Relative-layout view for a match entry in the friend feed, showing a player and an opponent side
 * by side. setData wraps the JSON in a MatchFeedData with red as its colour. It then binds both
 * names, the outcome, feed label and time, and loads both profile pictures. Each name label gets
 * its own MatchFeedItemPlayerClickListener, so either one opens that person's profile. Both
 * constructors inflate the same layout, so the view can be built in code or from XML.
 */
package com.solvotec.core.widgets.friendFeed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.profilePicture.ProfilePicture;

import o.FontLoader;
import o.MatchFeedData;
import o.ProfilePictureLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchFeedItem extends RelativeLayout {
    /**
     * Constructor context; every font load, colour lookup and binding call in setData uses it.
     */
    private Context context;

    public MatchFeedItem(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_feed_item_match, this, true);

        this.context = context;
    }

    public MatchFeedItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_feed_item_match, this, true);

        this.context = context;
    }

    public void setData(JSONObject feedItem) {
        try {
            // If this or any later step throws JSONException, the remaining steps are skipped and
            // the views keep whatever was bound before the failure.
            MatchFeedData matchFeedData = new MatchFeedData(context, feedItem, context.getResources().getColor(R.color.red));

            TextView playerNameLabel = (TextView)findViewById(R.id.player_display_name);
            matchFeedData.bindPlayerName(context, playerNameLabel);
            final String playerId = matchFeedData.playerId;
            playerNameLabel.setOnClickListener(new MatchFeedItemPlayerClickListener(this, playerId));

            TextView opponentNameLabel = (TextView)findViewById(R.id.opponent_display_name);
            final String opponentId = matchFeedData.opponentId;
            // A separate listener instance bound to the opponent's id, so the two name labels open
            // different profiles.
            opponentNameLabel.setOnClickListener(new MatchFeedItemPlayerClickListener(this, opponentId));
            matchFeedData.bindOpponentName(context, opponentNameLabel);

            TextView outcomeLabel = (TextView)findViewById(R.id.outcome_label);
            // The outcome uses the book face while the time label below uses the medium face.
            outcomeLabel.setTypeface(FontLoader.load(context, FontLoader.FontFace.GOTHAM_BOOK));
            outcomeLabel.setText(matchFeedData.outcomeText);

            TextView feedLabel = (TextView)findViewById(R.id.feed_label);
            matchFeedData.bindFeedLabel(context, feedLabel);

            TextView timeLabel = (TextView)findViewById(R.id.time_label);
            timeLabel.setTypeface(FontLoader.load(context, FontLoader.FontFace.GOTHAM_MEDIUM));
            timeLabel.setText(matchFeedData.timeText);

            ProfilePicture playerProfilePicture = (ProfilePicture)findViewById(R.id.player_profile_picture);
            // Both pictures share the same targetClass and differ only in id; ids are set before
            // the images are loaded so each picture carries its own player.
            playerProfilePicture.setData(matchFeedData.playerId, matchFeedData.targetClass);
            ProfilePicture opponentProfilePicture = (ProfilePicture)findViewById(R.id.opponent_profile_picture);
            opponentProfilePicture.setData(matchFeedData.opponentId, matchFeedData.targetClass);
            ProfilePictureLoader.load(context, matchFeedData.playerPictureUrl, playerProfilePicture);
            ProfilePictureLoader.load(context, matchFeedData.opponentPictureUrl, opponentProfilePicture);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
