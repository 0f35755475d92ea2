/*
 * Full-screen fragment that shows a horizontal product list, a title, a requirement subtitle, a
 * gem wallet and, for energy charges, a countdown to the next charge. setupView binds the views
 * once. addProducts then installs the adapter and uses the handler's upsell type to set title,
 * subtitle, wallet and timer, so it must follow setupView. The CountDownTimer is the long-lived
 * state: showEnergyTimer replaces it, its onFinish may restart it, and onDestroy cancels it.
 */
package com.solvotec.ui.upsell;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.play.fullscreen.FullScreenSceneWrapper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import app.events.StoreProduct;

public class UpsellPopUpScene extends BaseFragment implements View.OnClickListener, UpsellPopUpSceneAdapter {

    private static final String TAG_CLOSE = "close";
    @Inject
    UpsellPopUpSceneHandler upsellPopUpSceneHandler;
    @Inject
    Picasso picasso;
    @Inject
    TranslationHandler translationHandler;
    @Inject TimeUtilities timeUtilities;
    private RecyclerView recyclerView;
    private GothamTextView titleTextView;
    private GothamTextView subTitleTextView;
    private GothamTextView walletTextView;
    private LinearLayout walletLayout;
    private LinearLayout energyTimerLayout;
    private GothamTextView energyTimerSubTitle;
    /**
     * Every path that creates a new timer cancels the previous one first, so at most one runs.
     */
    private CountDownTimer countDownTimer;


    public UpsellPopUpScene() {
        super(R.layout.popup_scene_upsell);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return upsellPopUpSceneHandler;
    }

