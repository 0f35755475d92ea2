/*
 * Card that shows one StatisticsItemUi in a StatisticsWidget and is styled as a feed header by
 * FeedHeaderCardHelper. setupCardView stores the holder, shows and wires the see-all button only
 * in debug mode, applies the header styling and then calls updateCardView, which hands the card
 * data to the widget. A click on see-all goes to the handler's onSeeAll when a handler exists.
 * Cards compare equal when their data does.
 */
package com.solvotec.ui.card.statistics;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.statistics.entity.StatisticsItemUi;
import com.solvotec.ui.card.statistics.widget.StatisticsWidget;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.typeface.FontManager;

import javax.inject.Inject;

public class StatisticsCard extends BaseCardView<StatisticsItemUi, BaseStatisticsCardHandler, StatisticsCard.ViewHolder>
        implements View.OnClickListener {

    @Inject
    FeedHeaderCardHelper feedHeaderCardHelper;

    public StatisticsCard(Context context, StatisticsItemUi item) {
        super(context, R.layout.card_statistics, item);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        this.cardViewHolder = cardViewHolder;

        // Outside debug mode the button is hidden and gets no listener here.
        if (!debugMode) {
            cardViewHolder.seeAllButton.setVisibility(View.GONE);
        } else {
            Typeface typeface = FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BOLD);
            cardViewHolder.seeAllButton.setTypeface(typeface);
            cardViewHolder.seeAllButton.setAllCaps(true);
            cardViewHolder.seeAllButton.setOnClickListener(this);
        }

        // feedHeaderCardHelper is an injected field, so injection has to happen before setup runs.
        feedHeaderCardHelper.setCardAsHeader(cardViewHolder);

        updateCardView();
    }

    @Override
    protected void updateCardView() {
        cardViewHolder.statisticsWidget.setData(getCardData());
    }

    @Override
    public StatisticsCard.ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(this.layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public CardType getCardType() {
        return CardType.Statistics;
    }

    @Override
    public void onClick(View view) {
        // With no handler, the click does nothing.
        if (getCardHandler() != null) {
            getCardHandler().onSeeAll();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof StatisticsCard)) {
            return false;
        }
        StatisticsCard statisticsCard = (StatisticsCard) o;
        // Two cards that both have null data are equal; otherwise the data's own equals decides.
        return getCardData() == null ? statisticsCard.getCardData() == null
                : this.getCardData().equals(statisticsCard.getCardData());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private StatisticsWidget statisticsWidget;
        private TextView statisticsLabel;
        private Button seeAllButton;

        public ViewHolder(View itemView) {
            super(itemView);
            statisticsWidget = (StatisticsWidget) itemView.findViewById(R.id.statistics_widget);
            statisticsLabel = (TextView) itemView.findViewById(R.id.statistics_label);
            seeAllButton = (Button) itemView.findViewById(R.id.see_all_button);
        }
    }

}
