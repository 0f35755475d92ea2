/*
 * Shows a banner above the TV topics list with a phase-dependent header, a fixed audience
 * background and a countdown line. setupCardView runs the base update, hands the card data to the
 * handler, and fills the header and background. The countdown text is written only through
 * setCountDownText, which setupCardView never calls, so the counter keeps its layout text until
 * that method is called.
 */
package com.solvotec.ui.card.tv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.tv.entity.TvTopicsListHeaderCardDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;

import javax.inject.Inject;

public class TvTopicsListHeaderCard extends BaseCardView<TvTopicsListHeaderCardDataUi, BaseTvTopicsListHeaderCardHandler, TvTopicsListHeaderCard.ViewHolder> {

    /**
     * Filled by members injection and used without a null check when the header is built, so it
     * must be set before binding.
     */
    @Inject
    TranslationHandler translationHandler;

    public TvTopicsListHeaderCard(final Context context, TvTopicsListHeaderCardDataUi data, BaseCardHandlerProvider<BaseTvTopicsListHeaderCardHandler> provider) {
        super(context, R.layout.card_tv_topics_list_banner, data, provider);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int cardType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    protected void setupCardView(final Context context, ViewHolder viewHolder) {
        super.updateCardView();
        // The handler is dereferenced directly, so one must be present whenever this card binds.
        getCardHandler().setCardData(getCardData());
        // Starting empty means a phase with no case (the switch has no default) clears the header
        // instead of keeping an older value.
        String header = "";

        switch (getCardData().networkBoxState) {
            case QUALIFICATION_GOING_ON:
            case NEXT_QUALIFICATION_GOING_ON:
                header = translationHandler.translate("[[tv-topic-cell.header-time-left-qualify]]").toString();
                break;
            case WAITING_FOR_PLAY_ALONG:
                header = translationHandler.translate("[[tv-topic-cell.header-next-episode]]").toString();
                break;
        }

        viewHolder.headerTextView.setText(header);

        // Picasso, held by the base class, scales the drawable to the view's size and crops it
        // from the center.
        picasso.load(R.drawable.audience_background).fit().centerCrop().into(viewHolder.background);
    }

    @Override
    public CardType getCardType() {
        return CardType.CounterBanner;
    }

    /**
     * Relies on getViewHolder() returning a created holder, so it is only meaningful after the
     * card has been set up; the text is set verbatim.
     */
    public void setCountDownText(String data) {
        getViewHolder().counterTextView.setText(data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView background;
        private GothamTextView headerTextView;
        private GothamTextView counterTextView;

        public ViewHolder(View view) {
            super(view);
            background = (ImageView) view.findViewById(R.id.background);
            headerTextView = (GothamTextView) view.findViewById(R.id.count_down_header);
            counterTextView = (GothamTextView) view.findViewById(R.id.count_down_txt);
        }
    }
}
