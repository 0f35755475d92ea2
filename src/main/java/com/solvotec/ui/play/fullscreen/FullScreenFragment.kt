/*
 * Base for full-screen fragments that pauses auto-refresh of the hosting activity's persistent
 * banner while the fragment is resumed and turns it back on when it pauses.
 */
package com.solvotec.ui.play.fullscreen

import android.app.Activity

import com.solvotec.ui.ads.MoPubBannerAdViewContainer
import com.solvotec.ui.core.base.MainBaseFragment

abstract class FullScreenFragment : MainBaseFragment {
    constructor(layoutId: Int) : super(layoutId)

    override fun onResume() {
        super.onResume()
        setAutoRefreshOfPersistentBanner(false, activity)
    }

    override fun onPause() {
        super.onPause()
        setAutoRefreshOfPersistentBanner(true, activity)
    }

    fun setAutoRefreshOfPersistentBanner(isEnabled: Boolean, containerActivity: Activity?) {
        // Activities that are null or don't implement MoPubBannerAdViewContainer are ignored, so
        // subclasses can run in any host.
        if (containerActivity is MoPubBannerAdViewContainer) {
            containerActivity.setBannerAutoRefreshEnabled(isEnabled)
        }
    }
}
