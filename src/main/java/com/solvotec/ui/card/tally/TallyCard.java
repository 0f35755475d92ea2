/*
 * Feed card that shows a label and a player-versus-opponent score from TallyUi. createViewHolder
 * inflates the layout. setupCardView configures how the score text is sized and marks the card as
 * a header. updateCardView rewrites both texts from the current card data each time it runs.
 */
package com.solvotec.ui.card.tally;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.tally.entity.TallyUi;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.SimpleBaseCardView;
import com.solvotec.ui.core.fittextview.TextViewFitter;

import javax.inject.Inject;

public class TallyCard extends SimpleBaseCardView<TallyUi, TallyCard.ViewHolder> {
	@Inject
	FeedHeaderCardHelper feedHeaderCardHelper;

	public TallyCard(Context context, TallyUi cardData) {
		super(context, R.layout.card_tally, cardData);
	}

	@Override
	protected void setupCardView(Context context, ViewHolder cardViewHolder) {
		// Keeps the holder so updateCardView can reach it; updateCardView depends on this having
		// been set first.
		this.cardViewHolder = cardViewHolder;
		cardViewHolder.tvTallyScore.setIncludeFontPadding(false);

        // getDimension returns pixels; the fitter takes the maximum size first, then the minimum,
        // and is limited to one line.
        float tallyScoreMaxTextSize = context.getResources().getDimension(R.dimen.tally_score_max_text_size);
        float tallyScoreMinTextSize = context.getResources().getDimension(R.dimen.tally_score_min_text_size);
        TextViewFitter playNameFitter = new TextViewFitter(cardViewHolder.tvTallyScore, tallyScoreMaxTextSize,tallyScoreMinTextSize);
        playNameFitter.setMaxLines(1);
        playNameFitter.setHeightWrapContent(true);

		// Uses the injected helper; if injection has not run before this call, it throws
		// NullPointerException.
		feedHeaderCardHelper.setCardAsHeader(cardViewHolder);
	}

	@Override
	protected void updateCardView() {
		super.updateCardView();

		cardViewHolder.tvTallyLabel.setText(getCardData().tallyLabel);
		// Joins the two scores with a colon; for example, playerScore 3 and opponentScore 1 give
		// "3:1".
		cardViewHolder.tvTallyScore.setText(String.format("%d:%d", getCardData().playerScore, getCardData().opponentScore));
	}

	@Override
	public ViewHolder createViewHolder(Context parent, ViewGroup viewGroup, int viewType) {
		LayoutInflater layoutInflater = (LayoutInflater) parent
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(layoutId, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public CardType getCardType() {
		return CardType.Tally;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tvTallyLabel;
		private TextView tvTallyScore;

		public ViewHolder(View itemView) {
			super(itemView);
			tvTallyLabel = (TextView) itemView.findViewById(R.id.tally_label);
			tvTallyScore = (TextView) itemView.findViewById(R.id.tally_score);
		}
	}
}
