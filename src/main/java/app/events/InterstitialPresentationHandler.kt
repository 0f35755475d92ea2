/*
 * Declares a single callback for showing an interstitial through a given presenter and ad unit
 * configuration; the callback may throw any exception.
 */
package app.events

import com.solvotec.logic.ads.entities.AdUnitConfiguration
import com.solvotec.ui.ads.InterstitialAdPresenter

interface InterstitialPresentationHandler {
    @Throws(Exception::class)
    fun presentInterstitial(
        interstitialAdPresenter: InterstitialAdPresenter,
        adUnitConfiguration: AdUnitConfiguration
    )
}
