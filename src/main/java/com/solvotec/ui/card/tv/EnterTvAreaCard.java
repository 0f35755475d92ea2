/*
 * A card that carries no data and whose whole item view acts as one tap target. A tap calls
 * onNbcLogoPressed on the handler supplied by the provider; the card holds no other state.
 */
package com.solvotec.ui.card.tv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.R;
import com.solvotec.ui.card.tv.entity.EnterTvDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;

public class EnterTvAreaCard extends BaseCardView<EnterTvDataUi, BaseEnterTvCardHandler, EnterTvAreaCard.ViewHolder> {

    public EnterTvAreaCard(Context context, BaseCardHandlerProvider<BaseEnterTvCardHandler> cardHandlerProvider) {
        // Null is passed as the card data, so getCardData() yields nothing useful here and
        // setupCardView never reads it.
        super(context, R.layout.card_enter_tv_area, null, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, final ViewHolder viewHolder) {
        // The listener goes on itemView rather than on a child view, so a tap anywhere on the card
        // reaches the handler.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onNbcLogoPressed();
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater tvInflater = inflater.cloneInContext(context);
        // attachToRoot is false because RecyclerView attaches item views itself; parent is used
        // only for layout params.
        View cardView = tvInflater.inflate(layoutId, parent, false);
        return new ViewHolder(cardView);
    }

    @Override
    public CardType getCardType() {
        return CardType.EnterTvArea;
    }

    /**
     * Keeps no view references beyond itemView, since the card updates nothing after setup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
