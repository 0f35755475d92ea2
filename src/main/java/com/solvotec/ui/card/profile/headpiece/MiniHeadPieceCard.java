/*
 * Renders the compact profile header card: it binds a MiniHeadPieceDataUi through
 * MiniHeadPieceViewHolder and exposes setters that the owning screen calls to update currency
 * counts, the charge counter and the free-coin button. Every tapped control reaches the
 * BaseHeadPieceCardHandler through one listener that dispatches on the ButtonType stored in the
 * view's tag. The charge display drives a chain of CountDownTimer objects held in one field.
 * setCharge starts a countdown to the next charge, and its finish hands over to a repeating
 * interval timer until the captured charge reports a full balance. disposeCardView and
 * onRemoveCard cancel whichever timer is current, and they are the only places outside the timer
 * setup that stop it.
 */
package com.solvotec.ui.card.profile.headpiece;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.solvotec.logic.ChargesSource;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.ui.R;
import com.solvotec.ui.card.profile.headpiece.entity.MiniHeadPieceDataUi;
import com.solvotec.ui.card.profile.headpiece.viewholder.MiniHeadPieceViewHolder;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

public class MiniHeadPieceCard extends BaseCardView<MiniHeadPieceDataUi, BaseHeadPieceCardHandler, MiniHeadPieceViewHolder> implements
        View.OnClickListener {

    /**
     * Set only by the full constructor; setTickets and hideTournamentCoinsBasedOnAbTesting read it
     * to decide label visibility.
     */
    private FeatureAccessHelper featureAccessHelper;
    private ChargesSource walletManager;
    private TimeUtilities      timeUtilities;
    private TranslationHandler translationHandler;
    private Router             router;
    /**
     * Holds the one live timer; setRechargeTime and startNewTimer replace it, so cancelling this
     * field stops only the most recent link of the chain.
     */
    private CountDownTimer energyRechargeCountDown;
    /**
     * When false, setCharge hides the charge label and starts no timer.
     */
    private boolean isChargeEnabled;

    /**
     * Leaves the helper, wallet, time, translation and router fields null, so setTickets,
     * setCharge and the tournament toggle need a card built with the other constructor.
     */
    public MiniHeadPieceCard(Context context, MiniHeadPieceDataUi cardData,
                             BaseCardHandlerProvider<BaseHeadPieceCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_head_piece_miniature, cardData, cardHandlerProvider);
    }

    public MiniHeadPieceCard(Context context, int layoutId, MiniHeadPieceDataUi cardData,
                             BaseCardHandlerProvider<BaseHeadPieceCardHandler> cardHandlerProvider, FeatureAccessHelper featureAccessHelper,
                             boolean isChargeEnabled,
                             ChargesSource walletManager, TimeUtilities timeUtilities, TranslationHandler translationHandler, Router router) {
        super(context, layoutId, cardData, cardHandlerProvider);
        this.featureAccessHelper = featureAccessHelper;
        this.isChargeEnabled = isChargeEnabled;
        this.walletManager = walletManager;
        this.timeUtilities = timeUtilities;
        this.translationHandler = translationHandler;
        this.router = router;
    }

    @Override
    protected void setupCardView(Context context, MiniHeadPieceViewHolder viewHolder) {
        // An exception from any step is caught and ignored, so the listeners after the failing
        // step stay unregistered.
        try {
            // Each control gets this card as its listener, so onClick can dispatch on the view's
            // ButtonType tag.
            viewHolder.rootView.setOnClickListener(this);
            cardViewHolder.gamesBtn.setOnClickListener(this);
            cardViewHolder.followersBtn.setOnClickListener(this);
            cardViewHolder.followingBtn.setOnClickListener(this);
            viewHolder.tournamentCountLabel.setOnClickListener(this);
            viewHolder.gemsCountLabel.setOnClickListener(this);
            viewHolder.ticketsCountLabel.setOnClickListener(this);
            viewHolder.chargeCountLabel.setOnClickListener(this);
            // Tints the wallpaper with the black_transparent_50 colour as a filter behind the
            // overlaid labels.
            viewHolder.wallpaper.setColorFilter(context.getResources().getColor(R.color.black_transparent_50));
            viewHolder.displayNameLabel.setOnClickListener(this);
            viewHolder.profilePicture.setOnClickListener(this);
            viewHolder.freeCoinGroup.setOnClickListener(this);
            viewHolder.quizzyParent.setOnClickListener(this);
        } catch (Exception e) {

        }
    }

    @Override
    public MiniHeadPieceViewHolder createViewHolder(Context context, ViewGroup cardRoot, int layoutId) {
        // Inflates this.layoutId without attaching it to cardRoot; the holder also receives the
        // formatter, translation handler and router.
        return new MiniHeadPieceViewHolder(LayoutInflater.from(context).inflate(this.layoutId, cardRoot, false), formatHelper, translationHandler,
                                           router);
    }

    @Override
    protected void updateCardView() {
        // The base update runs first; then the holder binds the data with picasso and calls
        // setInfoGroupPrivate.
        super.updateCardView();

        MiniHeadPieceDataUi cardData = getCardData();
        cardViewHolder.setData(cardData, picasso, context);
        cardViewHolder.setInfoGroupPrivate(context);
    }

    @Override
    public CardType getCardType() {
        return CardType.MiniHeadPiece;
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to ButtonType; a null tag or a null handler makes the click do nothing.
        MiniHeadPieceViewHolder.ButtonType buttonTag = (MiniHeadPieceViewHolder.ButtonType) v.getTag();
        if (buttonTag != null && getCardHandler() != null) {
            switch (buttonTag) {
                case PROFILE_PICTURE:
                    getCardHandler().onProfilePictureClicked(v);
                    break;
                case GAMES:
                    cardHandler.onGamesClicked(true);
                    break;
                case FOLLOWERS:
                    cardHandler.onFollowersClicked(v, getCardData().playerId);
                    break;
                case FOLLOWING:
                    cardHandler.onFollowingClicked(v, getCardData().playerId);
                    break;
                // All four currency labels share one handler callback, so tapping coins, tickets
                // or charge behaves like tapping gems.
                case COINS:
                case TICKETS:
                case CHARGE:
                case GEMS:
                    cardHandler.onGemsCountClicked();
                    break;
                case NAME:
                    cardHandler.onProfileNameClicked(getCardData().playerId);
                    break;
                case ROOT_VIEW:
                    cardHandler.onRootViewClicked(getCardData().playerId);
                    break;
                case FREE_COIN:
                    cardHandler.onFreeAdClicked();
                    break;
                case QUIZZY:
                    cardHandler.onQuizzyClicked();
                    break;
                // Any other ButtonType value falls back to the profile-picture action.
                default:
                    getCardHandler().onProfilePictureClicked(v);
                    break;
            }
        }
    }

    @Override
    public void disposeCardView() {
        // Stopping the timer before the base disposal keeps later ticks from writing to the
        // recharge label.
        if (energyRechargeCountDown != null) {
            energyRechargeCountDown.cancel();
        }
        super.disposeCardView();
    }

    /**
     * Each zero count disables its button; a nonzero count leaves that button's enabled state as
     * it was.
     */
    public void updateButtons() {
        MiniHeadPieceDataUi cardData = getCardData();
        if (cardData.followerCount == 0) {
            cardViewHolder.followersBtn.setEnabled(false);
        }

        if (cardData.followingCount == 0) {
            cardViewHolder.followingBtn.setEnabled(false);
        }

        if (cardData.playedGames == 0) {
            cardViewHolder.gamesBtn.setEnabled(false);
        }
    }

    public void setGems(int gemsCount) {
        String gemsCountString = formatHelper.toTextWithAbbreviation(gemsCount);

        cardViewHolder.gemsCountLabel.setText(gemsCountString);
    }

    public void setTournamentCoins(int tournamentCoinsCount) {
        String gemsCountString = formatHelper.toTextWithAbbreviation(tournamentCoinsCount);
        cardViewHolder.tournamentCountLabel.setText(gemsCountString);
    }

    public void setTickets(int ticketsCount) {
        // With the ticket UI turned off, the count is not written and the label is set to GONE.
        if (featureAccessHelper.isTicketUiEnabled()) {
            String gemsCountString = formatHelper.toTextWithAbbreviation(ticketsCount);
            cardViewHolder.ticketsCountLabel.setText(gemsCountString);
        } else {
            cardViewHolder.ticketsCountLabel.setVisibility(View.GONE);
        }
    }

    public void setCharge(Charges charge) {
        if(isChargeEnabled) {
            // Shows the balance over the capacity; for example, a balance of 3 and a capacity of 5
            // give "3/5".
            String chargeCountString = String.format("%s/%s", charge.getBalance(), charge.getCapacity());
            cardViewHolder.chargeCountLabel.setText(chargeCountString);
            setRechargeTime(charge);
        } else {
            cardViewHolder.chargeCountLabel.setVisibility(View.GONE);
        }
    }

    private void setRechargeTime(final Charges charge) {
        // Cancelling first keeps two timers from updating the same label when setCharge is called
        // again.
        if (energyRechargeCountDown != null) {
            energyRechargeCountDown.cancel();
        }

        // A positive next_charge_in value, in seconds, counts down to the next charge; for
        // example, 90 gives a 90000 ms timer. Zero or a negative value goes straight to the
        // interval timer.
        if (charge.getNext_charge_in() > 0) {
            energyRechargeCountDown = new CountDownTimer(charge.getNext_charge_in() * 1000, 1) {

                @Override
                public void onTick(long millisUntilFinished) {
                    setRemainingTimeText(millisUntilFinished, charge);
                }

                @Override
                public void onFinish() {
                    // At or above capacity the label is hidden here. Below capacity, control
                    // passes to the repeating interval timer.
                    if (charge.getBalance() >= charge.getCapacity()) {
                        cardViewHolder.rechargeTimeLabel.setVisibility(View.GONE);
                    } else {
                        startNewTimer(charge);
                    }
                }
            };
            energyRechargeCountDown.start();
        } else {
            if (energyRechargeCountDown != null) {
                energyRechargeCountDown.cancel();
            }
            startNewTimer(charge);
        }
    }

    private void startNewTimer(final Charges charge) {
        // The interval is in seconds; for example, 300 becomes 300000 ms. onFinish re-creates this
        // timer and replaces the field, so the cycle repeats until the captured charge reports a
        // balance at or above capacity or the timer is cancelled.
        energyRechargeCountDown = new CountDownTimer(charge.getInterval() * 1000, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
                setRemainingTimeText(millisUntilFinished, charge);
            }

            @Override
            public void onFinish() {
                if (charge.getBalance() >= charge.getCapacity()) {
                    cardViewHolder.rechargeTimeLabel.setVisibility(View.GONE);
                } else {
                    startNewTimer(charge);
                }
            }
        };
        energyRechargeCountDown.start();
    }

    private void setRemainingTimeText(long millisUntilFinished, Charges profileCharge) {
        // At or above capacity the label keeps its previous text.
        if (profileCharge.getBalance() < profileCharge.getCapacity()) {
            // Builds the text from the regain-life translation key and a time string formatted
            // from walletManager.getBalance() divided by 1000.
            String regainLifeText = translationHandler.translate("[[regain-life-text]]",
                    timeUtilities.getTimeAsStringUpWithMinutesOrHours(walletManager.getBalance() / 1000L));
            cardViewHolder.rechargeTimeLabel.setText(regainLifeText);
        }
    }

    public void setFreeCoins(boolean isReady) {
        if (isReady) {
            cardViewHolder.freeCoinLabel.setText(context.getResources().getString(R.string.home_scene_free_coins));
            try {
                // French gets 9sp, and any locale other than French or English gets 10sp; English
                // keeps the layout size. For example, "de" gives 10sp. If the locale lookup
                // throws, the text is not resized.
                if (cardHandler.getLocale().startsWith("fr")) {
                    cardViewHolder.freeCoinLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                } else if (!cardHandler.getLocale().startsWith("en")) {
                    cardViewHolder.freeCoinLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                }
            } catch (Exception e) {
            }
        } else {
            cardViewHolder.freeCoinLabel.setText(context.getResources().getString(R.string.home_scene_watch_ads));
            try {
                if (cardHandler.getLocale().startsWith("fr")) {
                    cardViewHolder.freeCoinLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                } else if (!cardHandler.getLocale().startsWith("en")) {
                    cardViewHolder.freeCoinLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                }
            } catch (Exception e) {
            }
        }
        // Both branches end by enabling the group at full opacity, which undoes
        // disableFreeCoinsButton.
        cardViewHolder.freeCoinGroup.setAlpha(1f);
        cardViewHolder.freeCoinGroup.setEnabled(true);
    }

    /**
     * Hides only the info group and leaves the rest of the header visible.
     */
    public void showMinimalistVersionOfMiniProfile() {
        cardViewHolder.infoGroup.setVisibility(View.GONE);
    }

    public void hideDisplayNameTitlePlusAndDividerView() {
        cardViewHolder.displayNameAndTitleContainer.setVisibility(View.GONE);
        cardViewHolder.dividerLayoutBelowProfileCard.setVisibility(View.GONE);
    }

    public void hideTournamentCoinsBasedOnAbTesting() {
        // Sets visibility from the tournaments flag in both directions, so calling it again after
        // the flag changes restores the label.
        if (!featureAccessHelper.isTournamentsEnabled()) {
            cardViewHolder.tournamentCountLabel.setVisibility(View.GONE);
        } else {
            cardViewHolder.tournamentCountLabel.setVisibility(View.VISIBLE);
        }
    }

    public void fadeInFreeCurrencyView(int duration, int repeatCount, boolean isGemsAd) {
        cardViewHolder.freeCoinGroup.setAlpha(1f);
        cardViewHolder.freeCoinGroup.setEnabled(true);
        // The label text here is fixed English, unlike setFreeCoins, which reads string resources.
        cardViewHolder.freeCoinLabel.setText(isGemsAd ? "Free Gems" : "Free Coins");
        // The animation starts from this 0.6 scale because each PropertyValuesHolder gives only
        // the end value of 1.
        cardViewHolder.freeCoinGroup.setScaleX(0.6f);
        cardViewHolder.freeCoinGroup.setScaleY(0.6f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(cardViewHolder.freeCoinGroup, pvhX, pvhY);
        objectAnimator.setDuration(duration);
        // Reverse mode with two repeats runs grow, shrink, grow, so the animation ends at full
        // size and lasts three durations; for example, 300 ms gives 900 ms in all.
        objectAnimator.setRepeatCount(2);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setInterpolator(new BounceInterpolator());
        objectAnimator.start();
    }

    public void disableFreeCoinsButton() {
        // Half opacity marks the button as unavailable while it is disabled.
        cardViewHolder.freeCoinGroup.setEnabled(false);
        cardViewHolder.freeCoinGroup.setAlpha(0.5f);
    }

    public void enableFreeCoinsButton() {
        cardViewHolder.freeCoinGroup.setEnabled(true);
        cardViewHolder.freeCoinGroup.setAlpha(1f);
    }

    /**
     * Cancels the timer the same way disposeCardView does, but without the base disposal.
     */
    public void onRemoveCard() {
        if (energyRechargeCountDown != null) {
            energyRechargeCountDown.cancel();
        }
    }
}
