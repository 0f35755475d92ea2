/*
 * Shows a single line of status text inside a notification list, with no click handling.
 * setupCardView only stores the holder, and updateCardView copies the status text from the card
 * data and then defers to the base class. The layout is inflated through createViewHolder, and the
 * ViewHolder looks up the text view once.
 */
package com.solvotec.ui.card.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.R;
import com.solvotec.ui.card.notification.entity.NotificationStatusUi;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.SimpleBaseCardView;
import com.solvotec.ui.core.typeface.GothamTextView;

public class NotificationStatusCard extends SimpleBaseCardView<NotificationStatusUi,NotificationStatusCard.ViewHolder> {

    public NotificationStatusCard(Context context, NotificationStatusUi cardData) {
        super(context, R.layout.card_notification_status, cardData);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        // updateCardView reads this field, so setup must run first.
        this.cardViewHolder = cardViewHolder;
    }

    @Override
    protected void updateCardView() {
        // The text is replaced on every update, so a new status shows once the card is updated
        // again.
        cardViewHolder.tvStatusText.setText(getCardData().statusText);
        super.updateCardView();
    }

    @Override
    public CardType getCardType() {
        return CardType.NotificationStatus;
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is not attached to the parent here, so the RecyclerView adds it itself.
        View view = inflater.inflate(this.layoutId, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private GothamTextView tvStatusText;

        public ViewHolder(View view) {
            super(view);
            tvStatusText = (GothamTextView) view.findViewById(R.id.tvStatusText);
        }
    }
}
