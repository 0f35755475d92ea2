/*
 * Renders one player's row in tournament rankings, driven by TournamentRankingData and reporting
 * clicks to TournamentRankingsEntryHandler. Layout id is supplied by the caller, so optional views
 * such as time spent may be absent. setupCardView registers click listeners and resolves colors
 * from resources; updateCardView then uses those colors to style the row and fills rank, picture,
 * name, score and flag. translationHandler is injected by the generated adapter and must be set
 * before updateCardView formats scores.
 */
package com.solvotec.ui.card.rankings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.rankings.entity.TournamentRankingData;
import com.solvotec.ui.widget.ProfilePicture;

import javax.inject.Inject;

public class TournamentRankingsEntryCard extends BaseCardView<TournamentRankingData, TournamentRankingsEntryHandler, TournamentRankingsEntryCard.ViewHolder> implements android.view.View.OnClickListener {

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView rankView;
		public ProfilePicture profilePicture;
		public TextView nameView;
		public TextView scoreView;
		public ImageView flagView;
		public TextView timeSpentView;
		/**
		 * Pixel width of the widest digit 0–9 in the rank view's paint, rounded up.
		 */
		private int withOfWidestNumber;

		public ViewHolder(View rootView) {
			super(rootView);
			rankView = (TextView) rootView.findViewById(R.id.rankings_rank);
			profilePicture = (ProfilePicture) rootView.findViewById(R.id.rankings_profile_picture);
			nameView = (TextView) rootView.findViewById(R.id.rankings_name);
			scoreView = (TextView) rootView.findViewById(R.id.rankings_score);
			flagView = (ImageView) rootView.findViewById(R.id.rankings_flag);
			timeSpentView = (TextView) rootView.findViewById(R.id.rankings_time_spent);
			calculateLongestLetter();
		}

		/**
		 * Measures with the paint as configured at construction, so later text-size changes to
		 * rankView are not reflected.
		 */
		private void calculateLongestLetter() {
			final TextPaint paint = rankView.getPaint();
			float maxWidth = 0f;
			for (int number = 0; number < 10; number++){
				maxWidth = Math.max(paint.measureText(String.valueOf(number)), maxWidth);
			}
			withOfWidestNumber = (int) Math.ceil(maxWidth);
		}

