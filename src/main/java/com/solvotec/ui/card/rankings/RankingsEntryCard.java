/*
 * Binds one leaderboard row from RankingData: rank, profile picture, player name, score and
 * country flag. Colours mark the logged-in player and stripe the other rows. The score column
 * shows raw XP, level text or XP text depending on the handler's time filter and showLevel. Taps
 * on the name, picture or score go to the RankingsEntryHandler. translationHandler is filled by
 * RankingsEntryCard$$InjectAdapter, which is why the field is package-visible.
 */
package com.solvotec.ui.card.rankings;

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
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.widget.ProfilePicture;

import javax.inject.Inject;

import app.events.Leaderboard;

public class RankingsEntryCard extends BaseCardView<RankingData, RankingsEntryHandler, RankingsEntryCard.ViewHolder>
        implements View.OnClickListener {

    @Inject TranslationHandler translationHandler;

    /**
     * Colours cached in setupCardView and read on every updateCardView, so setup must have run
     * before the first update.
     */
    private int red;
    private int gray;
    private int darkGray;

    public RankingsEntryCard(Context ctx, RankingData cardData, BaseCardHandlerProvider<RankingsEntryHandler> cardHandlerProvider) {
        super(ctx, R.layout.card_rankings_entry, cardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context ctx, ViewHolder cardViewHolder) {
        cardViewHolder.nameView.setOnClickListener(this);
        cardViewHolder.profilePicture.setOnClickListener(this);
        cardViewHolder.scoreView.setOnClickListener(this);

        red = ctx.getResources().getColor(R.color.red_primary);
        gray = ctx.getResources().getColor(R.color.gray_secondary_beige);
        darkGray = ctx.getResources().getColor(R.color.gray_primary);
    }

    @Override
    protected void updateCardView() {
        super.updateCardView();
        RankingData data = getCardData();

        // Both branches set the background and all three text colours, because a recycled row may
        // still carry the other branch's colours.
        if (data.isLoggedInPlayer) {
            cardViewHolder.itemView.setBackgroundColor(darkGray);
            cardViewHolder.rankView.setTextColor(Color.WHITE);
            cardViewHolder.nameView.setTextColor(Color.WHITE);
            cardViewHolder.scoreView.setTextColor(Color.WHITE);
        } else {
            cardViewHolder.rankView.setTextColor(darkGray);
            cardViewHolder.nameView.setTextColor(darkGray);
            cardViewHolder.scoreView.setTextColor(darkGray);

            // Other rows alternate by rank: rank 4 gets the gray background, while rank 5 stays
            // transparent.
            if (data.rank % 2 == 0) {
                cardViewHolder.itemView.setBackgroundColor(gray);
            } else {
                cardViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // setRank also resizes the rank column so that the rows line up.
        cardViewHolder.setRank(String.valueOf(data.rank));

        cardViewHolder.profilePicture.setPicture(picasso, data.player.getProfilePictureUrl(), red);
        cardViewHolder.profilePicture.setUpCrownLayout(data.player.tournamentCrown);
        cardViewHolder.profilePicture.setUpCrownLayout(data.player.tournamentLaurel);
        cardViewHolder.nameView.setText(data.player.playerName);

        // Weekly boards show the bare XP number; otherwise the handler chooses between level text
        // and XP text. The base handler (monthly, showLevel true) yields level text.
        // RankingsHeadingCard uses the same order for its column label.
        if (getCardHandler().getLeaderboardTimeFilter() == Leaderboard.TimePeriod.WEEKLY) {
            cardViewHolder.scoreView.setText(String.valueOf(data.xp));
        } else if (getCardHandler().showLevel()) {
            cardViewHolder.scoreView.setText(data.getLevelText(translationHandler));
        } else {
            cardViewHolder.scoreView.setText(data.getXpText(translationHandler));
        }

        cardViewHolder.flagView.setImageResource(data.player.getCountryFlagResId());
    }

    private int minEmsForRankString(String rank) {
        return Math.max(rank.length(), 2);
    }

    private void setMinWidthForRankString(TextView rankView, String rank) {
    }

    private int minWidthForRankString(String rank) {
        return 0;
    }

    @Override
    public RankingsEntryCard.ViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View currentRoot = layoutInflater.inflate(layoutId, parent, false);

        return new RankingsEntryCard.ViewHolder(currentRoot);
    }

    @Override
    public CardType getCardType() {
        return CardType.RankingsEntry;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rankView;
        public ProfilePicture profilePicture;
        public TextView nameView;
        public TextView scoreView;
        public ImageView flagView;
        /**
         * Width in pixels of the widest digit glyph in the rank font, rounded up; it is set once,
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

            // Must run after rankView is found, since it measures with rankView's paint.
            calculateLongestLetter();
        }

        private void calculateLongestLetter() {
            TextPaint textPaint = rankView.getPaint();
            float length = 0;

            // Measures each digit from 0 to 9, because proportional fonts give digits different
            // widths.
            for (int i = 0; i < 10; i++) {
                length = Math.max(textPaint.measureText(String.valueOf(i)), length);
            }

            withOfWidestNumber = (int) Math.ceil(length);
        }

        public void setRank(String rank) {
            // Reserves one digit more than the rank needs, with a floor of two digits. With a 20
            // px widest digit, "7" and "42" both get 60 px and "123" gets 80 px, so one- and
            // two-digit ranks share a column width.
            int widthForRank = (Math.max(rank.length(), 2) + 1) * withOfWidestNumber;
            rankView.setMinWidth(widthForRank);
            rankView.setText(rank);
        }

    }

    @Override
    public void onClick(View view) {
        ViewHolder vh = getViewHolder();
        RankingsEntryHandler handler = getCardHandler();
        // Dispatches by view identity; only the three views registered in setupCardView reach
        // here, and a score tap passes no data.
        if (view == vh.nameView) {
            handler.onNameClicked(getCardData());
        } else if (view == vh.profilePicture) {
            handler.onProfilePictureClicked(getCardData());
        } else if (view == vh.scoreView) {
            handler.onScoreClicked();
        }
    }
}
