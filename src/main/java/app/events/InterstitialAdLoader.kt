/*
 * Loads an interstitial ad into the presenter it is given, but only when the configuration's unit
 * type is INTERSTITIAL. Each call builds a new AdUnitHandler from the configuration and the shared
 * manager.
 */
package app.events

import com.solvotec.logic.ads.AdUnitHandler
import com.solvotec.logic.ads.AdvertisementManager
import com.solvotec.logic.ads.entities.AdUnitConfiguration
import com.solvotec.logic.ads.entities.AdUnitType
import com.solvotec.ui.ads.InterstitialAdPresenter

class InterstitialAdLoader(private val advertisementManager: AdvertisementManager) : InterstitialPresentationHandler {

    override fun presentInterstitial(interstitialAdPresenter: InterstitialAdPresenter, adUnitConfiguration: AdUnitConfiguration) {

        when (adUnitConfiguration.adUnitType == AdUnitType.INTERSTITIAL) {
            true -> {
                val adUnitHandler = AdUnitHandler(adUnitConfiguration, advertisementManager)
                // The test-mode flag is copied from the manager before the handler reaches the
                // presenter, so loading uses the manager's setting.
                adUnitHandler.testMode = advertisementManager.isTestMode
                interstitialAdPresenter.loadAdUsingHandler(adUnitHandler)
            }
            false -> {}
        }

    }
}
