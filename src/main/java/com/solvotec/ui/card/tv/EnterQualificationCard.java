/*
 * Shows the qualification header card from the card_qualification layout, with a qualify button, a
 * label, a countdown and a time-remaining label. createViewHolder inflates the layout, and
 * ViewHolder finds the four views. setupCardView stores the context and holder, sends button
 * clicks to the handler's onQualifyClicked, sets the two labels from translation keys and hands
 * the holder to FeedHeaderCardHelper.setCardAsHeader. updateCountDownText formats a long through
 * TimeUtilities into the countdown view, reading the holder stored by setupCardView.
 */
package com.solvotec.ui.card.tv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.tv.entity.EnterQualificationDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import o.wk;

public class EnterQualificationCard extends BaseCardView<EnterQualificationDataUi, BaseEnterQualificationCardHandler, EnterQualificationCard.ViewHolder> {

    private Context context;
    /**
     * This field is assigned only in setupCardView, so updateCountDownText throws a
     * NullPointerException if it is called before setup.
     */
    private EnterQualificationCard.ViewHolder cardViewHolder;

    /**
     * These three fields are set by EnterQualificationCard$$InjectAdapter.injectMembers, and
     * setupCardView and updateCountDownText dereference them without null checks.
     */
    @wk FeedHeaderCardHelper feedHeaderCardHelper;
    @wk TimeUtilities timeUtilities;
    @wk TranslationHandler translationHandler;

    public EnterQualificationCard(Context context, EnterQualificationDataUi topicCardData,
            BaseCardHandlerProvider<BaseEnterQualificationCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_qualification, topicCardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, EnterQualificationCard.ViewHolder cardViewHolder) {
        this.context = context;
        this.cardViewHolder = cardViewHolder;

        this.cardViewHolder.qualificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCardHandler() is resolved at click time, not captured when the listener is
                // set.
                getCardHandler().onQualifyClicked();
            }
        });

        String qualifyNow = translationHandler.translate("[[network-topic-scene.qualify-now]]");
        this.cardViewHolder.qualifyNow.setText(qualifyNow);

        String timeRemaining = translationHandler.translate("[[network-topic-scene.time-remaining]]");
        this.cardViewHolder.timeRemaining.setText(timeRemaining);

        feedHeaderCardHelper.setCardAsHeader(cardViewHolder);
    }

    @Override
    public EnterQualificationCard.ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflater is cloned onto the given context so that inflated views use that context's
        // theme.
        inflater = inflater.cloneInContext(context);
        View view = inflater.inflate(layoutId, viewGroup, false);
        EnterQualificationCard.ViewHolder viewHolder = new EnterQualificationCard.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public CardType getCardType() {
        return CardType.EnterQualification;
    }

    public void updateCountDownText(long countdownText){
        // The long is passed unchanged, and its unit is whatever getTimeAsStringWithHours expects.
        String timeStringWithHour = timeUtilities.getTimeAsStringWithHours(countdownText);
        cardViewHolder.countDown.setText(timeStringWithHour);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout qualificationButton;
        public TextView qualifyNow;
        public TextView countDown;
        public TextView timeRemaining;

        public ViewHolder(View view) {
            super(view);
            qualificationButton = (RelativeLayout) view.findViewById(R.id.qualification_button);
            qualifyNow = (TextView) view.findViewById(R.id.qualify_now_text);
            // countDown keeps the text the layout gives it until updateCountDownText sets it.
            countDown = (TextView) view.findViewById(R.id.count_down_text);
            timeRemaining = (TextView) view.findViewById(R.id.time_remaining_text);
        }
    }
}
