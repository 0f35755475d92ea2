/*
 * Shows the rankings filter buttons (following, nearby, state, country, global) and a title from
 * RankingsFilterData. updateCardView shows or hides each button and marks the selected one. A tap
 * selects the tapped button, clears the rest, and tells RankingsFilterHandler only when the choice
 * changes. The translation and feature-access helpers come in through the constructor rather than
 * by injection.
 */
package com.solvotec.ui.card.rankings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.ui.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;

/**
 * Card for rankings options.
 * */
public class RankingsFilterCard extends BaseCardView<RankingsFilterData, RankingsFilterHandler, RankingsFilterCard.ViewHolder>
        implements View.OnClickListener {

    TranslationHandler translationHandler;
    FeatureAccessHelper featureAccessHelper;

    public RankingsFilterCard(Context ctx, RankingsFilterData cardData,
            BaseCardHandlerProvider<RankingsFilterHandler> cardHandlerProvider,
            TranslationHandler translationHandler, FeatureAccessHelper featureAccessHelper) {
        super(ctx, R.layout.card_rankings_filter, cardData, cardHandlerProvider);
        this.translationHandler = translationHandler;
        this.featureAccessHelper = featureAccessHelper;
    }

    /**
     * Setup the onclick listeners.
     * */
    @Override
    protected void setupCardView(Context ctx, ViewHolder cardViewHolder) {
        // Every button shares this card as its listener; onClick tells them apart by identity.
        for (int i = 0; i < cardViewHolder.buttons.length; i++) {
            cardViewHolder.buttons[i].setOnClickListener(this);
        }
    }

    /**
     * Set the visibility and selection of rankings buttons
     * */
    @Override
    protected void updateCardView() {
        RankingsFilterData data = getCardData();

        // Button index i lines up with visible[i] and with selected, so visible needs at least
        // five entries, which the RankingsFilterData constructor provides. For example, selected =
        // 2 marks the state button.
        for (int i = 0; i < cardViewHolder.buttons.length; i++) {
            TextView btn = cardViewHolder.buttons[i];
            btn.setVisibility(data.visible[i] ? View.VISIBLE : View.GONE);
            btn.setSelected(i == data.selected);
        }

        cardViewHolder.leaderboardTitle.setText(data.rankingsMotivationalText);
    }

    @Override
    public ViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View currentRoot = layoutInflater.inflate(layoutId, parent, false);

        return new ViewHolder(currentRoot);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView[] buttons;
        public final TextView leaderboardTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            // Sized BUTTON_GLOBAL + 1, which gives five slots; each button is stored at its
            // RankingsFilterData constant so the indices match the data.
            buttons = new TextView[RankingsFilterData.BUTTON_GLOBAL + 1];
            buttons[RankingsFilterData.BUTTON_FOLLOWING] = (TextView) itemView.findViewById(R.id.friends_btn);
            buttons[RankingsFilterData.BUTTON_NEARBY] = (TextView) itemView.findViewById(R.id.nearby_btn);
            buttons[RankingsFilterData.BUTTON_STATE] = (TextView) itemView.findViewById(R.id.state_btn);
            buttons[RankingsFilterData.BUTTON_COUNTRY] = (TextView) itemView.findViewById(R.id.country_btn);
            buttons[RankingsFilterData.BUTTON_GLOBAL] = (TextView) itemView.findViewById(R.id.global_btn);

            leaderboardTitle = (TextView) itemView.findViewById(R.id.leaderboard_title);
        }
    }

    @Override
    public CardType getCardType() {
        return CardType.RankingsFilter;
    }

    /**
     * User select of leaderboard option.
     * */
    @Override
    public void onClick(View v) {
        // Updates the selection state directly on the buttons instead of rebinding, so the tapped
        // button shows as selected at once.
        for (int i = 0; i < cardViewHolder.buttons.length; i++) {
            TextView btn = cardViewHolder.buttons[i];
            if (btn == v) {
                btn.setSelected(true);
                RankingsFilterData data = getCardData();
                // A repeated tap on the current button does not notify the handler. The handler
                // runs before data.selected is updated, so during the callback the data still
                // holds the previous choice.
                if (data.selected != i) {
                    getCardHandler().onFilterSelected(i, data.isTournament);
                    data.selected = i;
                }
            } else {
                btn.setSelected(false);
            }
        }
    }

}
