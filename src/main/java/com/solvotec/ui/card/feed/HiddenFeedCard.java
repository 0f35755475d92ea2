/*
 * Shows a feed card that stands in for a hidden post. It displays a translated label with the
 * hidden item's author name, and a tap on the card opens the comment scene for the wrapped item.
 * The constructor passes the card_hidden_post layout to BaseFeedCard, createViewHolder inflates
 * that layoutId, and setupCardView binds data to the holder. translationHandler is field-injected
 * rather than passed in, so the card must be injected before setupCardView runs. Feed-level code
 * receives the wrapped FeedItemUi, not the HiddenFeedItemUi wrapper.
 */
package com.solvotec.ui.card.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;

import javax.inject.Inject;

public class HiddenFeedCard extends BaseFeedCard<HiddenFeedItemUi, BaseHiddenFeedCardHandler,
		HiddenFeedCard.ViewHolder> {

	@Inject
	TranslationHandler translationHandler;

	public HiddenFeedCard(Context context, HiddenFeedItemUi cardData,
						  BaseCardHandlerProvider<BaseHiddenFeedCardHandler> cardHandlerProvider, Origin origin) {
		super(context, R.layout.card_hidden_post, cardData, cardHandlerProvider, origin);
	}

	@Override
	public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
		// cloneInContext gives an inflater bound to the context passed in, not the one the system
		// service came from.
		LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.cloneInContext(context);
		// attachToRoot is false because the RecyclerView attaches the item view itself.
		View view = inflater.inflate(layoutId, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public CardType getCardType() {
		return CardType.HiddenFeed;
	}

	@Override
	protected void setupCardView(Context context, ViewHolder holder) {
		// The author name is passed as an argument to the translated "[[feed-item.hidden]]" text.
		holder.label.setText(translationHandler.translate("[[feed-item.hidden]]",
				getCardData().authorName));

		// The click listener sits on the whole item view, so a tap anywhere on the card opens the
		// comment scene.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCardHandler().showCommentScene(getCardData().hiddenCard, false);
			}
		});
	}

	@Override
	public FeedItemUi getFeedCardData() {
		// This returns the inner hidden item, so callers see the real post data rather than the
		// wrapper.
		return getCardData().hiddenCard;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView label;

		public ViewHolder(View view) {
			super(view);
			// The label is looked up once here and reused each time the holder is bound.
			label = (TextView) view.findViewById(R.id.label);
		}
	}
}
