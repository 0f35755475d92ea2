/*
 * Separator row in the tournament rankings list. It can also reveal a reward label and icon.
 * createViewHolder inflates card_tournament_rankings_divider, and the view holder looks up the
 * reward views by id. setupCardView reads TournamentRankingsDividerData and makes the reward
 * layout visible only when a label is present. The card has no handler and never changes the views
 * after setup.
 */
package com.solvotec.ui.card.rankings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.SimpleBaseCardView;
import com.solvotec.ui.core.typeface.GothamTextView;

public class TournamentRankingsDivider extends SimpleBaseCardView<TournamentRankingsDividerData, TournamentRankingsDivider.ViewHolder> {

    public TournamentRankingsDivider(Context context, TournamentRankingsDividerData cardData) {
        super(context, R.layout.card_tournament_rankings_divider, cardData);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        // When the data or its label is null, nothing is touched, so the reward layout keeps
        // whatever visibility the XML declares.
        final TournamentRankingsDividerData data = getCardData();
        if (data != null && data.rewardBucketText != null) {
            viewHolder.rewardBucketLayout.setVisibility(View.VISIBLE);
            viewHolder.rewardBucketText.setText(data.rewardBucketText);
            // Resource ids are positive, so 0 or a negative value means no icon and the ImageView
            // is left as inflated.
            if (data.rewardIconId > 0) {
                viewHolder.rewardIcon.setImageResource(data.rewardIconId);
            }
        }
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public CardType getCardType() {
        return CardType.TournamentRankingsDivider;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GothamTextView rewardBucketText;
        public ImageView rewardIcon;
        public LinearLayout rewardBucketLayout;

        /**
         * All three ids must exist in the layout; findViewById returns null otherwise, and
         * setupCardView would then fail on a non-null label.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rewardBucketText = (GothamTextView) itemView.findViewById(R.id.tournament_reward_bucket);
            rewardIcon = (ImageView) itemView.findViewById(R.id.tournament_current_reward_icon);
            rewardBucketLayout = (LinearLayout) itemView.findViewById(R.id.layout_reward_bucket);
        }
    }


}
