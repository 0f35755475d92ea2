/*
 * RecyclerView adapter for the rankings list. Its holders use the same row layout and view IDs as
 * SinglePlayerRankingsRowView. onCreateViewHolder inflates the row and loads the colours, and
 * onBindViewHolder paints one RankingData per position. The logged-in player's row gets a gray
 * background and red text; every other row is reset to white text on a transparent background.
 */
package com.solvotec.ui.singleplayer.endgame;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SpRankingsRecyclerAdapter extends RecyclerView.Adapter<SpRankingsRecyclerAdapter.ViewHolder> {

    /**
     * Held by reference; any change to the caller's list shows up on the next bind or count.
     */
    private List<RankingData> rankingDataList;
    /**
     * These colours are only set when the first holder is created, but every bind follows a
     * creation, so they are never read unset.
     */
    private int red;
    private int gray;
    private int darkGray;
    private final TranslationHandler translationHandler;
    private final Picasso picasso;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rankView;
        private TextView nameView;
        private TextView scoreView;
        private ProfilePicture profilePicture;
        private int withOfWidestNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            // IDs come from the singleplayer R class, while the colours below come from
            // com.solvotec.ui.R.
            rankView = (TextView) itemView.findViewById(com.solvotec.ui.singleplayer.R.id.rankings_rank);
            nameView = (TextView) itemView.findViewById(com.solvotec.ui.singleplayer.R.id.rankings_name);
            scoreView = (TextView) itemView.findViewById(com.solvotec.ui.singleplayer.R.id.rankings_score);
            profilePicture = (ProfilePicture) itemView.findViewById(com.solvotec.ui.singleplayer.R.id.rankings_profile_picture);
        }
    }

    public SpRankingsRecyclerAdapter(List<RankingData> rankingDataList, TranslationHandler translationHandler, Picasso picasso) {
        this.rankingDataList = rankingDataList;
        this.translationHandler = translationHandler;
        this.picasso = picasso;
    }

    @Override
    public SpRankingsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Reloaded on every holder creation, which gives the same values each time.
        red = context.getResources().getColor(R.color.red_primary);
        gray = context.getResources().getColor(R.color.gray_secondary_lighter);
        darkGray = context.getResources().getColor(R.color.gray_primary);
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches holders itself.
        View contactView = LayoutInflater.from(context).inflate(com.solvotec.ui.singleplayer.R.layout.widget_single_player_friend_rank, parent, false);

        // Return a new holder instance
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(SpRankingsRecyclerAdapter.ViewHolder holder, int position) {
        RankingData rankingData = rankingDataList.get(position);

        // Both branches set every colour, because a recycled holder may still carry the highlight
        // from its previous row.
        if (rankingData.isLoggedInPlayer){
            holder.itemView.setBackgroundColor(gray);
            holder.rankView.setTextColor(red);
            holder.nameView.setTextColor(red);
            holder.scoreView.setTextColor(red);
        } else {
            holder.rankView.setTextColor(Color.WHITE);
            holder.nameView.setTextColor(Color.WHITE);
            holder.scoreView.setTextColor(Color.WHITE);
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Red is passed for every row, whether or not it is the logged-in player.
        holder.profilePicture.setPicture(picasso, rankingData.player.getProfilePictureUrl(), red);
        holder.profilePicture.setUpCrownLayout(rankingData.player.tournamentCrown);
        holder.profilePicture.setUpLaurelLayout(rankingData.player.tournamentLaurel);

        holder.rankView.setText(String.valueOf(rankingData.rank));
        holder.nameView.setText(rankingData.player.getPlayerName());
        // Formats the int high score with %s, so 1200 is shown as "1200".
        holder.scoreView.setText(String.format("%s", rankingData.highScore));
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows; a null list passed to the constructor fails here.
        return rankingDataList.size();
    }


}
