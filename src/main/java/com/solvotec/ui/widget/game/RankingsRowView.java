/*
 * Inflates one ranking row showing rank, name, level text, a profile picture with crown and laurel
 * decorations, and a country flag. update fills all of them from a RankingData, giving the
 * logged-in player's row a different color, and fits each text to its view.
 */
package com.solvotec.ui.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

public class RankingsRowView extends LinearLayout {
    private static final String LOGTAG = "RankingsRowView";

    private TextView rankView;
    private TextView nameView;
    private TextView scoreView;
    private ImageView flagView;
    private ProfilePicture profilePicture;
    private int defaultColor;
    private int userColor;

    public RankingsRowView(Context context) {
        this(context, null);
    }

    public RankingsRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingsRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_sp_friend_rank, this, true);

        this.rankView = (TextView) findViewById(R.id.rankings_rank);
        this.nameView = (TextView) findViewById(R.id.rankings_name);
        this.scoreView = (TextView) findViewById(R.id.rankings_score);
        this.profilePicture = (ProfilePicture) findViewById(R.id.rankings_profile_picture);
        this.flagView = (ImageView) findViewById(R.id.rankings_flag);
        this.defaultColor = getResources().getColor(R.color.white);
        this.userColor = getResources().getColor(R.color.blue_primary_darker);
    }

    public void update(RankingData rankingData, Picasso picasso,
            TranslationHandler translationHandler) {
        // The logged-in player's row uses the darker blue and every other row white; the same
        // color also goes to the profile picture.
        int color = (rankingData.isLoggedInPlayer ? userColor: defaultColor);
        this.rankView.setTextColor(color);
        this.nameView.setTextColor(color);
        this.scoreView.setTextColor(color);

        rankView.setText(String.valueOf(rankingData.rank));
        // Each fitter is built right after its setText so it works on the new text, starting from
        // the view's current size; the instance is not kept.
        new TextViewFitter(this.rankView, this.rankView.getTextSize(), 6f);
        nameView.setText(rankingData.player.getPlayerName());
        new TextViewFitter(this.nameView, this.nameView.getTextSize(), 6f);
        // BufferType.SPANNABLE makes the view keep this text as a Spannable, so spans can be added
        // to it later.
        scoreView.setText(rankingData.getLevelText(translationHandler), TextView.BufferType.SPANNABLE);
        new TextViewFitter(this.scoreView, this.scoreView.getTextSize(), 6f);
        Log.d(LOGTAG, "Profile picture url :" + rankingData.player.profilePictureUrl);
        profilePicture.setPicture(picasso, rankingData.player.getProfilePictureUrl(), color);
        profilePicture.setUpCrownLayout(rankingData.player.tournamentCrown);
        profilePicture.setUpLaurelLayout(rankingData.player.tournamentLaurel);
        // Picasso loads the flag from a drawable resource id and sets it into flagView.
        picasso.load(rankingData.player.countryFlagResId).into(flagView);
        
    }
}
