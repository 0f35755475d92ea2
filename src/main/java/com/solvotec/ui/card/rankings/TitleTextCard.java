/*
 * Shows a single title string in a card inflated from card_title_text. Its root view is the
 * TextView. updateCardView writes the card's String data into it on every refresh. The only
 * difference from the single-line card is the layout and the CardType it reports.
 */
package com.solvotec.ui.card.rankings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.SimpleBaseCardView;

public class TitleTextCard extends SimpleBaseCardView<String, TitleTextCard.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Requires the layout's root element to be a TextView, otherwise this cast fails.
            textView = (TextView) itemView;
        }
    }

    public TitleTextCard(Context context, String text) {
        super(context, R.layout.card_title_text, text);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {

    }

    @Override
    protected void updateCardView() {
        super.updateCardView();
        getViewHolder().textView.setText(getCardData());

    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflates without attaching, leaving attachment to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public CardType getCardType() {
        return CardType.TitleTextCard;
    }
}
