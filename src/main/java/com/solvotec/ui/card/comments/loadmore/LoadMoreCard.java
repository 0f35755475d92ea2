/*
 * Shows one load-more row in a comments list and turns a tap on its label into a request for the
 * next page. Each update reads the current LoadMoreDataUi and sets the row's opacity, label text
 * and left indent. A click sends the item's upcoming page and path to the BaseLoadMoreHandler
 * supplied by the provider. The card reads these values only when the click happens.
 */
package com.solvotec.ui.card.comments.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.comments.loadmore.entity.LoadMoreDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;

public class LoadMoreCard extends BaseCardView<LoadMoreDataUi, BaseLoadMoreHandler, LoadMoreCard.ViewHolder> implements View.OnClickListener {

    public LoadMoreCard(final Context context,final LoadMoreDataUi dataModel,final BaseCardHandlerProvider<BaseLoadMoreHandler> baseCardHandlerProvider) {
        super(context, R.layout.card_load_more, dataModel, baseCardHandlerProvider);

    }

    @Override
    protected void setupCardView(Context c,ViewHolder viewHolder) {
        // Only the label listens for taps, so a tap elsewhere on the row does not ask for more
        // items.
        cardViewHolder.label.setOnClickListener(this);
    }

    @Override
    protected void updateCardView() {
        LoadMoreDataUi loadMoreDataUi = getCardData();
        // Alpha is 1.0 normally and 0.3 after the data's addAlphaOverlay, which dims the whole
        // row.
        cardViewHolder.view.setAlpha(loadMoreDataUi.alpha);
        cardViewHolder.label.setText(loadMoreDataUi.labelContent);
        // Only the left padding changes, and it comes from the data, so nested replies can be
        // indented; the top, right and bottom padding stay as the layout set them.
        cardViewHolder.root.setPadding(
                loadMoreDataUi.leftPadding,
                cardViewHolder.root.getPaddingTop(),
                cardViewHolder.root.getPaddingRight(),
                cardViewHolder.root.getPaddingBottom()
        );
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup rootView, int viewType) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the row's layout params be resolved.
        final View view = inflater.inflate(layoutId, rootView, false);
        return new ViewHolder(view);
    }

    @Override
    public CardType getCardType() {
        return CardType.LoadMore;
    }

    @Override
    public void onClick(View v) {
        LoadMoreDataUi cardData = getCardData();
        // Reads the data at click time, so a click after a rebind sends the newest page and path.
        cardHandler.onLoadMoreClicked(cardData.upcomingPage,cardData.path);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;
        public final ViewGroup root;
        public final View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            label = (TextView) itemView.findViewById(R.id.label);
            root = (ViewGroup) itemView.findViewById(R.id.root);
        }
    }
}