		public void setRank(String rank){
			// Reserves one digit more than the rank length, with a minimum of two digits. With a
			// widest digit of 20 px, rank "7" gets 20 × 3 = 60 px and "123" gets 20 × 4 = 80 px,
			// so one- and two-digit ranks line up in the same column.
			rankView.setMinWidth(withOfWidestNumber * (Math.max(rank.length(), 2) + 1));
			rankView.setText(rank);
		}
	}

    @Inject
    TranslationHandler translationHandler;

	/**
	 * Resolved in setupCardView; until then they are 0, so setup must run before updateCardView.
	 */
	private int red;
	private int gray;
	private int darkGray;
	private int gold;
	private int silver;
	private int bronze;

	public TournamentRankingsEntryCard(Context context, TournamentRankingData data, BaseCardHandlerProvider<TournamentRankingsEntryHandler> cardHandler, int cardLayoutId) {
		super(context, cardLayoutId, data, cardHandler);
	}

	@Override
	public void onClick(View v) {
		// The click target is identified by comparing it with the holder's views. These are the
		// three views given this listener in setupCardView.
		final TournamentRankingsEntryCard.ViewHolder viewHolder = getViewHolder();
		final TournamentRankingsEntryHandler cardHandler = getCardHandler();

		if (v == viewHolder.nameView) {
			cardHandler.onNameClicked(getCardData());
		}
		else if (v == viewHolder.profilePicture) {
			cardHandler.onProfilePictureClicked(getCardData());
		}
		else if(v == viewHolder.scoreView) {
			cardHandler.onScoreClicked();
		}
	}

	@Override
	protected void setupCardView(final Context context, TournamentRankingsEntryCard.ViewHolder viewHolder) {
		viewHolder.nameView.setOnClickListener(this);
		viewHolder.profilePicture.setOnClickListener(this);
		viewHolder.scoreView.setOnClickListener(this);
		Resources res = context.getResources();
		red = res.getColor(R.color.red_primary);
		gray = res.getColor(R.color.gray_secondary_beige);
		darkGray = res.getColor(R.color.gray_primary);
		gold = res.getColor(R.color.gold);
		silver = res.getColor(R.color.silver);
		bronze = res.getColor(R.color.bronze);
	}

	@Override
	protected void updateCardView() {
		super.updateCardView();

		final TournamentRankingData cardData = getCardData();

		// Each branch sets text colors and background explicitly so nothing carries over from an
		// earlier bind of the same view.
		if (cardData.isLoggedInPlayer) {
			setLoggedInPlayerBackground(cardData);
			cardViewHolder.rankView.setTextColor(darkGray);
			cardViewHolder.nameView.setTextColor(darkGray);
			cardViewHolder.scoreView.setTextColor(darkGray);
			// timeSpentView is null when the supplied layout has no rankings_time_spent view.
			if(cardViewHolder.timeSpentView != null){
				cardViewHolder.timeSpentView.setTextColor(darkGray);
			}
		} else {
			cardViewHolder.rankView.setTextColor(darkGray);
			cardViewHolder.nameView.setTextColor(darkGray);
			cardViewHolder.scoreView.setTextColor(darkGray);
			if(cardViewHolder.timeSpentView != null){
				cardViewHolder.timeSpentView.setTextColor(darkGray);
			}
			// Non-highlighted rows alternate by rank parity: rank 2 gets the gray background, rank
			// 3 stays transparent.
			if (cardData.rank % 2 == 0) {
				cardViewHolder.itemView.setBackgroundColor(gray);
			} else {
				cardViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
			}
		}

		cardViewHolder.setRank(String.valueOf(cardData.rank));
		cardViewHolder.profilePicture.setPicture(picasso, cardData.player.getProfilePictureUrl(), red);
		cardViewHolder.profilePicture.setUpCrownLayout(cardData.player.tournamentCrown);
		cardViewHolder.profilePicture.setUpLaurelLayout(cardData.player.tournamentLaurel);
		cardViewHolder.nameView.setText(cardData.player.playerName);
		String rewardBucketValue;

		// Single-player tournaments show time spent and high score, but only if the layout has a
		// time view. Any other case shows the coin total instead.
		if ("SP_TOURNAMENT".equals(cardData.tournamentType) && cardViewHolder.timeSpentView != null) {
			if(cardViewHolder.timeSpentView != null){
				cardViewHolder.timeSpentView.setText(getFormattedTime(cardData.timeInMillis));
			}
			rewardBucketValue = translationHandler.getFormatHelper().toTextWithAbbreviation(cardData.highScore);
			cardViewHolder.scoreView.setText(rewardBucketValue);
		}
		else {
			rewardBucketValue = translationHandler.getFormatHelper().toTextWithAbbreviation(cardData.coins);
			cardViewHolder.scoreView.setText(rewardBucketValue);
		}

		cardViewHolder.flagView.setImageResource(cardData.player.getCountryFlagResId());

	}

	private void setLoggedInPlayerBackground(TournamentRankingData cardData) {

		// Reward bucket ranks 1, 2 and 3 map to gold, silver and bronze. Any other rank keeps 0,
		// which as an ARGB color is fully transparent.
		int bgColor = 0;
		switch (cardData.rewardBucketRank){
			case 1: bgColor = gold; break;
			case 2: bgColor = silver; break;
			case 3: bgColor = bronze; break;
		}
		cardViewHolder.itemView.setBackgroundColor(bgColor);
	}

	String getFormattedTime(long timeLeftMs) {
		return new PartitionedTime(timeLeftMs).getFormattedTime();
	}


	@Override
	public TournamentRankingsEntryCard.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
		// attachToRoot is false; the RecyclerView adds the view itself.
		final View rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new TournamentRankingsEntryCard.ViewHolder(rootView);
	}

	@Override
	public CardType getCardType() {
		return CardType.TournamentRankingsEntry;
	}
}
