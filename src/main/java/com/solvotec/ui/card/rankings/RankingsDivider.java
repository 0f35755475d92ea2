/*
 * Defines a static divider row for the rankings list: it has no data, handler or bindings, and
 * only inflates its layout and reports the RankingsDivider card type.
 */
package com.solvotec.ui.card.rankings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.SimpleBaseCardView;

public class RankingsDivider extends SimpleBaseCardView<Void, RankingsDivider.ViewHolder> {


    public RankingsDivider(Context ctx) {
        // Passes null as the data, which matches the Void data type; no handler provider is given.
        super(ctx, R.layout.card_rankings_divider, null);
    }

    @Override
    protected void setupCardView(Context ctx, RankingsDivider.ViewHolder cardViewHolder) {
    }

    @Override
    public RankingsDivider.ViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View currentRoot = layoutInflater.inflate(layoutId, parent, false);
        return new RankingsDivider.ViewHolder(currentRoot);
    }

    @Override
    public CardType getCardType() {
        return CardType.RankingsDivider;
    }

    /**
     * Holds only the root view, since the divider has nothing to bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
