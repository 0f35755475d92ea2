/*
 * Builds a card with a header, an optional see-all button and a horizontal RecyclerView of people
 * backed by PersonCardRecyclerAdapter. init reads the maximum header text size in pixels after the
 * base class has set up. setupCardView always configures the see-all button from the card data. It
 * builds the scrollable list and the header only when the static icons row has no children, hiding
 * that row in favor of the RecyclerView. Clicks on the button tagged "seeAll" go to the card
 * handler's onSeeMoreClicked.
 */
package com.solvotec.ui.card.iconsrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.FadeItemAnimator;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.GothamTextView;

import javax.inject.Inject;

/**
 * A card containing multiple icons.
 */
public class PersonIconsRowCard extends BaseCardView<PersonsIconsRowDataUi, BasePersonIconsRowCardHandler,
        PersonIconsRowCard.ViewHolder> implements View.OnClickListener {

    /**
     * Filled by PersonIconsRowCard$$InjectAdapter; setupCardView uses it to mark the card as a
     * header when see-all is on.
     */
    @Inject
    FeedHeaderCardHelper feedHeaderCardHelper;
    private Drawable profileIconPlaceholder;
    /**
     * Pixel size read in init and applied again before each header fit.
     */
    private int maxHeaderSize;

    public PersonIconsRowCard(Context context, PersonsIconsRowDataUi cardData) {
        super(context, R.layout.card_icons_row, cardData);
    }


    public PersonIconsRowCard(Context context, PersonsIconsRowDataUi cardData,
            BaseCardHandlerProvider<BasePersonIconsRowCardHandler> cardHandler) {
        super(context, R.layout.card_icons_row, cardData, cardHandler);
    }

    @Override
    protected void init(Context context, int layoutId, PersonsIconsRowDataUi cardData) {
        super.init(context, layoutId, cardData);
        // Read after super.init, so the base setup has finished before the dimension is stored.
        maxHeaderSize = context.getResources().getDimensionPixelSize(R.dimen.card_icons_row_header_max_text_size);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference. It matches because setupCardView tags the button with the same
        // string literal, and Java interns identical literals.
        if (v.getTag() == "seeAll") {
            getCardHandler().onSeeMoreClicked();
        }
    }


    @Override
    public CardType getCardType() {
        return CardType.LastActiveFollowingIconsRow;
    }


    private void createProfilePlaceholder(Context context) {
        if (profileIconPlaceholder == null) {
            profileIconPlaceholder = new RandomColorDrawable(context, 0.5f, 0.05f, context.getResources().getColor(R.color.red_primary), System
                    .currentTimeMillis());
        }
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated with attachToRoot false, so the caller decides where the view is attached.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(v);
    }


    protected void setupCardView(final Context context, ViewHolder cardViewHolder) {
        // Read from the card's own holder field, while the button setup below uses the parameter.
        // A nonzero count stops the method after the see-all step.
        int childCount = this.cardViewHolder.topicGrid.getChildCount();
        // Runs on every call, before the early return, so the button's visibility always follows
        // the current seeAll flag.
        if (getCardData().seeAll) {
            cardViewHolder.seeAllButton.setVisibility(View.VISIBLE);
            cardViewHolder.seeAllButton.setOnClickListener(this);
            cardViewHolder.seeAllButton.setTag("seeAll");
            cardViewHolder.seeAllButton.setTypeface(FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BOLD));
            feedHeaderCardHelper.setCardAsHeader(cardViewHolder);
        } else {
            cardViewHolder.seeAllButton.setVisibility(View.GONE);
        }

        if (childCount != 0) {
            return;
        }
        final RecyclerView scrollableTopicGrid = getViewHolder().scrollableTopicGrid;
        // Horizontal and not reversed, so people appear left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        scrollableTopicGrid.setLayoutManager(layoutManager);
        scrollableTopicGrid.setVisibility(View.VISIBLE);
        // The scrollable row replaces the static row, which is hidden.
        getViewHolder().topicGrid.setVisibility(View.GONE);
        // The adapter receives the card data's list itself and the card handler, which gets
        // profile and play clicks.
        PersonCardRecyclerAdapter iconsRecyclerAdapter = new PersonCardRecyclerAdapter(picasso, context, getCardData().personDataUis, getCardHandler());
        scrollableTopicGrid.setItemAnimator(new FadeItemAnimator());
        scrollableTopicGrid.setAdapter(iconsRecyclerAdapter);
        // With no header text the header view is left as it is.
        if (getCardData().headerContent != null) {

            // The size is reset to the maximum in pixels each time, before the fitter is attached
            // and the text is set.
            this.cardViewHolder.headerContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxHeaderSize);
            new TextViewFitter(this.cardViewHolder.headerContent);
            this.cardViewHolder.headerContent.setText(getCardData().headerContent);
        }
    }


    /**
     * Static class for view holder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final LinearLayout topicGrid;
        /**
         * Holds the horizontal person list, shown in place of topicGrid once setupCardView builds
         * it.
         */
        public final RecyclerView scrollableTopicGrid;
        public final ViewGroup headerGroup;
        public final GothamTextView headerContent;
        public final Button seeAllButton;

        public ViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            topicGrid = (LinearLayout) v.findViewById(R.id.icons_row);
            scrollableTopicGrid = (RecyclerView) v.findViewById(R.id.icons_scrollable_row);
            headerGroup = (ViewGroup) v.findViewById(R.id.header_group);
            headerContent = (GothamTextView) v.findViewById(R.id.header);
            seeAllButton = (Button) v.findViewById(R.id.see_all_btn);
        }
    }
}
