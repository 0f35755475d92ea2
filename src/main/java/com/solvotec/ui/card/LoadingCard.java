/*
 * A placeholder card with no data that inflates the core loading-more layout and can paint its
 * root a background colour. CardRecyclerAdapter's setIsLoadingMore appends this card to the end of
 * the list and removes it again.
 */
package com.solvotec.ui.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;

public class LoadingCard extends BaseCardView<Void, BaseCardHandler<LoadingCard>, LoadingCard.ViewHolder> {
    /**
     * Boxed so that null means no colour was given; the one-argument constructor leaves it null
     * and the view keeps its layout background.
     */
    private Integer background;
    public LoadingCard(Context context) {
        super(context, com.solvotec.ui.core.R.layout.cardlistview_loading_more, null);
    }

    public LoadingCard(Context context, int background) {
        super(context, com.solvotec.ui.core.R.layout.cardlistview_loading_more, null);
        // The int is used as a colour value in createViewHolder, not as a resource id.
        this.background = background;
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        // no-op
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater vi = LayoutInflater.from(context);
        View v = vi.inflate(layoutId, parent, false);

        // The colour is applied to each newly inflated view, so every holder this card creates
        // gets the same background.
        if (background != null) {
            v.setBackgroundColor(background);
        }
        return new ViewHolder(v);
    }

    @Override
    public CardType getCardType() {
        return CardType.Loading;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
