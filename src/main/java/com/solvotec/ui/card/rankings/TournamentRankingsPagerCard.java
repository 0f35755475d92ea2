/*
 * Pager header card above tournament rankings, built from RankingsPagerData and
 * card_rankings_tournament_pager. The view holder tags the left-arrow and prize-info views with a
 * button type under R.id.button_type. setupCardView attaches this card as their click listener,
 * and onClick reads the tag to forward the click to onLeftArrowClicked or onPrizeInfoClicked on
 * TournamentRankingsPagerHandler.
 */
package com.solvotec.ui.card.rankings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;

public class TournamentRankingsPagerCard extends BaseCardView<RankingsPagerData, TournamentRankingsPagerHandler, TournamentRankingsPagerCard.ViewHolder> implements View.OnClickListener {

    /**
     * Tag values that let one click listener tell the two buttons apart; onClick compares them by
     * equals.
     */
    public static final String LEFT_ARROW = "XP LeaderBoard";
    public static final String PRIZE_INFO = "Prize Info";

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView timeLeftLabelView;
        public TextView timeLeftView;
        public TextView leftArrowView;
        public ImageView prizeInfo;

        public ViewHolder(View root) {
            super(root);
            titleView = (TextView) root.findViewById(R.id.title);
            timeLeftLabelView = (TextView) root.findViewById(R.id.time_left_label);
            timeLeftView = (TextView) root.findViewById(R.id.time_left);
            leftArrowView = (TextView) root.findViewById(R.id.left_xp_arrow);
            // Stored under the R.id.button_type key so it doesn't collide with other tags on the
            // view.
            leftArrowView.setTag(R.id.button_type, LEFT_ARROW);
            prizeInfo = (ImageView) root.findViewById(R.id.prizeInfo);
            prizeInfo.setTag(R.id.button_type, PRIZE_INFO);
        }

    }

    public TournamentRankingsPagerCard(Context context, RankingsPagerData cardData, BaseCardHandlerProvider<TournamentRankingsPagerHandler> cardHandler) {
        super(context, R.layout.card_rankings_tournament_pager, cardData, cardHandler);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        // Only these two views get a listener, so they are the only views that reach onClick.
        viewHolder.leftArrowView.setOnClickListener(this);
        viewHolder.prizeInfo.setOnClickListener(this);
    }

    @Override
    public void disposeCardView() {
        super.disposeCardView();
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public CardType getCardType() {
        return CardType.TournamentRankingsPager;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String or absent. Views with no tag or an unknown value are ignored.
        final String type = (String) v.getTag(R.id.button_type);
        if (type != null) {
            if (type.equals(LEFT_ARROW)) {
                cardHandler.onLeftArrowClicked();
            }
            else if(type.equals(PRIZE_INFO)) {
                cardHandler.onPrizeInfoClicked();
            }
        }
    }
}
