/*
 * Displays a collection of topic icons as a grid inside a card, with an optional header and
 * see-all button. init reads the maximum header text size. setupCardView runs only when the layout
 * has the grid view: it builds a TopicGridCardRecyclerAdapter from the data's items, card handler,
 * collection id and header, lays the items out in a GridLayoutManager, and configures the button
 * and header. updateCardView only tells that existing adapter to redraw, so it depends on
 * setupCardView having set one.
 */
package com.solvotec.ui.card.iconsgrid;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvotec.ui.R;
import com.solvotec.ui.card.iconsrow.IconsRowCardAnalytics;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.core.ColumnQtyHelper;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.FadeItemAnimator;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.GothamTextView;

public class IconsGridCard extends BaseCardView<IconsRowDataUi, BaseIconsGridCardHandler, IconsGridCard.ViewHolder>
        implements View.OnClickListener {


    /**
     * Header text size in pixels from card_icons_row_header_max_text_size; set in init and applied
     * before the header text is fitted.
     */
    private int maxHeaderSize;
    private IconsRowCardAnalytics iconsRowCardAnalytics;

    public IconsGridCard(Context context, IconsRowDataUi cardData) {
        super(context, R.layout.card_icons_grid, cardData);
    }

    public IconsGridCard(Context context, IconsRowDataUi cardData, BaseCardHandlerProvider<BaseIconsGridCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_icons_grid, cardData, cardHandlerProvider);
    }

    @Override
    protected void init(Context context, int layoutId, IconsRowDataUi cardData) {
        super.init(context, layoutId, cardData);
        // getDimensionPixelSize rounds the dimension to whole pixels, so the header starts from an
        // integer pixel size.
        this.maxHeaderSize = context.getResources().getDimensionPixelSize(R.dimen.card_icons_row_header_max_text_size);
    }


    @Override
    protected void setupCardView(Context context, IconsGridCard.ViewHolder viewHolder) {
        // When the layout has no grid view, the whole setup is skipped and the button and header
        // keep their inflated state.
        if (viewHolder.scrollableTopicGrid != null) {
            IconsRowDataUi data = getCardData();
            // The button is hidden first and shown again only when seeAllVisible is true, so it
            // never appears without its listener, tag and font.
            viewHolder.seeAllButton.setVisibility(View.GONE);
            viewHolder.scrollableTopicGrid.setVisibility(View.VISIBLE);
            TopicGridCardRecyclerAdapter topicGridAdapter = new TopicGridCardRecyclerAdapter(data.dataUis, getCardHandler(), data.collectionId, data.headerContent);
            ColumnQtyHelper columnQtyHelper = new ColumnQtyHelper(context, R.layout.widget_scrollable_icon);
            // The column count comes from ColumnQtyHelper measured against widget_scrollable_icon.
            // For example, 4 columns and 10 items give three rows, the last holding 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnQtyHelper.getNoOfColumns());
            viewHolder.scrollableTopicGrid.setLayoutManager(gridLayoutManager);
            viewHolder.scrollableTopicGrid.setItemAnimator(new FadeItemAnimator());
            viewHolder.scrollableTopicGrid.setAdapter(topicGridAdapter);
            if (data.seeAllVisible) {
                viewHolder.seeAllButton.setVisibility(View.VISIBLE);
                viewHolder.seeAllButton.setOnClickListener(this);
                viewHolder.seeAllButton.setTag(ButtonType.SEE_ALL);
                viewHolder.seeAllButton.setTypeface(FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BOLD));
            }
            if (data.headerContent != null) {
                // The text size is reset to maxHeaderSize before the TextViewFitter is created and
                // the text is set, so the header starts from that size and not from an earlier
                // one.
                getViewHolder().headerContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxHeaderSize);
                new TextViewFitter(getViewHolder().headerContent);
                getViewHolder().headerContent.setText(data.headerContent);
            }
        }
    }

    @Override
    protected void updateCardView() {
        super.updateCardView();
        // Redraws every grid item through the adapter set in setupCardView. The adapter is not
        // replaced here, so setup must have run with a grid present.
        getViewHolder().scrollableTopicGrid.getAdapter().notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);

        return new ViewHolder(view);
    }

    private void setupScrollableIcons(IconsRowDataUi data) {
        RecyclerView recyclerView = getViewHolder().scrollableTopicGrid;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setVisibility(View.VISIBLE);

        TopicGridCardRecyclerAdapter topicGridButtonCardRecyclerAdapter = new TopicGridCardRecyclerAdapter(data.dataUis, getCardHandler(), data.collectionId, data.headerContent);
        recyclerView.setItemAnimator(new FadeItemAnimator());
        recyclerView.setAdapter(topicGridButtonCardRecyclerAdapter);
        String headerContent = data.headerContent;
        String collectionId = data.collectionId;
        data.dataUis.size();
    }

    @Override
    public CardType getCardType() {
        return CardType.TopicSceneTournamentGrid;
    }

    private enum ButtonType {SEE_ALL}

    @Override
    public void onClick(View v) {
    }

    /**
     * Holds the grid, header and button found in card_icons_grid. findViewById returns null when
     * icons_scrollable_row is absent, and setupCardView checks for that case.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView scrollableTopicGrid;
        public final GothamTextView headerContent;
        public final Button seeAllButton;

        public ViewHolder(View view) {
            super(view);
            scrollableTopicGrid = (RecyclerView) view.findViewById(R.id.icons_scrollable_row);
            headerContent = (GothamTextView) view.findViewById(R.id.header);
            seeAllButton = (Button) view.findViewById(R.id.see_all_btn);
        }

    }
}
