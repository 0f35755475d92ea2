/*
 * Card view for a TopicListUi bound to the card_discover_add_topic layout: createViewHolder
 * inflates the layout and looks up its widgets, setupCardView keeps the holder, and updateCardView
 * fills the texts and image from the card data, wires the tap to the handler, then calls the base
 * update. The context from the constructor is kept for building a placeholder image.
 */
package com.solvotec.ui.card.discover;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.core.RandomColorBitmap;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.widget.shadow.ShadowView;

/**
 * Shows a topic's image, category, name, description and level; tapping it selects the topic.
 */
public class DiscoverAddTopicCard extends BaseCardView<TopicListUi, BaseDiscoverAddTopicCardHandler, DiscoverAddTopicCard.ViewHolder>{

    private Context context;

    public DiscoverAddTopicCard(Context context, TopicListUi cardData) {
        super(context, R.layout.card_discover_add_topic, cardData);
        this.context = context;
    }

    public DiscoverAddTopicCard(Context context, TopicListUi cardData, BaseCardHandlerProvider cardHandlerProvider) {
        super(context, R.layout.card_discover_add_topic, cardData, cardHandlerProvider);
        this.context = context;
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        // updateCardView reads this field, so it depends on setupCardView having stored the holder
        // first.
        this.cardViewHolder = cardViewHolder;
    }

    @Override
    protected void updateCardView() {
        cardViewHolder.rlMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no handler attached, the tap is ignored.
                if (getCardHandler() != null) {
                    // The card data is read at tap time, so the handler gets whatever data the
                    // card holds then.
                    getCardHandler().onTopicSelected(getCardData());
                }
            }
        });
        cardViewHolder.tvTopicCategory.setText(getCardData().category);
        cardViewHolder.tvTopicName.setText(getCardData().name);
        cardViewHolder.tvTopicDesc.setText(getCardData().description);
        cardViewHolder.tvTopicLevel.setText(getCardData().topicLevel);

        // Only a null URL takes the placeholder path.
        if(getCardData().imageUrl != null)
            cardViewHolder.svTopicImage.setImageWithShadowFromUri(getCardData().imageUrl, ShadowView.Shape.ROUNDED_CORNERS, "discover-add-topic");
        else {
            RandomColorBitmap randomColorBitmap = new RandomColorBitmap();
            // A 200 by 200 bitmap is built from the slug's hashCode, so slug must be non-null
            // whenever there is no image URL.
            Bitmap bmp = randomColorBitmap.get(context, 200, 200, getCardData().slug.hashCode());
            cardViewHolder.svTopicImage.setImageWithShadowFromBitmap(bmp, ShadowView.Shape.ROUNDED_CORNERS, "discover-add-topic");
        }
        super.updateCardView();
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewStyle) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false: the parent supplies layout params, but the RecyclerView adds the
        // view itself; viewStyle is not used.
        View view = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public CardType getCardType() {
        return CardType.DiscoverAddTopic;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ShadowView svTopicImage;
        private GothamTextView tvTopicLevel;
        private GothamTextView tvTopicName;
        private GothamTextView tvTopicDesc;
        private GothamTextView tvTopicCategory;
        private RelativeLayout rlMainContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each lookup is cast to its widget type, so a view of another type under one of these
            // ids throws ClassCastException here.
            svTopicImage = (ShadowView) itemView.findViewById(R.id.llLeftContainer);
            tvTopicLevel = (GothamTextView) itemView.findViewById(R.id.tvTopicLevel);
            tvTopicName = (GothamTextView) itemView.findViewById(R.id.tvTopicName);
            tvTopicDesc = (GothamTextView) itemView.findViewById(R.id.tvTopicDesc);
            tvTopicCategory = (GothamTextView) itemView.findViewById(R.id.tvTopicCategory);
            rlMainContainer = (RelativeLayout) itemView.findViewById(R.id.rlMainContainer);
        }
    }
}
