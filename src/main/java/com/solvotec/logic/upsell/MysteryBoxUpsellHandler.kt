/*
 * Runs the mystery box upsell popup. It lists the store's mystery box products, trades one for
 * tickets or gems, and falls back to a currency upsell when the wallet is short. On start it
 * filters the product manager's items by type and by the configured store item IDs, then hands
 * them to the bound scene adapter. A trade shows a loading popup, starts the wallet trade, and
 * waits on the wallet's trade result subject on the main thread. Subscriptions are collected so
 * that destroying the scene cancels any pending result.
 */
package com.solvotec.logic.upsell

import android.app.Activity
import android.os.Bundle

import com.solvotec.logic.MysteryBoxManager
import com.solvotec.logic.TextProvider
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler
import com.solvotec.logic.quizupconfig.SolvotecConfigManager
import com.solvotec.logic.store.ProductManager
import com.solvotec.logic.wallet.WalletManager
import com.solvotec.logic.xplat.PluginManager
import com.solvotec.service.model.wallet.api.response.WalletStatusResponse
import com.solvotec.tracking.AnalyticsManager
import com.solvotec.tracking.EventNames
import com.solvotec.ui.BundleKeys
import com.solvotec.ui.Toaster
import com.solvotec.ui.core.dialog.ErrorDialog
import com.solvotec.ui.core.loading.LoadingFullScreen
import com.solvotec.ui.popupnotifications.MysteryBoxStoreInfoPopup
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter
import com.solvotec.ui.router.Router
import com.solvotec.ui.topics.TopicsScene
import com.solvotec.ui.upsell.MysteryBoxUpsellPopUpSceneHandler
import com.solvotec.ui.upsell.UpsellPopUpScene
import com.solvotec.ui.upsell.UpsellPopUpSceneAdapter
import com.solvotec.ui.upsell.UpsellType

import app.events.ItemSourceEvent
import app.events.ProductType
import app.events.StoreProduct
import app.events.TapEvent

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

