/*
 * Draws the header row above the ranking entries and labels its score column to match the rows. It
 * shares RankingsEntryHandler with RankingsEntryCard and uses the same branch order, weekly first
 * and then showLevel, so the heading and the rows agree.
 */
package com.solvotec.ui.card.rankings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;

import app.events.Leaderboard;

public class RankingsHeadingCard extends BaseCardView<Void, RankingsEntryHandler, RankingsHeadingCard.ViewHolder> {


    public RankingsHeadingCard(Context ctx, BaseCardHandlerProvider<RankingsEntryHandler> cardHandlerProvider) {
        // There is no row data, so null is passed for the Void data type; only the handler matters
        // for binding.
        super(ctx, R.layout.card_rankings_heading, null, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context ctx, ViewHolder cardViewHolder) {
    }

    @Override
    protected void updateCardView() {
        // Reads the holder through getViewHolder and sets one of three fixed label strings. With
        // the base handler, which reports monthly and showLevel true, that is the level label.
        TextView scoreView = getViewHolder().scoreView;

        if (getCardHandler().getLeaderboardTimeFilter() == Leaderboard.TimePeriod.WEEKLY) {
            scoreView.setText("[[single-player-endgame-scene.score]]");
        } else if (getCardHandler().showLevel()) {
            scoreView.setText("[[rankings-scene.level]]");
        } else {
            scoreView.setText("[[rankings-scene.xp]]");
        }
    }

    @Override
    public RankingsHeadingCard.ViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View currentRoot = layoutInflater.inflate(layoutId, parent, false);

        return new RankingsHeadingCard.ViewHolder(currentRoot);
    }

    @Override
    public CardType getCardType() {
        return CardType.RankingsHeading;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView scoreView;

        public ViewHolder(View itemView) {
            super(itemView);
            scoreView = (TextView) itemView.findViewById(R.id.rankings_score);
        }
    }
}
