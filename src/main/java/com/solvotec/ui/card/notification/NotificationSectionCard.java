/*
 * Section header card for the notification list. It shows a section title, an optional counter
 * badge and one button whose label and action come from either seeAllButtonText or backButtonText,
 * with see-all taking precedence. setupCardView stores the holder and configures the button once.
 * updateCardView refreshes the title and badge on each call and then runs the base update. onClick
 * checks the texts in the same order and calls the handler's onSeeAll or onBack with the card
 * data's tag.
 */
package com.solvotec.ui.card.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.card.notification.entity.NotificationSectionUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.typeface.GothamTextView;

public class NotificationSectionCard extends
        BaseCardView<NotificationSectionUi, NotificationCardHandler, NotificationSectionCard.ViewHolder>
        implements View.OnClickListener {

    public NotificationSectionCard(Context context, NotificationSectionUi cardData) {
        super(context, R.layout.card_notification_section, cardData);
    }

    public NotificationSectionCard(Context context, NotificationSectionUi cardData,
            BaseCardHandlerProvider cardHandlerProvider) {
        super(context, R.layout.card_notification_section, cardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(final Context context, final ViewHolder cardViewHolder) {
        // Stored on the field because updateCardView reads cardViewHolder, not this parameter.
        this.cardViewHolder = cardViewHolder;
        cardViewHolder.btnSeeAll.setOnClickListener(this);
        // If both texts are set, see-all wins; onClick checks in the same order, so the label
        // shown always matches the action taken.
        if (getCardData().seeAllButtonText != null) {
            cardViewHolder.btnSeeAll.setText(getCardData().seeAllButtonText);
            cardViewHolder.btnSeeAll.setVisibility(View.VISIBLE);
        } else if (getCardData().backButtonText != null) {
            cardViewHolder.btnSeeAll.setText(getCardData().backButtonText);
            cardViewHolder.btnSeeAll.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout when it has no
            // label.
            cardViewHolder.btnSeeAll.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void updateCardView() {
        NotificationSectionUi headerCardData = getCardData();

        cardViewHolder.tvNotificationSectionText.setText(headerCardData.sectionText);
        if (headerCardData.sectionType == NotificationSectionUi.SectionType.NOTIFICATIONS) {
            cardViewHolder.rlNotificationCounter.setVisibility(View.GONE);
        }
        // The counter is an object that may be null; it is shown through string concatenation, so
        // 3 becomes "3".
        if (headerCardData.notificationCounter != null) {
            cardViewHolder.tvNotificationCounterLabel.setText(getCardData().notificationCounter + "");
            cardViewHolder.rlNotificationCounter.setVisibility(View.VISIBLE);

            //TODO avoid hack to set background
            if (headerCardData.sectionType == NotificationSectionUi.SectionType.CHALLENGES) {
                // Only CHALLENGES gets red and FOLLOWER_REQ gets green; any other section type
                // keeps whatever background the label already has.
                setBackgroundDrawableForView(cardViewHolder.tvNotificationCounterLabel, R.drawable.rounded_filled_red);
            }
            if (headerCardData.sectionType == NotificationSectionUi.SectionType.FOLLOWER_REQ) {
                setBackgroundDrawableForView(cardViewHolder.tvNotificationCounterLabel,
                        R.drawable.rounded_filled_green);
            }

        } else {
            // INVISIBLE keeps the badge's space, so the title does not shift when there is no
            // counter.
            cardViewHolder.rlNotificationCounter.setVisibility(View.INVISIBLE);

        }
        // The base update runs after the section-specific views are set.
        super.updateCardView();
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public CardType getCardType() {
        return CardType.NotificationSection;
    }

    /**
     * Static nested class, so it holds no card reference; its fields are private but the enclosing
     * card can still read them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private GothamTextView tvNotificationCounterLabel;
        private RelativeLayout rlNotificationCounter;
        private GothamTextView tvNotificationSectionText;
        private GothamTextView btnSeeAll;

        public ViewHolder(View v) {
            super(v);
            tvNotificationCounterLabel = (GothamTextView) v.findViewById(R.id.tvNotification_Section_counter_label);
            rlNotificationCounter = (RelativeLayout) v.findViewById(R.id.rl_notification_counter);
            tvNotificationSectionText = (GothamTextView) v.findViewById(R.id.tvNotificationSectionText);
            btnSeeAll = (GothamTextView) v.findViewById(R.id.btnSeeAll);
        }
    }

    /**
     * filledType is the drawable resource to use as background
     *
     * @param view : should be {@link GothamTextView} which need hack to set background
     */
    private void setBackgroundDrawableForView(View view, int filledType) {
        int paddingLeft = view.getPaddingLeft();//to maintain padding
        int paddingTop = view.getPaddingTop();//to maintain padding
        int paddingRight = view.getPaddingRight();//to maintain padding
        int paddingBottom = view.getPaddingBottom();//to maintain padding
        // setBackgroundResource can replace the view's padding with the drawable's own padding, so
        // the four values saved above are put back right after.
        view.setBackgroundResource(filledType);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);//restore padding
    }

    @Override
    public void onClick(View view) {
        // Reads the card data at click time; with neither text set the button is invisible and a
        // tap does nothing. The view argument is not checked because this listener is set only on
        // btnSeeAll.
        if (getCardData().seeAllButtonText != null) {
            getCardHandler().onSeeAll(this, getCardData().tag);
        } else if (getCardData().backButtonText != null) {
            getCardHandler().onBack(this, getCardData().tag);
        }
    }
}
