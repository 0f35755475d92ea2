/*
 * Runs the countdown text on the TV topics list header card. setCardData must be called before the
 * card is attached, because attachCard reads cardData.secondsLeftOfCountDown straight away. A
 * count of one or more days shows translated day text, while zero days starts a timer that
 * rewrites the text with hours until it reaches zero. release cancels that timer.
 */
package com.solvotec.logic.tv.cards;

import android.os.CountDownTimer;

import com.solvotec.ui.card.tv.BaseTvTopicsListHeaderCardHandler;
import com.solvotec.ui.card.tv.TvTopicsListHeaderCard;
import com.solvotec.ui.card.tv.entity.TvTopicsListHeaderCardDataUi;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import javax.inject.Inject;

public class TvTopicsListHeaderCardHandler extends BaseTvTopicsListHeaderCardHandler {
    private final TranslationHandler translationHandler;
    private final TimeUtilities timeUtilities;
    protected TvTopicsListHeaderCardDataUi cardData;
    protected TvTopicsListHeaderCard card;
    private CountDownTimer countDownTimer;
    
    @Inject
    public TvTopicsListHeaderCardHandler(TimeUtilities timeUtilities, TranslationHandler translationHandler) {
        this.timeUtilities = timeUtilities;
        this.translationHandler = translationHandler;
    }

    @Override
    public void onAddCard(TvTopicsListHeaderCard card) {
        attachCard(card);
    }

    /**
     * The card is stored before updateCountDownText runs, because that method and the timer
     * callbacks write to it.
     */
    public void attachCard(TvTopicsListHeaderCard card) {
        super.onAddCard(card);
        this.card = card;
        updateCountDownText();
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void setCardData(TvTopicsListHeaderCardDataUi data) {
        cardData = data;
    }

    /**
     * For example, if secondsLeftOfCountDown is 5,400 and getDaysLeft gives 0, a timer of
     * 5,400,000 ms starts. A result of 1 uses the singular key, and any larger result uses the
     * plural key with the count.
     */
    protected void updateCountDownText() {
        long daysLeft = timeUtilities.getDaysLeft(cardData.secondsLeftOfCountDown);

        if (daysLeft == 0) {
            startCountDown(cardData.secondsLeftOfCountDown);
        } else if (daysLeft == 1) {
            card.setCountDownText(translationHandler.translate("[[time-left.day]]").toString());
        } else {
            card.setCountDownText(translationHandler.translate("[[time-left.days]]", daysLeft));
        }
    }

    protected void startCountDown(long seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seconds are turned into milliseconds for the timer, and any earlier timer is cancelled
        // first so only one writes to the card.
        countDownTimer = new CountDownTimer(seconds * 1000, 1) {

            public void onTick(long millisUntilFinished) {
                card.setCountDownText(timeUtilities.getTimeAsStringWithHours(millisUntilFinished / 1000));
            }

            // Writing zero on finish makes the text end at zero even if the last tick showed more.
            public void onFinish() {
                card.setCountDownText(timeUtilities.getTimeAsStringWithHours(0));
            }
        }.start();
    }
}
