/*
 * Card with two toggle buttons, best and newest, that shows the active comment sort order and
 * passes taps on to its handler. setupCardView runs first and registers the card itself as the
 * click listener for both buttons, tagging each with a ButtonType. onClick reads that tag back to
 * choose the handler method. updateCardView reads isSortedByBest from the card data and marks
 * exactly one button as selected. The card never changes isSortedByBest itself, so the selection
 * only moves when new card data arrives and the view is updated.
 */
package com.solvotec.ui.card.comments.sort;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.comments.sort.entity.SortCommentsDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;

public class SortCommentsCard extends BaseCardView<SortCommentsDataUi, BaseSortCommentsHandler, SortCommentsCard.ViewHolder>
        implements View.OnClickListener {

    public SortCommentsCard(Context context, SortCommentsDataUi cardData,
            BaseCardHandlerProvider<BaseSortCommentsHandler> cardHandlerProvider) {
        super(context, R.layout.card_sort_comments, cardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder holder) {
        cardViewHolder.sortBestButton.setOnClickListener(this);
        // Both buttons share this card as their listener, so this tag is the only thing onClick
        // uses to tell them apart.
        cardViewHolder.sortBestButton.setTag(ButtonType.BEST);
        cardViewHolder.sortNewestButton.setOnClickListener(this);
        cardViewHolder.sortNewestButton.setTag(ButtonType.NEWEST);
    }

    @Override protected void updateCardView() {
        SortCommentsDataUi cardData = getCardData();

        boolean isSortedByBest = cardData.isSortedByBest;

        // Exactly one button ends up selected; for example, isSortedByBest false selects newest
        // and deselects best.
        setBackground(isSortedByBest);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView adds the item view to its parent itself.
        View view = inflater.inflate(layoutId, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public CardType getCardType() {
        return CardType.SortComments;
    }

    @Override public void onClick(View v) {
        // The tag comes from setupCardView; a view with no tag gives null, and switching on a null
        // enum throws NullPointerException.
        ButtonType type = (ButtonType) v.getTag();

        switch (type) {
            case BEST:
                cardHandler.sortCommentsBest();
                break;

            case NEWEST:
                cardHandler.sortCommentsNewest();
                break;
        }
    }

    /**
     * Uses the selected state instead of setting a drawable, and the two calls are complementary,
     * so the buttons are never both selected or both unselected.
     */
    private void setBackground(boolean isSortedByBest) {
        cardViewHolder.sortBestButton.setSelected(isSortedByBest);
        cardViewHolder.sortNewestButton.setSelected(!isSortedByBest);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its card; both buttons are
     * looked up once and held in final fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView sortBestButton;
        public final TextView sortNewestButton;

        public ViewHolder(View view) {
            super(view);
            this.sortBestButton = (TextView) view.findViewById(R.id.best_sort_btn);
            this.sortNewestButton = (TextView) view.findViewById(R.id.newest_sort_btn);
        }
    }

    /**
     * Used only as view tags that map each button to its sort action.
     */
    enum ButtonType {
        BEST,
        NEWEST;
    }
}
