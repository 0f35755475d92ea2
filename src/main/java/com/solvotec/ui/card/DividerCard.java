/*
 * A card with no data that inflates card_divider and, during setup, marks its view full-span
 * through the injected helper so it crosses every column of a staggered grid.
 */
package com.solvotec.ui.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.SimpleBaseCardView;

import javax.inject.Inject;

public class DividerCard extends SimpleBaseCardView<Void, DividerCard.ViewHolder> {
    /**
     * Set by DividerCard$$InjectAdapter, and setupCardView dereferences it, so injection must
     * happen before the card is set up.
     */
    @Inject
    FeedHeaderCardHelper feedHeaderCardHelper;

    public DividerCard(Context context) {
        super(context, R.layout.card_divider, null);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        feedHeaderCardHelper.setCardAsHeader(viewHolder);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the view itself while the parent's layout
        // params still apply.
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(layoutId, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public CardType getCardType() {
        return CardType.Divider;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