    @Override
    protected void setupView(View view) {
        // Close is the only tagged button here; onClick ignores any other view.
        View closeButton = view.findViewById(R.id.close_btn);
        closeButton.setTag(R.id.button_type, TAG_CLOSE);
        closeButton.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.upsell_recycleView);
        // Horizontal list, unlike the mystery box scene's vertical one.
        LinearLayoutManager horizontalLayoutManagaer =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);
        recyclerView.setVisibility(View.VISIBLE);

        // addProducts and the timer write to these views, so they must be bound before either
        // runs.
        titleTextView = (GothamTextView) view.findViewById(R.id.upsell_title_text);
        subTitleTextView = (GothamTextView) view.findViewById(R.id.upsell_requirement_text);
        walletTextView = (GothamTextView) view.findViewById(R.id.upsell_wallet_text);
        walletLayout = (LinearLayout) view.findViewById(R.id.upsell_wallet_layout);
        energyTimerLayout = (LinearLayout) view.findViewById(R.id.energy_timer_layout);
        energyTimerSubTitle = (GothamTextView) view.findViewById(R.id.sub_title_dynamic);
    }


    @Override
    public void addProducts(final ArrayList<StoreProduct> products) {
        // The adapter gets the same handler, which also receives its product taps.
        UpsellPopUpRecyclerAdapter recyclerAdapter =
                new UpsellPopUpRecyclerAdapter(products, upsellPopUpSceneHandler.getUpSellType(), picasso, translationHandler, upsellPopUpSceneHandler);
        recyclerView.setAdapter(recyclerAdapter);
        // Starts scrolled to the middle card: size >> 1 halves the count, so 5 products land on
        // index 2, 4 products on index 2, and an empty list on 0.
        recyclerView.scrollToPosition(products.size() >> 1);
        final UpsellType upSellType = upsellPopUpSceneHandler.getUpSellType();
        setTitle(upSellType);
        setSubtitle(upSellType);
        setWalllet(upSellType);
        showEnergyTimer();
    }

    /**
     * Counts down to the next energy charge for Charge upsells only; other types hide the timer
     * row.
     */
    private void showEnergyTimer() {
        final UpsellType upSellType = upsellPopUpSceneHandler.getUpSellType();
        final Charges chargesOwned = upsellPopUpSceneHandler.getChargesOwned();

        // Cancelled first so that repeated calls, from addProducts or onFinish, never leave two
        // timers writing the same text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Seconds until the next charge when positive, otherwise the full charge interval. For
        // example, next_charge_in 90 gives a 90000 ms countdown ticking every 500 ms; 0 with
        // interval 300 gives 300000 ms.
        final long interval = chargesOwned.getNext_charge_in() > 0 ? chargesOwned.getNext_charge_in() : chargesOwned.getInterval();
        if (UpsellType.Charge.equals(upSellType) && interval > 0) {
            energyTimerLayout.setVisibility(View.VISIBLE);
            // CountDownTimer takes milliseconds, hence the factor of 1000.
            countDownTimer = new CountDownTimer(interval * 1000, 500) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    // Builds the translated word for in, lower-cased, followed by the remaining
                    // whole seconds formatted by TimeUtilities.
                    final String timerText =
                            String.format(
                                    "%s %s",
                                    translationHandler.translate("[[popup-scene.in]]").toString().toLowerCase(),
                                    timeUtilities.getTimeAsStringWithHours(millisUntilFinished / 1000));
                    energyTimerSubTitle.setText(timerText);
                }

                @Override
                public void onFinish() {
                    // Reads fresh charge data. If the balance has reached capacity the row is
                    // hidden; otherwise showEnergyTimer starts the countdown for the next charge.
                    final Charges chargesOwned = upsellPopUpSceneHandler.getChargesOwned();
                    if (chargesOwned.getBalance() >= chargesOwned.getCapacity()) {
                        energyTimerLayout.setVisibility(View.GONE);
                    } else {
                        showEnergyTimer();
                    }
                }
            };
            countDownTimer.start();
        } else {
            // Hides the row and stops any timer.
            energyTimerLayout.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void refreshGemsWallet() {
        // Has a visible effect only for Charge upsells, the one type that shows the wallet.
        setWalllet(upsellPopUpSceneHandler.getUpSellType());
    }

    @Override public void onDestroy() {
        // Stops ticks that would otherwise keep writing to this fragment's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void setWalllet(final UpsellType upSellType) {
        // The wallet row shows the gem balance only for Charge, whose cards are priced in gems by
        // the adapter's setPrice.
        if (UpsellType.Charge.equals(upSellType)) {
            walletLayout.setVisibility(View.VISIBLE);
            walletTextView.setText(String.valueOf(upsellPopUpSceneHandler.getGemsWalletBalance()));
        } else {
            walletLayout.setVisibility(View.GONE);
        }
    }

    private void setSubtitle(final UpsellType upSellType) {
        String text = "";
        subTitleTextView.setVisibility(View.VISIBLE);
        // Coins, Tickets and Gems each pick a translated template. Charge hides the subtitle and
        // leaves text empty, so nothing is set. None keeps the subtitle visible with its old text.
        switch (upSellType) {
            case Coins:
                text = translationHandler.translate("[[popup-scene.popup-upsell-need-coins]]").toString();
                break;
            case Tickets:
                text = translationHandler.translate("[[popup-scene.popup-upsell-need-tickets]]").toString();
                break;
            case Gems:
                text = translationHandler.translate("[[popup-scene.popup-upsell-need-gems]]").toString();
                break;
            case Charge:
                subTitleTextView.setVisibility(View.GONE);
                break;
        }
        if (!text.isEmpty()) {
            // The template is filled with the handler's requirement value.
            subTitleTextView.setText(String.format(text, upsellPopUpSceneHandler.getRequirementValue()));
        }
    }

    private void setTitle(final UpsellType upSellType) {
        // The keys themselves are set as text, without passing through translationHandler.
        String title = "[[popup-scene.popup-upsell-continue-streak]]";
        if (UpsellType.Charge.equals(upSellType)) {
            title = "[[popup-energy.title]]";
        }
        titleTextView.setText(title);
    }

    @Override
    public void onClick(View view) {
        String action = (String) view.getTag(R.id.button_type);
        // Only the close tag triggers an action.
        if (action != null && action.equals(TAG_CLOSE)) {
            upsellPopUpSceneHandler.onCloseButtonClicked();
        }
    }

    /**
     * Wrapper that creates this scene full screen under its own view id.
     */
    public static class FullScreen extends FullScreenSceneWrapper {

        public FullScreen(final Bundle bundle) {
            super(bundle);
        }


        @Override
        protected BaseFragment createFragment() {
            return new UpsellPopUpScene();
        }


        @Override
        protected int getId() {
            return R.id.fullscreen_popup_upsell_energy;
        }
    }
}
