/*
 * Shows a card with a header and a horizontally scrolling row of daily challenges. When the card
 * is set up, the row gets a horizontal LinearLayoutManager and a
 * DailyChallengeCardRecyclerAdapter. The adapter receives the card data's dataUis list, the card
 * handler and the five injected services. Those fields must be filled by member injection before
 * setupCardView runs. Each update resets the header's text size to the maximum from dimension
 * resources before setting the text.
 */
package com.solvotec.ui.card.dailychallenges;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.ui.R;
import com.solvotec.ui.card.dailychallenges.entity.DailyChallengeCardDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.FadeItemAnimator;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class DailyChallengeCard extends BaseCardView<DailyChallengeCardDataUi, BaseDailyChallengeCardHandler, DailyChallengeCard.ViewHolder> {
    /**
     * Header text size in pixels, read once in init from a dimension resource.
     */
    private int maxHeaderSize;
    @Inject TranslationHandler translationHandler;
    @Inject Picasso picasso;
    @Inject ImgixHandler imgixHandler;
    @Inject TimeUtilities timeUtilities;
    @Inject ServerTimeManager serverTimeManager;

    public DailyChallengeCard(Context context, DailyChallengeCardDataUi dataModel) {
        super(context, R.layout.card_dailychallenges_row, dataModel);
    }

    public DailyChallengeCard(Context context, DailyChallengeCardDataUi dataModel, BaseCardHandlerProvider<BaseDailyChallengeCardHandler> baseCardHandlerProvider) {
        super(context, R.layout.card_dailychallenges_row, dataModel, baseCardHandlerProvider);
    }

    @Override
    protected void init(Context context, int layoutId, DailyChallengeCardDataUi dataModel) {
        super.init(context, layoutId, dataModel);
        // Read after super.init, so the context and data are already set up when the resource is
        // loaded.
        maxHeaderSize = context.getResources().getDimensionPixelSize(R.dimen.card_icons_row_header_max_text_size);
    }

    @Override
    public void disposeCardView() {
        super.disposeCardView();
    }

    @Override
    protected void setupCardView(Context c,ViewHolder viewHolder) {
        // Every challenge item is shown by the inner adapter; this card only supplies the list and
        // the services.
        setupScrollableIcons(getCardData());
    }

    private void setupScrollableIcons(DailyChallengeCardDataUi cardDataUi) {
        final RecyclerView scrollableDailyChallengesGrid = getViewHolder().scrollableDailyChallengesGrid;
        // Horizontal and not reversed, so challenges run left to right in list order.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false);
        scrollableDailyChallengesGrid.setLayoutManager(layoutManager);
        scrollableDailyChallengesGrid.setVisibility(View.VISIBLE);
        // Uses the list directly, so changes to cardDataUi.dataUis show up only when the adapter
        // is notified or rebuilt.
        DailyChallengeCardRecyclerAdapter iconsScrollableGridAdapter = new DailyChallengeCardRecyclerAdapter(
                cardDataUi.dataUis,
                getCardHandler(),
                translationHandler,
                picasso,
                imgixHandler,
                timeUtilities,
                serverTimeManager
        );
        scrollableDailyChallengesGrid.setItemAnimator(new FadeItemAnimator());
        scrollableDailyChallengesGrid.setAdapter(iconsScrollableGridAdapter);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup rootView, int viewType) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with an inflater tied to the given context, so the row's views resolve
        // resources and theme against that context.
        final LayoutInflater contextInflater = inflater.cloneInContext(context);
        final View view = contextInflater.inflate(layoutId, rootView, false);
        return new ViewHolder(view);

    }

    @Override
    protected void updateCardView() {

        super.updateCardView();
        // When the header content is null, the size and text set earlier are left as they were.
        if (getCardData().headerContent != null) {
            // Set on each update in raw pixels, because the dimension was already turned into
            // pixels; the header starts from the maximum size before new text is set.
            cardViewHolder.headerContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxHeaderSize);
            TextViewFitter fitter = new TextViewFitter(cardViewHolder.headerContent);
            cardViewHolder.headerContent.setText(getCardData().headerContent);
        }
    }

    @Override
    public CardType getCardType() {
        return CardType.DailyChallenge;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootView;
        public final GothamTextView headerContent;
        public final RecyclerView scrollableDailyChallengesGrid;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.root_container);
            headerContent = (GothamTextView) itemView.findViewById(R.id.daily_challenges_header_text);
            scrollableDailyChallengesGrid = (RecyclerView) itemView.findViewById(R.id.daily_challenges_icons_scrollable_row);
        }
    }

}
