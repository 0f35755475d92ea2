/*
 * Shows a fixed "not following topic" card with an image and two texts and no click handling.
 * createViewHolder inflates the layout passed to the base constructor and the ViewHolder looks up
 * the three views once. setupCardView then always sets the fixed drawable, and sets the header and
 * no-activity texts only when the card data is non-null. getCardType reports the card's type.
 */
package com.solvotec.ui.card.nofollowingtopic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.nofollowingtopic.entities.NotFollowingTopicUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.typeface.GothamTextView;

public class NotFollowingTopicCard extends BaseCardView<NotFollowingTopicUi, BaseCardHandler, NotFollowingTopicCard.ViewHolder> {

    public NotFollowingTopicCard(Context context, NotFollowingTopicUi cardData) {
        super(context, R.layout.card_not_following_topic, cardData);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is passed only so the root's layout params resolve.
        View cardView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, parent,
                false);
        return new ViewHolder(cardView);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        cardViewHolder.topicImageView.setImageResource(R.drawable.not_following_topics);

        NotFollowingTopicUi notFollowingTopicUi = getCardData();
        // With null card data, the image is still set, but neither text is written, so the views
        // keep whatever text they already hold.
        if (notFollowingTopicUi != null) {
            cardViewHolder.headerTextView.setText(notFollowingTopicUi.header);
            cardViewHolder.noActivityTextView.setText(notFollowingTopicUi.noActivityText);
        }
    }

    @Override
    public CardType getCardType() {
        return CardType.NotFollowingTopic;
    }

    /**
     * Caches the three view lookups so setupCardView can bind without searching the hierarchy
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView topicImageView;
        private GothamTextView headerTextView;
        private GothamTextView noActivityTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            topicImageView = (ImageView) itemView.findViewById(R.id.iv_not_following_topic);
            headerTextView = (GothamTextView) itemView.findViewById(R.id.header);
            noActivityTextView = (GothamTextView) itemView.findViewById(R.id.no_activity_text);
        }
    }
}
