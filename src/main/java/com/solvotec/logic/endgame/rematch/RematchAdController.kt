/*
 * Decides whether a rematch first shows an interstitial ad or continues at once. When the ad is
 * shown, the flow carries on through RematchAdCallback once the presenter reports completion.
 */
package com.solvotec.logic.endgame.rematch

import com.solvotec.logic.ads.entities.AdUnitConfiguration
import com.solvotec.ui.ads.InterstitialAdPresenter
import com.solvotec.ui.endgame.rematch.RematchAdAction

open class RematchAdController(
  private val adPresenter: InterstitialAdPresenter,
  private val adUnitConfig: AdUnitConfiguration?
) {

  /**
   * Starts false, so no ad is shown until setAdEnabled(true) is called.
   */
  private var adEnabled = false

  fun setAdEnabled(enabled: Boolean) {
    adEnabled = enabled
  }

  open fun maybeShowAd(action: RematchAdAction) {
    // All three must hold: ads enabled, a configured ad unit, and an ad already loaded; otherwise
    // the action continues immediately.
    if (adEnabled && adUnitConfig != null && adPresenter.adIsReady()) {
      adPresenter.showLoadedAd(RematchAdCallback(action))
    } else {
      action.onContinue()
    }
  }
}
