/*
 * Shows the rankings pager header: a title, previous and next arrows labelled from
 * RankingsPagerData, and a countdown of the time left. Arrow taps reach RankingsPagerHandler
 * through each arrow's tag, and when the countdown ends the handler's onTimerFinished is called.
 * The card owns one CountDownTimer, which updateCardView replaces and disposeCardView cancels.
 */
package com.solvotec.ui.card.rankings;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;

import javax.inject.Inject;

public class RankingsPagerCard extends BaseCardView<RankingsPagerData, RankingsPagerHandler, RankingsPagerCard.ViewHolder>
        implements View.OnClickListener {

    /**
     * Tag values set on the arrow views in ViewHolder and matched in onClick.
     */
    public static final int LEFT_ARROW = 1;
    public static final int RIGHT_ARROW = 2;
    /**
     * The countdown for the current data, or null when none is running.
     */
    private CountDownTimer timer;
    @Inject TranslationHandler translationHandler;

    public RankingsPagerCard(Context ctx, RankingsPagerData cardData,
            BaseCardHandlerProvider<RankingsPagerHandler> cardHandlerProvider) {
        super(ctx, R.layout.card_rankings_pager, cardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context ctx, ViewHolder cardViewHolder) {
        cardViewHolder.leftArrowView.setOnClickListener(this);
        cardViewHolder.rightArrowView.setOnClickListener(this);
    }

    /**
     * Cancels any running timer when the card is disposed.
     * */
    @Override
    public void disposeCardView() {
        super.disposeCardView();
        // Cancels the countdown so that it no longer updates views or calls the handler after the
        // card is disposed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void updateCardView() {
        RankingsPagerData data = getCardData();

        // A null label hides its arrow with GONE, so the title takes the space; setText still runs
        // with the null value.
        cardViewHolder.leftArrowView.setVisibility(data.previous == null ? View.GONE : View.VISIBLE);
        cardViewHolder.leftArrowView.setText(data.previous);
        cardViewHolder.rightArrowView.setText(data.next);
        cardViewHolder.rightArrowView.setVisibility(data.next != null ? View.VISIBLE : View.GONE);

        cardViewHolder.titleView.setText(data.title);

        // Any earlier countdown is stopped first, so rebinding never leaves two timers updating
        // the same view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (data.timeLeftMs > 0) {
            cardViewHolder.timeLeftLabelView.setVisibility(View.VISIBLE);
            cardViewHolder.timeLeftView.setVisibility(View.VISIBLE);
            // Ticks once a second. Each tick reads its text from getCardData().createTimeLeftText,
            // not from millisUntilFinished, so the label follows whatever data the card holds at
            // that moment.
            timer = new CountDownTimer(data.timeLeftMs, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    cardViewHolder.timeLeftView.setText(getCardData().createTimeLeftText(translationHandler));
                }

                @Override
                public void onFinish() {
                    RankingsPagerHandler handler = getCardHandler();
                    // Skips the callback when no handler is attached at the moment the countdown
                    // ends.
                    if (handler != null) {
                        handler.onTimerFinished();
                    }
                }
            }.start();
        } else {
            // With no time left, the label and value are INVISIBLE rather than GONE, so they keep
            // their space in the layout.
            cardViewHolder.timeLeftLabelView.setVisibility(View.INVISIBLE);
            cardViewHolder.timeLeftView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RankingsPagerCard.ViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View currentRoot = layoutInflater.inflate(layoutId, parent, false);

        return new RankingsPagerCard.ViewHolder(currentRoot);
    }

    @Override
    public CardType getCardType() {
        return CardType.RankingsPager;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView leftArrowView;
        public TextView rightArrowView;
        public TextView timeLeftLabelView;
        public TextView timeLeftView;
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeLeftLabelView = (TextView) itemView.findViewById(R.id.time_left_label);
            timeLeftView = (TextView) itemView.findViewById(R.id.time_left);
            leftArrowView = ((TextView) itemView.findViewById(R.id.left_arrow));
            leftArrowView.setTag(LEFT_ARROW);
            rightArrowView = ((TextView) itemView.findViewById(R.id.right_arrow));
            rightArrowView.setTag(RIGHT_ARROW);
        }

    }

    @Override
    public void onClick(View view) {
        // The tag is a boxed Integer, so equals compares it with the autoboxed LEFT_ARROW or
        // RIGHT_ARROW; only the two tagged arrows have this listener.
        if (view.getTag().equals(LEFT_ARROW)) {
            cardHandler.onLeftArrowClicked();
        } else if (view.getTag().equals(RIGHT_ARROW)) {
            cardHandler.onRightArrowClicked();
        }
    }
}