public class MysteryBoxUpsellHandler(private val router: Router,
                                     private val productManager: ProductManager,
                                     private val walletManager: WalletManager,
                                     private val toaster: Toaster,
                                     private val mysteryBoxManager: MysteryBoxManager,
                                     private val analyticsManager: AnalyticsManager,
                                     private val trackingNavigationInfo: TextProvider,
                                     private val solvotecConfigManager: SolvotecConfigManager,
                                     private val popupNotificationsLayerHandler: PopupNotificationsLayerHandler,
                                     private val popupNotificationsLayerAdapter: PopupNotificationsLayerAdapter,
                                     private val activity: Activity) : MysteryBoxUpsellPopUpSceneHandler {

    /**
     * Set through onCreateScene. Stays null until then, and the null-safe calls below then do
     * nothing.
     */
    private var sceneAdapter: UpsellPopUpSceneAdapter? = null
    /**
     * Once unsubscribed in onDestroyScene, any later subscription added here is unsubscribed at
     * once.
     */
    private val subscriptions = CompositeSubscription()

    override fun onCreateScene(scene: Any, args: Bundle?) {
        // A non-null scene of another type throws ClassCastException here. The arguments are
        // passed along but never stored.
        bindSceneAdapter(scene as UpsellPopUpSceneAdapter?, args)
    }

    override fun onCloseButtonClicked() {
        router.dismissFullScreenPopup()
    }

    /**
     * Gem affordability is checked against the wallet's reward count. Tickets below use the plain
     * count.
     */
    override fun canAffordGems(requiredAmount: Int): Boolean {
        return walletManager.getRewardCount() >= requiredAmount
    }

    override fun canAffordTickets(requiredAmount: Int): Boolean {
        return walletManager.getCount() >= requiredAmount
    }

    override fun onDestroyScene() {
        subscriptions.unsubscribe()
    }

    override fun onBackPressed() {

    }

    override fun onSetTopBar() {

    }

    override fun onStopScene() {

    }

    fun bindSceneAdapter(sceneAdapter: UpsellPopUpSceneAdapter?, args: Bundle?) {
        this.sceneAdapter = sceneAdapter
    }

    override fun onStartScene() {
        val products: ArrayList<StoreProduct> = ArrayList()
        val storeItemConfig = solvotecConfigManager.getStoreItems()
        val items = productManager.itemList
        for (storeProduct : StoreProduct in items) {
            // A product needs both conditions. For example, a MysteryBox whose ID is missing from
            // the configured store items is not listed.
            if (storeProduct.productType == ProductType.MysteryBox && storeItemConfig.contains(storeProduct.productId)) {
                products.add(storeProduct)
            }
        }
        sceneAdapter?.addProducts(products)
    }

    private fun trackTapEvent(tapName: String) {
        // The navigation info comes from the TextProvider injected under this name.
        var tap = TapEvent().withName(tapName).withNavigationInfo(trackingNavigationInfo.getValue())
        analyticsManager.trackEvent(EventNames.TAP, tap)
    }

    /**
     * The tap is logged before the popup closes and the topics scene opens.
     */
    override fun onPlayAndWinBtnClicked() {
        trackTapEvent("play_to_earn_parts")
        router.dismissFullScreenPopup()
        router.displayScene(TopicsScene::class.java)
    }

    override fun onMysteryBoxInfoBtnClick() {
        val listener = object : MysteryBoxStoreInfoPopup.Listener {
            override fun onClose(popup: MysteryBoxStoreInfoPopup) {
                popupNotificationsLayerHandler.removeCardAndTrack(popup)
            }

            override fun onVisitWebpage(popup: MysteryBoxStoreInfoPopup) {
                popupNotificationsLayerHandler.removeCard(popup)

                PluginManager.getInstance().getHelpshiftSupport().showSection(activity, "8737")
            }
        }
        val mysteryBoxStoreInfoPopup = MysteryBoxStoreInfoPopup(listener)
        popupNotificationsLayerAdapter.showCard(mysteryBoxStoreInfoPopup)
    }

    override fun onTradeProduct(storeProduct: StoreProduct) {
        // A non-null ticket price alone selects the ticket path, and the gem price is then
        // ignored. For example, ticketPrice 5 checks tickets; a null ticketPrice checks gemsPrice.
        val canAfford = (if (storeProduct.ticketPrice != null) canAffordTickets(storeProduct.ticketPrice) else canAffordGems(storeProduct.gemsPrice))
        if (canAfford) {
            val loadingScreen = LoadingFullScreen()

            // Both local handlers capture the loading screen. They dismiss the popup only while it
            // is still shown, so they do not close some other popup.
            fun onTradeSuccess(response: WalletStatusResponse) {
                if (loadingScreen.isShown) {
                    router.dismissFullScreenPopup()
                }
                toaster.showToast("[[forgot-password-scene.success]]")
                mysteryBoxManager.showMysteryBoxes(response.tradedMysteryBoxes, ItemSourceEvent.Source.SHOP)
                // Runs after showMysteryBoxes returns, so the boxes are handed over before the
                // response's list is emptied.
                response.tradedMysteryBoxes.clear()

            }

            fun onTradeFailure(throwable: Throwable) {
                if (loadingScreen.isShown) {
                    router.dismissFullScreenPopup()
                }
                router.showSolvoTecDialog(ErrorDialog())
                toaster.showToast("[[premable-scene.push-notification-error]]")
            }

            // The loading popup goes up before the trade starts. The outcome is not returned by
            // the trade call but arrives through the result subject subscribed below.
            router.showFullScreenPopup(loadingScreen)
            if (storeProduct.ticketPrice != null) {
                walletManager.tradeTicketProduct(storeProduct.productId, storeProduct.ticketPrice,
                        storeProduct.slug, storeProduct.category)
            } else {
                walletManager.tradeProduct(storeProduct.productId, storeProduct.gemsPrice,
                        storeProduct.slug, storeProduct.category)
            }

            // Observed on the Android main thread because both handlers use the router and the
            // toaster.
            val subscription = walletManager.getTradeResultSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<WalletStatusResponse>() {
                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {
                            onTradeFailure(e)
                        }

                        override fun onNext(response: WalletStatusResponse) {
                            // Unsubscribing on the first result means each trade handles exactly
                            // one response. Later emissions on the shared subject do not reach
                            // this subscriber.
                            unsubscribe()
                            onTradeSuccess(response)
                        }
                    })

            // Kept in the composite so that destroying the scene drops a result still pending.
            subscriptions.add(subscription)
        } else {
            val bundle = Bundle()
            if (storeProduct.ticketPrice != null) {
                bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Tickets.value)
                // The requirement is the shortfall. For example, a ticket price of 10 with 3
                // tickets held passes 7; the gem branch does the same with the reward count.
                bundle.putInt(BundleKeys.UP_SELL_REQUIREMENT_VALUE, storeProduct.ticketPrice - walletManager.getCount())
            } else {
                bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Gems.value)
                bundle.putInt(BundleKeys.UP_SELL_REQUIREMENT_VALUE, storeProduct.gemsPrice - walletManager.getRewardCount())
            }
            router.showFullScreenPopup(UpsellPopUpScene.FullScreen(bundle))
        }
    }
}
