/*
 * Wraps a publisher interstitial ad behind the app's InterstitialAd interface and reports each
 * request, fill and first view to the AdHandler. The constructor sets the ad unit and the
 * listener. load() builds a request and counts it. showInterstitial stores the dismiss callback
 * and shows the ad only when it is loaded. When the ad closes, the listener starts loading the
 * next ad and then completes and clears the stored callback, so every shown ad triggers a reload.
 * adSeen makes the seen report fire at most once per instance.
 */
package com.solvotec.google.ads

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.solvotec.ui.ads.AdHandler
import com.solvotec.ui.ads.InterstitialAd
import com.solvotec.ui.ads.InterstitialAdPresenter
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class DfpInterstitialAd public constructor(
    private val context: Context,
    val adHandler: AdHandler,
    private val publisherAd: PublisherInterstitialAd? = PublisherInterstitialAd(context)
) : InterstitialAd {

    var dismissCallback: InterstitialAdPresenter.Callback? = null
    var adSeen = false
    /**
     * Read once at construction, so later changes to adHandler.testMode do not affect requests.
     */
    private var testMode = adHandler.testMode

    private val adListener = object : AdListener() {
        override fun onAdOpened() {
            if (!adSeen) {
                adHandler.onUserDidSeeAd()
                adSeen = true
            }
        }

        override fun onAdFailedToLoad(errorCode: Int) {}

        override fun onAdLoaded() {
            adHandler.onAdFill()
        }

        override fun onAdClosed() {
            // Loading again before completing the callback means a fresh ad is already being
            // requested when the caller resumes.
            load()
            dismissCallback?.complete()
            dismissCallback = null
        }
    }

    init {
        publisherAd?.adUnitId = adHandler.adUnitID
        publisherAd?.adListener = adListener
    }

    override fun load() {
        val publisherAdBuilder: PublisherAdRequest
        if (testMode) {
            // In test mode this device is registered as a test device by its hashed Android ID
            publisherAdBuilder = PublisherAdRequest.Builder().addTestDevice(hashedAndroidId).build()
        } else {
            publisherAdBuilder = PublisherAdRequest.Builder().build()
        }
        adHandler.onAdRequest()
        publisherAd?.loadAd(publisherAdBuilder)
    }

    override fun isReady(): Boolean {
        return publisherAd?.isLoaded ?: false
    }

    override fun destroy() {

    }

    override fun showInterstitial(onDismissCallback: InterstitialAdPresenter.Callback?) {
        // The callback is stored even when no ad is loaded, and it then stays until some later
        // close event.
        this.dismissCallback = onDismissCallback
        if (isReady()) {
            publisherAd?.show()
        }
    }

    private val hashedAndroidId: String
        get() {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val hashedAndroidId = md5Hex(androidId)
            return hashedAndroidId
        }

    private fun md5Hex(s: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(s.toByteArray())
            val digest = md.digest()

            val md5 = StringBuffer()

            for (aByte: Byte in digest) {
                // Each byte is masked to 0..255 and written as two hex digits, so byte -1 gives
                // 0xFF and then "ff". Sixteen digest bytes give 32 characters, which are then
                // upper-cased.
                md5.append(String.format("%02x", 0xFF and aByte.toInt()))
            }
            return md5.toString().toUpperCase()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
    }
}
