/*
 * Presents banner ads in MoPub views. refreshBanner hands a global-banner context to the
 * AdvertisementManager and passes itself, so the manager can call back into loadAd. loadAd picks
 * the top or bottom view according to the handler, builds an ad through the factory provider, and
 * posts the ad's load to the UI thread of the view's activity.
 */
package com.solvotec.logic.ads

import android.util.Log
import com.mopub.mobileads.MoPubView
import com.solvotec.logic.ads.entities.AdContext
import com.solvotec.ui.ads.AdFactoryProvider
import com.solvotec.ui.ads.AdHandler
import com.solvotec.ui.ads.BannerAd
import com.solvotec.ui.ads.BannerAdPresenter
import com.solvotec.ui.ads.MoPubBannerAdViewContainer
import javax.inject.Inject

open class BannerPresenter @Inject
constructor(private val advertisementManager: AdvertisementManager,
            private val adFactoryProvider: AdFactoryProvider) : BannerAdPresenter {


    override fun refreshBanner(moPubBannerAdViewContainer: MoPubBannerAdViewContainer) {
        advertisementManager.loadBannerAd(this, moPubBannerAdViewContainer, AdContext.contextForGlobalBanner())
    }

    override fun loadAd(adHandler: AdHandler, moPubBannerAdViewContainer: MoPubBannerAdViewContainer) {
        val nativeBannerAdView: MoPubView? =
                    if (adHandler.isBottomBanner) moPubBannerAdViewContainer.bottomBannerView else moPubBannerAdViewContainer.topBannerView
        // A null view means that banner slot in the container is gone, so only an error is logged.
        if (nativeBannerAdView != null) {

            val ad = adFactoryProvider.getBannerAdFactory(adHandler).create(nativeBannerAdView, adHandler)
            // Nothing loads when the factory returns no ad or the view has no activity to post to.
            if (ad != null && nativeBannerAdView.activity != null) {
                nativeBannerAdView.activity.runOnUiThread(AdLoadRunnable(ad))
            }
        } else {
            Log.e(javaClass.simpleName, "Trying to show ad in a persistent banner view that was already destroyed")
        }
    }

    // Defers ad.load() so that it runs on the activity's UI thread.
    private class AdLoadRunnable(private val ad: BannerAd) : Runnable {

        override fun run() {
            ad.load()
        }
    }
}
