/*
 * Column-header row for tournament rankings. It has no card data, so its type is Void and it is
 * constructed with null. The caller chooses the layout. It shares TournamentRankingsEntryHandler
 * with the entry rows. The view holder looks up only the score column view, and neither setup nor
 * this class writes to it.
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

public class TournamentRankingsHeaderCard extends BaseCardView<Void, TournamentRankingsEntryHandler, TournamentRankingsHeaderCard.ViewHolder> {

    public TournamentRankingsHeaderCard(Context context, BaseCardHandlerProvider<TournamentRankingsEntryHandler> cardHandler, int layoutId) {
        // Data is always null here because the card's data type is Void.
        super(context, layoutId, null, cardHandler);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView scoreView;

        public ViewHolder(View rootView) {
            super(rootView);
            // Uses the same rankings_score id as the entry row layout; it returns null if the
            // supplied layout lacks it.
            scoreView = (TextView) rootView.findViewById(R.id.rankings_score);
        }
    }

    @Override
    protected void setupCardView(final Context context, TournamentRankingsHeaderCard.ViewHolder viewHolder) {
    }

    @Override
    public TournamentRankingsHeaderCard.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new TournamentRankingsHeaderCard.ViewHolder(rootView);
    }

    @Override
    public CardType getCardType() {
        return CardType.TournamentRankingsHeading;
    }
}
