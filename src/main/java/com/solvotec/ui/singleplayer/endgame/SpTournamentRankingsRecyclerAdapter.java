/*
 * Shows one row per tournament ranking entry in a RecyclerView, with rank, profile picture with
 * crown and laurel, name, flag, score and, for single-player tournaments, time spent.
 * onCreateViewHolder reads the theme colours into adapter fields and inflates the row, and
 * onBindViewHolder then uses those colours, so binding depends on a holder having been created
 * first. The logged-in player's row gets a gray background and red text, and every other row gets
 * white text on a transparent background. The adapter keeps the caller's list by reference, so the
 * caller owns its contents and order.
 */
package com.solvotec.ui.singleplayer.endgame;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.rankings.PartitionedTime;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.rankings.entity.TournamentRankingData;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SpTournamentRankingsRecyclerAdapter extends RecyclerView.Adapter<SpTournamentRankingsRecyclerAdapter.ViewHolder> {


    /**
     * Looks up the row's views once and caches the pixel width of the widest digit in the rank
     * view's font, so ranks line up in a column.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView rankView;
        public ProfilePicture profilePicture;
        public TextView nameView;
        public TextView scoreView;
        public ImageView flagView;
        public TextView timeSpentView;

        /**
         * Widest of the ten digits in the rank view's paint, rounded up to whole pixels; set once
         * in the constructor.
         */
        private int withOfWidestNumber;


        public ViewHolder(View itemView) {
            super(itemView);
            rankView = (TextView) itemView.findViewById(R.id.rankings_rank);
            profilePicture = (ProfilePicture) itemView.findViewById(R.id.rankings_profile_picture);
            nameView = (TextView) itemView.findViewById(R.id.rankings_name);
            scoreView = (TextView) itemView.findViewById(R.id.rankings_score);
            flagView = (ImageView) itemView.findViewById(R.id.rankings_flag);
            timeSpentView = (TextView) itemView.findViewById(R.id.rankings_time_spent);

            // Must run after rankView is found, because it measures with that view's paint.
            calculateLongestLetter();
        }

        /**
         * Sizes the rank view to fit its digits plus one extra digit width, with two digits as the
         * minimum. For example, rank "7" gives max(1, 2) + 1 = 3 widths and rank "123" gives 4
         * widths.
         */
        public void setRank(String string) {
            int minLength = 2;

            // so that we always show 2 digits space before the rank
            int length = Math.max(string.length(), minLength) + 1;
            rankView.setMinWidth(withOfWidestNumber * length);
            rankView.setText(string);
        }

        /**
         * Measures each digit 0 to 9 and keeps the largest width, because digits can differ in
         * width in proportional fonts.
         */
        private void calculateLongestLetter() {
            TextPaint textPaint = rankView.getPaint();

            float max = 0;
            for (int i = 0; i < 10; i++) {
                float digitWidth = textPaint.measureText(String.valueOf(i));
                max = Math.max(digitWidth, max);
            }

            withOfWidestNumber = (int) Math.ceil(max);
        }
    }

    private List<TournamentRankingData> tournamentRankingDataList;
    private final TranslationHandler translationHandler;
    private final Picasso picasso;
    private int red;
    private int gray;
    private int darkGray;


    public SpTournamentRankingsRecyclerAdapter(List<TournamentRankingData> tournamentRankingDataList, TranslationHandler translationHandler,
                                               Picasso picasso) {
        this.tournamentRankingDataList = tournamentRankingDataList;
        this.translationHandler = translationHandler;
        this.picasso = picasso;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // The colours are read here, on creation, and are used later by onBindViewHolder.
        red = context.getResources().getColor(R.color.red_primary);
        gray = context.getResources().getColor(R.color.gray_secondary_lighter);
        darkGray = context.getResources().getColor(R.color.gray_primary);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(com.solvotec.ui.singleplayer.R.layout.card_rankings_sp_tournament_entry, parent, false);

        return new ViewHolder(rootView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TournamentRankingData tournamentRankingData = tournamentRankingDataList.get(position);

        //logged in player
        if (tournamentRankingData.isLoggedInPlayer) {
            holder.itemView.setBackgroundColor(gray);
            holder.rankView.setTextColor(red);
            holder.nameView.setTextColor(red);
            holder.scoreView.setTextColor(red);
            holder.timeSpentView.setTextColor(red);
        } else {
            holder.rankView.setTextColor(Color.WHITE);
            holder.nameView.setTextColor(Color.WHITE);
            holder.scoreView.setTextColor(Color.WHITE);
            holder.timeSpentView.setTextColor(Color.WHITE);
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.setRank(String.valueOf(tournamentRankingData.rank));
        holder.profilePicture.setPicture(picasso, tournamentRankingData.player.getProfilePictureUrl(), red);

        ProfilePicture profilePicture = holder.profilePicture;
        profilePicture.setUpCrownLayout(tournamentRankingData.player.tournamentCrown);
        profilePicture.setUpLaurelLayout(tournamentRankingData.player.tournamentLaurel);
        TextView coins = holder.nameView;
        coins.setText(tournamentRankingData.player.playerName);

        // Single-player tournament rows show the formatted time and the high score. Other types
        // show the coin count, and their time view is left unchanged.
        if ("SP_TOURNAMENT".equals(tournamentRankingData.tournamentType) && holder.timeSpentView != null) {
            if(holder.timeSpentView != null){
                holder.timeSpentView.setText(getFormattedTime(tournamentRankingData.timeInMillis));
            }
            //show highscore tournament score
            String coinString = translationHandler.getFormatHelper().toTextWithAbbreviation(tournamentRankingData.highScore);
            holder.scoreView.setText(coinString);
        } else {
            String coinString = translationHandler.getFormatHelper().toTextWithAbbreviation(tournamentRankingData.coins);
            holder.scoreView.setText(coinString);
        }
        holder.flagView.setImageResource(tournamentRankingData.player.getCountryFlagResId());
    }


    @Override
    public int getItemCount() {
        return tournamentRankingDataList.size();
    }

    /**
     * Formatting is delegated to PartitionedTime, the same helper the game-over scene uses for the
     * total time.
     */
    private String getFormattedTime(long timeInMillis) {
        PartitionedTime partitionedTime = new PartitionedTime(timeInMillis);
        return partitionedTime.getFormattedTime();
    }

}
