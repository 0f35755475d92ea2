/*
 * Shows a batch of mystery-box popups one at a time and credits each currency reward to the wallet
 * as a popup closes. showMysteryBoxes copies the entries onto a stack and calls showNextBox.
 * showNextBox pops one entry, builds a MysteryBoxPopup wired to the shared closeListener and shows
 * it through the layer adapter. When that popup closes, the listener applies the rewards, removes
 * the card, shows the next box and emits on closedSubject, so the boxes chain until the stack is
 * empty. resultCallback, pendingBoxes and currentPopup are shared state that each showMysteryBoxes
 * call overwrites.
 */
package com.solvotec.logic;

import android.app.Activity;
import android.util.Log;

import app.events.IronBankCache;
import app.events.ItemSourceEvent;
import app.events.MysteryBoxEntry;

import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.mysterybox.ItemType;
import com.solvotec.service.model.mysterybox.MysteryBoxService;
import com.solvotec.service.model.mysterybox.Rewards;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.MysteryBoxPopup;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;

import java.util.ArrayList;
import java.util.Stack;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class MysteryBoxManager
{
    final private IronBankCache<InventoryResponse> inventoryCache;
    final private Activity activity;
    final private MysteryBoxService mysteryBoxService;
    final private PlayerManager playerManager;
    final private PopupNotificationsListHandler popupListHandler;
    final private PopupNotificationsLayerAdapter popupLayerAdapter;
    final private QuizzyStaticConfigManager staticConfigManager;
    final private WalletManager walletManager;
    /**
     * Handed to every popup of the current batch, and replaced by the next showMysteryBoxes call.
     */
    private ItemSourceEvent.Source resultCallback;
    /**
     * Because this is a stack, entries show in reverse list order: for a list [A, B, C], C is
     * popped first, then B, then A.
     */
    private Stack<MysteryBoxEntry> pendingBoxes;
    /**
     * The popup last handed to the layer adapter. The close listener removes this one, so it has
     * to be the popup that is closing.
     */
    private MysteryBoxPopup currentPopup;

    /**
     * A BehaviorSubject replays the latest close event to new subscribers. It holds no value until
     * the first popup closes.
     */
    private BehaviorSubject<Boolean> closedSubject;
    final private TranslationHandler translationHandler;
    final private AnalyticsManager analyticsManager;

    /**
     * One listener instance is shared by every popup this manager creates.
     */
    final private MysteryBoxPopup.Listener closeListener = new MysteryBoxPopup.Listener() {
        @Override
        public void onClose(Rewards[] rewards)
        {
            // With null rewards the card is still removed and the queue still advances; only the
            // wallet update is skipped.
            if (rewards != null)
            {
                for (Rewards result : rewards)
                {
                    if (result.type == ItemType.Currency)
                    {
                        // Currency names other than the three cases are ignored. A null
                        // currencyName throws here, because a Java string switch does not accept
                        // null.
                        switch (result.currencyName)
                        {
                        case "tickets":
                        {
                            // Each case reads a wallet value and writes back that value plus the
                            // reward amount, passing false as the second argument. For example,
                            // amount 5 on a value read as 20 writes 25.
                            walletManager.setTickets(walletManager.getCount() + result.amount, false);
                            break;
                        }
                        case "quizcoins":
                        {
                            walletManager.setCoins(walletManager.getCoins() + result.amount, false);
                            break;
                        }
                        case "gems":
                        {
                            walletManager.setGems(walletManager.getRewardCount() + result.amount, false);
                            break;
                        }
                        }
                    }
                }
            }
            // The order matters: the closed card is removed before showNextBox replaces
            // currentPopup with the next popup.
            popupListHandler.removeCardAndTrack(currentPopup);
            showNextBox();
            // Emits after the next box, if there is one, is already showing, so observers get one
            // event for each closed box.
            closedSubject.onNext(true);
        }
    };

    /**
     * Exposes close events as an Observable, so callers cannot push values into the subject.
     */
    public Observable<Boolean> observeClosed()
    {
        return closedSubject.asObservable();
    }

    @Inject
    public MysteryBoxManager(Activity activity, MysteryBoxService mysteryBoxService, PlayerManager playerManager, PopupNotificationsListHandler popupListHandler, PopupNotificationsLayerAdapter popupLayerAdapter,
                             QuizzyStaticConfigManager staticConfigManager, WalletManager walletManager, TranslationHandler translationHandler, AnalyticsManager analyticsManager, IronBankCache<InventoryResponse> inventoryCache)
    {
        this.activity = activity;
        this.mysteryBoxService = mysteryBoxService;
        this.playerManager = playerManager;
        this.popupListHandler = popupListHandler;
        this.popupLayerAdapter = popupLayerAdapter;
        this.staticConfigManager = staticConfigManager;
        this.translationHandler = translationHandler;
        this.walletManager = walletManager;
        this.analyticsManager = analyticsManager;
        this.inventoryCache = inventoryCache;

        this.closedSubject = BehaviorSubject.create();
    }

    public void showMysteryBoxes(ArrayList<MysteryBoxEntry> mysteryBoxData, ItemSourceEvent.Source callBack)
    {
        // Null data returns early and leaves any earlier queue and callback in place. An empty
        // list builds an empty stack and shows nothing.
        if (mysteryBoxData == null)
        {
            Log.d("Mysterybox", "mysteryBoxData is null nothing to show");
            return;
        }
        this.resultCallback = callBack;
        // A fresh stack replaces any boxes still pending from an earlier call.
        this.pendingBoxes = new Stack<MysteryBoxEntry>();
        this.pendingBoxes.addAll(mysteryBoxData);
        showNextBox();
    }

    private void showNextBox()
    {
        // Does nothing when no batch was started or every box has been shown, which ends the chain
        // driven by the close listener.
        if (pendingBoxes != null && !pendingBoxes.empty())
        {
            MysteryBoxEntry entry = pendingBoxes.pop();
            // The player id is read at show time, so playerManager.getPlayer() must return a
            // non-null player whenever a box is shown.
            currentPopup = new MysteryBoxPopup(activity,
                                               staticConfigManager.getConfig(),
                                               popupListHandler,
                                               mysteryBoxService,
                                               entry.identifier,
                                               entry.mysteryBox.boxId,
                                               playerManager.getPlayer().id,
                                               closeListener,
                                               translationHandler,
                                               analyticsManager,
                                               resultCallback,
                                               inventoryCache);
            popupLayerAdapter.showCard(currentPopup);
        }
    }
}
