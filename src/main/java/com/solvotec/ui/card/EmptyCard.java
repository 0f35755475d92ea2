/*
 * Shows its String data as text: the inflated card_empty root is itself the TextView, and
 * updateCardView copies the card data into it after the base update.
 */
package com.solvotec.ui.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.SimpleBaseCardView;

public class EmptyCard extends SimpleBaseCardView<String, EmptyCard.ViewHolder> {

    public EmptyCard(Context context, String data) {
        super(context, R.layout.card_empty, data);
    }

    @Override
    protected void updateCardView() {
        // The base class work runs first, and then the text is overwritten with the current card
        // data.
        super.updateCardView();

        ViewHolder vh = getViewHolder();
        vh.textView.setText(getCardData());
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        // no-op
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {

        LayoutInflater vi = LayoutInflater.from(context);
        View v = vi.inflate(layoutId, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public CardType getCardType() {
        return CardType.Empty;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(View itemView) {

            super(itemView);
            // The cast requires card_empty's root element to be a TextView, and any other root
            // throws ClassCastException when the holder is built.
            textView = (TextView) itemView;
        }
    }
}
