/*
 * Creates a DfpInterstitialAd only when the given activity is an Android Context; any other object
 * yields null, which callers must handle.
 */
package com.solvotec.google.ads

import android.content.Context
import com.solvotec.ui.ads.AdHandler
import com.solvotec.ui.ads.InterstitialAd
import com.solvotec.ui.ads.InterstitialAdFactory
import javax.inject.Inject

class DfpInterstitialAdFactory @Inject constructor() : InterstitialAdFactory {


    override fun create(activity: Any, adHandler: AdHandler): InterstitialAd? {
        if (activity is Context) {
            return DfpInterstitialAd(activity, adHandler)
        }
        return null
    }
}
