/*
 * Single ranking row that inflates its layout into itself and keeps references to the rank, name
 * and score texts and the profile picture. update colours the row blue for the logged-in player
 * and white otherwise, fills the texts with fitting, and loads the player's picture with crown and
 * laurel.
 */
package com.solvotec.ui.singleplayer.endgame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.singleplayer.R;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

public class SinglePlayerRankingsRowView extends LinearLayout {
    private static final String LOGTAG = SinglePlayerRankingsRowView.class.getSimpleName();

    private TextView rankView;
    private TextView nameView;
    private TextView scoreView;
    private ProfilePicture profilePicture;
    /**
     * Both colours are resolved once in init and reused on every update.
     */
    private int defaultColor;
    private int userColor;

    public SinglePlayerRankingsRowView(Context context) {

        this(context, null);
    }

    public SinglePlayerRankingsRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinglePlayerRankingsRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        // Passing true attaches the inflated children to this LinearLayout, so the findViewById
        // calls below search this row.
        LayoutInflater.from(context).inflate(R.layout.widget_single_player_friend_rank, this, true);
        rankView = (TextView) findViewById(R.id.rankings_rank);
        nameView = (TextView) findViewById(R.id.rankings_name);
        scoreView = (TextView) findViewById(R.id.rankings_score);
        profilePicture = (ProfilePicture) findViewById(R.id.rankings_profile_picture);
        defaultColor = getResources().getColor(R.color.white);
        userColor = getResources().getColor(R.color.blue_primary_sp);
    }

    public void update(RankingData rankingData, Picasso picasso) {
        // The same colour is used for all three texts and the picture, so the logged-in player's
        // row stands out as a whole.
        int color = rankingData.isLoggedInPlayer ? userColor : defaultColor;

        rankView.setTextColor(color);
        nameView.setTextColor(color);
        scoreView.setTextColor(color);

        rankView.setText(String.valueOf(rankingData.rank));
        // A new TextViewFitter is built after each setText from the view's current text size and
        // 6.0F. No reference to it is kept.
        new TextViewFitter(rankView, rankView.getTextSize(), 6.0F);
        nameView.setText(rankingData.player.getPlayerName());
        new TextViewFitter(nameView, nameView.getTextSize(), 6.0F);
        // The score is the player's highScore as a plain decimal, for example 1200 becomes "1200".
        String score =Integer.toString(rankingData.highScore);
        scoreView.setText(score);
        new TextViewFitter(scoreView, scoreView.getTextSize(), 6.0F);
        // The log reads the URL field directly, while the picture call below uses the getter.
        Log.d(LOGTAG, "Profile picture url :" + rankingData.player.profilePictureUrl);
        profilePicture.setPicture(picasso, rankingData.player.getProfilePictureUrl(), color);

        // Crown and laurel come from the player's tournament data on every update, so a reused row
        // is reset each time.
        profilePicture.setUpCrownLayout(rankingData.player.tournamentCrown);
        profilePicture.setUpLaurelLayout(rankingData.player.tournamentLaurel);
    }
}
