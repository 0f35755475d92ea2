/*
 * Shows a section header with an optional see-all button. setupCardView wires the button's click
 * listener and bold font once. updateCardView sets the header text, shows or hides the button from
 * seeAllVisible and stores the data's tag on the button. On a click the tag is read back from the
 * view and handed to the BaseSeeAllHeaderCardHandler, so the card keeps no other state to tell
 * sections apart.
 */
package com.solvotec.ui.card.gamehistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvotec.ui.R;
import com.solvotec.ui.card.gamehistory.entity.HeaderDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.GothamTextView;

public class SeeAllHeaderCard extends BaseCardView<HeaderDataUi, BaseSeeAllHeaderCardHandler, SeeAllHeaderCard.ViewHolder>
        implements View.OnClickListener {

    public SeeAllHeaderCard(Context context, HeaderDataUi cardData, BaseCardHandlerProvider<BaseSeeAllHeaderCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_see_all_header, cardData, cardHandlerProvider);
    }


    @Override
    protected void setupCardView(Context context, SeeAllHeaderCard.ViewHolder viewHolder) {
        // The listener stays attached even while the button is hidden; a GONE button receives no
        // clicks, so no call reaches the handler then.
        viewHolder.seeAllButton.setOnClickListener(this);
        viewHolder.seeAllButton.setTypeface(FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BOLD));
    }

    @Override
    public SeeAllHeaderCard.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void updateCardView() {
        HeaderDataUi data = getCardData();
        getViewHolder().headerTextView.setText(data.headerContent);
        getViewHolder().seeAllButton.setVisibility(data.seeAllVisible ? View.VISIBLE : View.GONE);
        // The tag is refreshed on every update, so a click reports the tag of the data bound last,
        // which may be null.
        getViewHolder().seeAllButton.setTag(data.tag);
    }

    @Override
    public CardType getCardType() {
        return CardType.SeeAllHeader;
    }

    @Override
    public void onClick(View v) {
        // v is the see-all button, the only view this card registers itself on.
        getCardHandler().onSeeAllClicked(v.getTag());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public GothamTextView headerTextView;
        public Button seeAllButton;

        public ViewHolder(View view) {
            super(view);
            headerTextView = (GothamTextView) view.findViewById(R.id.header);
            seeAllButton = (Button) view.findViewById(R.id.see_all_btn);
        }

    }
}
