/*
 * Defines the callbacks the mystery box upsell pop-up sends to its scene: button taps, back press,
 * product trades, and ticket or gem affordability checks.
 */
package com.solvotec.ui.upsell

import app.events.StoreProduct
import com.solvotec.ui.core.scene.BaseSceneHandler

interface MysteryBoxUpsellPopUpSceneHandler : BaseSceneHandler<UpsellPopUpSceneAdapter> {
    fun onMysteryBoxInfoBtnClick()
    fun onPlayAndWinBtnClicked()
    fun onCloseButtonClicked()
    fun onTradeProduct(trade: StoreProduct)
    fun canAffordTickets(ticketsPrice: Int): Boolean
    fun canAffordGems(gemsPrice: Int): Boolean
    fun onBackPressed()
}
