/*
 * Shows a counter banner card built from the card_counter_banner layout, which holds one timer
 * text view. createViewHolder inflates the layout and wraps it in ViewHolder, which finds the
 * timer view. The two setters then change that view's text and size through the inherited
 * cardViewHolder field.
 */
package com.solvotec.ui.card.tv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.tv.entity.CounterBannerCardDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;

public class CounterBannerCard extends BaseCardView<CounterBannerCardDataUi, BaseCounterBannerCardHandler, CounterBannerCard.ViewHolder> {
    public CounterBannerCard(Context context, CounterBannerCardDataUi cardDataUi, BaseCardHandlerProvider<BaseCounterBannerCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_counter_banner, cardDataUi, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, CounterBannerCard.ViewHolder cardViewHolder) {
        // Setup only delegates to the base class's updateCardView. Unlike the other cards here, it
        // wires no click listener and sets no text.
        super.updateCardView();
    }

    @Override
    public CounterBannerCard.ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the view takes the parent's layout params but is not added to
        // the parent here.
        View view = inflater.inflate(layoutId, viewGroup, false);
        CounterBannerCard.ViewHolder viewHolder = new CounterBannerCard.ViewHolder(view);
        return viewHolder;
    }

    public void setQualifyTimerText(String qualifyTimerText) {
        // While the holder or its timer view is null the call is dropped silently instead of
        // throwing, and the same guard applies to the size setter.
        if (cardViewHolder != null && cardViewHolder.qualifyTimerTextView != null) {
            cardViewHolder.qualifyTimerTextView.setText(qualifyTimerText);
        }
    }

    public void setQualifyTimerTextSize(float textSize) {
        if (cardViewHolder != null && cardViewHolder.qualifyTimerTextView != null) {
            // The single-float setTextSize treats the value as scaled pixels (sp).
            cardViewHolder.qualifyTimerTextView.setTextSize(textSize);
        }
    }

    @Override
    public CardType getCardType() {
        return CardType.CounterBanner;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView qualifyTimerTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.qualifyTimerTextView = (TextView) itemView.findViewById(R.id.qualify_timer_text_view);
        }
    }
}
