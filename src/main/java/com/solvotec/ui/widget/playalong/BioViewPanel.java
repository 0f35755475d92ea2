/*
 * Fills a player profile panel with a profile picture loaded through Picasso, the name, location
 * and description texts, and a fixed row of six topic icons. The constructors only inflate the
 * layout and cache the views, and the public init overload must then be called with the data.
 * Topics are filled only when exactly six are given; otherwise none are set and an error is
 * logged, while the picture and texts still apply.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.ProfilePictureTransformation;
import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.widget.TopicIconWidget;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BioViewPanel extends RelativeLayout {
    private static final String LOGTAG = "BioViewPanel";
    /**
     * Matches the six topic views below; init fills topics only for a list of exactly this size.
     */
    private static final int NUMBER_OF_TOPICS = 6;

    private Context context;

    private ImageView profilePicture;
    private GothamTextView playerNameTextView;
    private GothamTextView playerLocationTextView;
    private GothamTextView playerDescriptionTextView;

    private TopicIconWidget topic1;
    private TopicIconWidget topic2;
    private TopicIconWidget topic3;
    private TopicIconWidget topic4;
    private TopicIconWidget topic5;
    private TopicIconWidget topic6;

    public BioViewPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BioViewPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BioViewPanel(Context context) {
        super(context);
        init(context);
    }

    /**
     * Private overload called by all three constructors. It differs from the public init only by
     * taking a Context.
     */
    private void init(Context context) {
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.play_along_bio_view_panel, this);

        profilePicture = (ImageView) rootView.findViewById(R.id.profile_pic);
        playerNameTextView = (GothamTextView) rootView.findViewById(R.id.player_name);
        playerLocationTextView = (GothamTextView) rootView.findViewById(R.id.player_location);
        playerDescriptionTextView = (GothamTextView) rootView.findViewById(R.id.player_description);

        topic1 = (TopicIconWidget) rootView.findViewById(R.id.topic_1);
        topic2 = (TopicIconWidget) rootView.findViewById(R.id.topic_2);
        topic3 = (TopicIconWidget) rootView.findViewById(R.id.topic_3);
        topic4 = (TopicIconWidget) rootView.findViewById(R.id.topic_4);
        topic5 = (TopicIconWidget) rootView.findViewById(R.id.topic_5);
        topic6 = (TopicIconWidget) rootView.findViewById(R.id.topic_6);
    }

    /**
     * Init all UI components with the information of the user (including top 6 favorite topics)
     *
     * @param picasso           image loader for the profile picture
     * @param profilePictureUrl url of the profile picture
     * @param name              player name
     * @param location          player location
     * @param description       player description
     * @param favoritesTopics   exactly 6 favorite topics
     */
    public void init(Picasso picasso, String profilePictureUrl, String name, String location, String description,
                     List<TopicUi> favoritesTopics) {
        // Picasso loads the picture asynchronously and fills the image view when done, so setting
        // the texts below does not wait for it.
        setProfilePicture(picasso, profilePictureUrl);
        playerNameTextView.setText(name);
        playerLocationTextView.setText(location);
        playerDescriptionTextView.setText(description);
        // A list of 5 or 7 topics takes the else branch just like null, so the topic widgets keep
        // whatever they showed before.
        if (favoritesTopics != null && favoritesTopics.size() == NUMBER_OF_TOPICS) {
            // List index i goes to topic view i+1, so list order is display order.
            topic1.setIcon(favoritesTopics.get(0).imageUrl);
            topic1.setTitle(favoritesTopics.get(0).name);

            topic2.setIcon(favoritesTopics.get(1).imageUrl);
            topic2.setTitle(favoritesTopics.get(1).name);

            topic3.setIcon(favoritesTopics.get(2).imageUrl);
            topic3.setTitle(favoritesTopics.get(2).name);

            topic4.setIcon(favoritesTopics.get(3).imageUrl);
            topic4.setTitle(favoritesTopics.get(3).name);

            topic5.setIcon(favoritesTopics.get(4).imageUrl);
            topic5.setTitle(favoritesTopics.get(4).name);

            topic6.setIcon(favoritesTopics.get(5).imageUrl);
            topic6.setTitle(favoritesTopics.get(5).name);
        } else {
            // Only logged; the picture and texts set above still apply.
            Log.e(LOGTAG, "favoritesTopics should not be null and needs to be size of " + NUMBER_OF_TOPICS);
        }
    }

    private void setProfilePicture(Picasso picasso, String profilePictureUrl) {
        ProfilePictureTransformation transformation = new ProfilePictureTransformation(Color.WHITE);
        // The transformation is applied to the loaded bitmap before it is placed into
        // profilePicture.
        picasso.load(profilePictureUrl).transform(transformation).into(profilePicture);
    }
}
