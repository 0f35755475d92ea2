/*
 * A feed card that shows a horizontally paged row of tournament promotions with a dot page
 * indicator. setupCardView marks the card as a header, sizes the indicator from the card data, and
 * gives the RecyclerView a horizontal LinearLayoutManager, a PagerSnapHelper and a
 * TournamentXPromoCardRecyclerAdapter. updateCardView then goes back to the first page and keeps
 * the indicator on whichever page the list settles on. The injected fields are read in
 * setupCardView, so injection has to happen before setup.
 */
package com.solvotec.ui.tournaments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.R;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class TournamentXPromoCard extends BaseCardView<TournamentXPromoCardDataUi, TournamentXPromoCardHandler, TournamentXPromoCard.ViewHolder> {

    @Inject FeedHeaderCardHelper feedHeaderCardHelper;
    @Inject TranslationHandler translationHandler;
    /**
     * Created in setupCardView; the scroll listener reads the manager from the RecyclerView rather
     * than from this field.
     */
    LinearLayoutManager linearLayoutManager;
    @Inject Picasso picasso;
    @Inject ImgixHandler imgix;
    @Inject ImgixDeviceMetricsHelper imgixDeviceMetricsHelper;

    public TournamentXPromoCard(Context context, TournamentXPromoCardDataUi cardData,
                                BaseCardHandlerProvider<TournamentXPromoCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_tournament_xpromo, cardData, cardHandlerProvider);
    }

    @Override protected void setupCardView(final Context context, final ViewHolder viewHolder) {
        feedHeaderCardHelper.setCardAsHeader(viewHolder);
        // Stored first, because the lines below and updateCardView read the holder through this
        // field.
        this.cardViewHolder = viewHolder;
        cardViewHolder.circlePageIndicator.setCount(getCardData().tournamentXPromoDataUi.size());
        RecyclerView myList = getViewHolder().recyclerView;
        myList.setLayoutManager(linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        SnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException when an OnFlingListener is already
        // set, so clearing it lets setup run again on a RecyclerView that already had a snap
        // helper.
        myList.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(myList);
        // The adapter gets the same list the indicator was counted from, so the dot count matches
        // the page count at setup time.
        TournamentXPromoCardRecyclerAdapter expandableCardRecyclerAdapter = new TournamentXPromoCardRecyclerAdapter(getCardData().tournamentXPromoDataUi,
                getCardHandler(), translationHandler, imgixDeviceMetricsHelper, imgix, picasso);
        myList.setAdapter(expandableCardRecyclerAdapter);
    }

    @Override public ViewHolder createViewHolder(final Context context, final ViewGroup parent, final int viewType) {
        LayoutInflater localInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cloning the inflater in the given context makes the inflated views use that context's
        // theme and resources.
        LayoutInflater inflater = localInflater.cloneInContext(context);
        View view = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override public CardType getCardType() {return CardType.TournamentXPromoCard;}

    /**
     * Goes back to page 0 on each update and sets the indicator to match before any scroll event
     * arrives.
     */
    @Override protected void updateCardView() {
        super.updateCardView();
        cardViewHolder.recyclerView.smoothScrollToPosition(0);
        cardViewHolder.circlePageIndicator.setSelection(0);
        cardViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so the indicator changes once the snap has
                // finished, not during the drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    cardViewHolder.circlePageIndicator.setSelection(firstVisibleItemPosition);
                }
            }
        });
    }

    /**
     * Holds the card's paged list and its indicator, looked up once from the inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public PageIndicatorView circlePageIndicator;

        public ViewHolder(final View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.scrollable_tournament_row);
            circlePageIndicator = (PageIndicatorView) view.findViewById(R.id.circle_page_indicator);
        }
    }
}
