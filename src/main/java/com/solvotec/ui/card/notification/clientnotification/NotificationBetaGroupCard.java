/*
 * Shows a beta group notification card with two buttons and forwards each click to the card
 * handler held by the base card view. The base class receives the layout resource and the handler
 * provider in the constructor. createViewHolder inflates that layout and binds both buttons, and
 * setupCardView then stores the holder and wires the clicks. getCardType reports the type that the
 * card system uses to tell this card apart.
 */
package com.solvotec.ui.card.notification.clientnotification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.R;
import com.solvotec.ui.card.notification.clientnotification.entities.NotificationBetaGroupUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.widget.SolvoTecButton;

public class NotificationBetaGroupCard
        extends BaseCardView<NotificationBetaGroupUi, BaseNotificationBetaGroupCardHandler, NotificationBetaGroupCard.ViewHolder> {

    public NotificationBetaGroupCard(Context context, NotificationBetaGroupUi uiContent,
            BaseCardHandlerProvider<BaseNotificationBetaGroupCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_notification_beta_group, uiContent, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, NotificationBetaGroupCard.ViewHolder cardViewHolder) {
        this.cardViewHolder = cardViewHolder;
        // Marking the holder non-recyclable stops RecyclerView from reusing it for another item,
        // so the listeners set below stay bound to this card.
        this.cardViewHolder.setIsRecyclable(false);

        ViewHolder vh = cardViewHolder;
        vh.btnCheckItOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cardHandler is read when the click happens, not when the listener is created, so
                // it only has to be set by the time a button is tapped.
                cardHandler.onBtnCheckItOut();
            }
        });
        vh.btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardHandler.onBtnDismiss();
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int cardType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing false for attachToRoot applies the parent's layout params but leaves attaching
        // the view to the RecyclerView.
        View cardView = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(cardView);
    }

    @Override
    public CardType getCardType() {
        return CardType.NotificationBetaGroup;
    }

    /**
     * Looks up both buttons once from the inflated layout; the casts assume that the layout ids
     * belong to SolvoTecButton views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SolvoTecButton btnCheckItOut;
        private SolvoTecButton btnDismiss;

        public ViewHolder(View itemView) {
            super(itemView);

            btnCheckItOut = (SolvoTecButton) itemView.findViewById(R.id.btnCheckItOut);
            btnDismiss = (SolvoTecButton) itemView.findViewById(R.id.btnDismiss);
        }
    }
}
