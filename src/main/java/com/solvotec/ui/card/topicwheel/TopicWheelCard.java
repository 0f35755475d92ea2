/*
 * Renders a topic wheel card: a TopicsLayout fed with the card's TopicWheelUi, and a see-all
 * button that passes the data's playerId to the card handler. createViewHolder inflates layoutId
 * and finds both views, and setupCardView then binds them. Because setup uses
 * feedHeaderCardHelper, member injection through the inject adapter must run before it. Equality
 * depends on the card data alone.
 */
package com.solvotec.ui.card.topicwheel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvotec.ui.R;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.topicwheel.entity.TopicWheelUi;
import com.solvotec.ui.card.topicwheel.widget.TopicsLayout;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.typeface.FontManager;

import javax.inject.Inject;

public class TopicWheelCard extends BaseCardView<TopicWheelUi,
        BaseTopicWheelCardHandler, TopicWheelCard.ViewHolder> {

    /**
     * Set by member injection and dereferenced in setupCardView, so injection has to run before
     * setup.
     */
    @Inject
    FeedHeaderCardHelper feedHeaderCardHelper;

    /**
     * Set on each setupCardView; the click listener reads playerId from it at click time.
     */
    private TopicWheelUi data;

    public TopicWheelCard(Context context, TopicWheelUi item) {
        super(context, R.layout.card_topicwheel, item);
    }

    public TopicWheelCard(Context context, TopicWheelUi item,
                 BaseCardHandlerProvider cardHandler) {
        super(context, R.layout.card_topicwheel, item, cardHandler);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        this.cardViewHolder = cardViewHolder;
        data = getCardData();
        cardViewHolder.topicDoughnut.setData(data);

        cardViewHolder.seeAll.setTypeface(FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BOLD));

        // Needs injection to have run, because a null helper would fail here.
        feedHeaderCardHelper.setCardAsHeader(cardViewHolder);
        cardViewHolder.seeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onSeeMoreClicked(data.playerId);
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup container, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView can attach the view itself.
        View cardView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, container, false);
        return new ViewHolder(cardView);
    }

    @Override
    public CardType getCardType() {
        return CardType.TopicWheel;
    }

    /**
     * Two cards are equal when both have null data or their data objects are equal; context and
     * handler are not compared.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof TopicWheelCard)) {
            return false;
        }

        TopicWheelCard card = (TopicWheelCard) object;
        return getCardData() == null ? card.getCardData() == null : getCardData().equals(card.getCardData());
    }

    /**
     * Looks up the wheel and the button once at construction, so setupCardView reuses them instead
     * of searching the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TopicsLayout topicDoughnut;
        private Button seeAll;

        public ViewHolder(View itemView) {
            super(itemView);
            this.topicDoughnut = (TopicsLayout)itemView.findViewById(R.id.topic_wheel);
            this.seeAll = (Button) itemView.findViewById(R.id.see_all_button);
        }

    }

}
