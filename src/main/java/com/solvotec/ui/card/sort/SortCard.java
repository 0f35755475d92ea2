/*
 * Card for a sort pill with two modes, chosen by SortDataUi.isNotificationPill: a feed pill with
 * best/newest buttons and a notification pill with activity/challenges buttons that show
 * highlighted counts. setupCardView tags each button with a ButtonType and registers this card as
 * its click listener. onClick maps the tag to the matching BaseSortHandler method. updateCardView
 * picks the mode and sets which button is selected. In notification mode it rebuilds both style
 * sheets before the labels are rendered with them, so that order has to be kept.
 */
package com.solvotec.ui.card.sort;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.ViewUtils;
import com.solvotec.ui.card.sort.entity.SortDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.core.translation.TranslationHandler;

import javax.inject.Inject;

public class SortCard extends BaseCardView<SortDataUi, BaseSortHandler, SortCard.ViewHolder>
        implements View.OnClickListener {

    /**
     * Vertical padding in dp, applied to the container only in notification mode after conversion
     * to pixels.
     */
    private final int MARGIN_BOTTOM = 15;
    private final int MARGIN_TOP = 5;

    @Inject
    TranslationHandler translationHandler;

    @Inject
    StyleFactory styleFactory;

    /**
     * Set by setBackgroundForNotificationPill and read straight after it in updateCardView, so
     * they stay null until the first notification-mode update.
     */
    private StyleSheet styleSheetActivity;

    private StyleSheet styleSheetChallenges;

    public SortCard(Context context, SortDataUi data, BaseCardHandlerProvider<BaseSortHandler> cardHandlerProvider) {
        super(context, R.layout.card_sort, data, cardHandlerProvider);
        styleFactory = new StyleFactory(this.translationHandler);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder holder) {
        // Each button stores its ButtonType as a tag, so one listener can tell the buttons apart
        // in onClick.
        cardViewHolder.sortBestButton.setOnClickListener(this);
        cardViewHolder.sortBestButton.setTag(ButtonType.BEST);

        cardViewHolder.sortNewestButton.setOnClickListener(this);
        cardViewHolder.sortNewestButton.setTag(ButtonType.NEWEST);

        cardViewHolder.sortActivityButton.setOnClickListener(this);
        cardViewHolder.sortActivityButton.setTag(ButtonType.ACTIVITY);

        cardViewHolder.sortChallengesButton.setOnClickListener(this);
        cardViewHolder.sortChallengesButton.setTag(ButtonType.CHALLENGE);
    }

    @Override
    protected void updateCardView() {
        SortDataUi cardData = getCardData();

        // Notification mode hides the title and the feed pill; the feed branch below changes no
        // visibility.
        if (cardData.isNotificationPill) {
            cardViewHolder.title.setVisibility(View.GONE);
            cardViewHolder.feedSortPill.setVisibility(View.GONE);
            cardViewHolder.notificationSortPill.setVisibility(View.VISIBLE);

            // Must run before the labels are built, because it assigns the style sheets they are
            // rendered with.
            setBackgroundForNotificationPill(cardData.isSortedByActivity);

            StyledText activityText = getActivityLabel(cardData);
            cardViewHolder.sortActivityButton.setText(activityText.createSpannable(styleSheetActivity));

            StyledText challengesText = getChallengesLabel(cardData);
            cardViewHolder.sortChallengesButton.setText(challengesText.createSpannable(styleSheetChallenges));

            // Top and bottom padding of 5 and 15 dp are converted to pixels for this container;
            // left and right are 0.
            cardViewHolder.sortCardContainer.setPadding(0,
                    ViewUtils.getPxFromDp(cardViewHolder.sortCardContainer, MARGIN_TOP),
                    0,
                    ViewUtils.getPxFromDp(cardViewHolder.sortCardContainer, MARGIN_BOTTOM));

        } else {
            // titleStringId is used as a string resource id, and isSortedByBest decides which feed
            // button is selected.
            cardViewHolder.title.setText(cardData.titleStringId);
            setBackgroundForFeedPill(cardData.isSortedByBest);
        }
    }

    /**
     * Resolves the translation key through styleFactory, inserting replacementText as a
     * highlighted replacement.
     */
    private StyledText getStyledLabel(String translationKey, String replacementText) {
        return styleFactory.processStyleFromTranslationKey(translationKey, Replacement.highlight(replacementText));
    }

    private StyledText getActivityLabel(SortDataUi cardData) {
        // The count is added in parentheses only when it is positive. For example, 3 gives "(3)",
        // while 0 or a negative count gives an empty replacement.
        if (cardData.activityCount > 0) {
            return getStyledLabel("[[notifications-scene.sorting-pill-activity-label]]", "("+cardData.activityCount+")");
        } else {
            return getStyledLabel("[[notifications-scene.sorting-pill-activity-label]]", "");
        }
    }

    private StyledText getChallengesLabel(SortDataUi cardData) {
        // Follows the same rule as the activity label, applied to challengesCount.
        if (cardData.challengesCount > 0) {
            return getStyledLabel("[[notifications-scene.sorting-pill-challenges-label]]", "("+cardData.challengesCount+")");
        } else {
            return getStyledLabel("[[notifications-scene.sorting-pill-challenges-label]]", "");
        }
    }

    @Override
    public SortCard.ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the card's own layoutId field rather than the argument. It does not attach to
        // parent, which leaves attachment to the RecyclerView.
        View view = inflater.inflate(this.layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public CardType getCardType() {
        return CardType.Sort;
    }

    @Override
    public void onClick(View v) {
        // A view without a ButtonType tag yields null here, and the switch then throws
        // NullPointerException.
        ButtonType type = (ButtonType) v.getTag();
        switch (type) {
            case BEST:
                cardHandler.sortBest();
                break;
            case NEWEST:
                cardHandler.sortNewest();
                break;
            case ACTIVITY:
                cardHandler.sortActivity();
                break;
            case CHALLENGE:
                cardHandler.sortChallenges();
                break;
        }
    }

    /**
     * Exactly one feed button ends up selected. For example, false selects newest and deselects
     * best.
     */
    private void setBackgroundForFeedPill(boolean isSortedByBest) {
        cardViewHolder.sortBestButton.setSelected(isSortedByBest);
        cardViewHolder.sortNewestButton.setSelected(!isSortedByBest);
    }

    /**
     * As well as setting the selection state, this gives the active label's sheet the selected
     * style and the other sheet the not-selected style.
     */
    private void setBackgroundForNotificationPill(boolean isSortedByActivity) {
        cardViewHolder.sortActivityButton.setSelected(isSortedByActivity);
        cardViewHolder.sortChallengesButton.setSelected(!isSortedByActivity);

        if (isSortedByActivity) {
            styleSheetActivity = StyleSheet.fromStyle(context, R.style.notification_sort_selected);
            styleSheetChallenges = StyleSheet.fromStyle(context, R.style.notification_sort_not_selected);
        } else {
            styleSheetActivity = StyleSheet.fromStyle(context, R.style.notification_sort_not_selected);
            styleSheetChallenges = StyleSheet.fromStyle(context, R.style.notification_sort_selected);
        }
    }

    /**
     * Looks up the pill views once per inflated layout. Because it is a non-static inner class,
     * each instance holds a reference to its SortCard.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView sortActivityButton;
        public final TextView sortBestButton;
        public final TextView sortNewestButton;
        public final LinearLayout feedSortPill;
        public final TextView sortChallengesButton;
        public final LinearLayout notificationSortPill;
        public final TextView title;
        public final RelativeLayout sortCardContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.sortBestButton = (TextView) itemView.findViewById(R.id.best_sort_btn);
            this.sortNewestButton = (TextView) itemView.findViewById(R.id.newest_sort_btn);
            this.notificationSortPill = (LinearLayout) itemView.findViewById(R.id.notification_sort);
            this.feedSortPill = (LinearLayout) itemView.findViewById(R.id.feed_sort);
            this.sortActivityButton = (TextView) itemView.findViewById(R.id.activity_sort_btn);
            this.sortChallengesButton = (TextView) itemView.findViewById(R.id.challenges_sort_btn);
            this.sortCardContainer = (RelativeLayout) itemView.findViewById(R.id.sort_card_container);

        }
    }

    /**
     * Tag values that identify which button was clicked.
     */
    protected enum ButtonType {
        BEST, NEWEST, ACTIVITY, CHALLENGE;
    }

}
