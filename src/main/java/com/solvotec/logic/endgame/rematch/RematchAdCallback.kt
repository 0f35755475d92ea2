/*
 * Hands the interstitial ad's completion back to the rematch flow by calling the action's
 * onContinue.
 */
package com.solvotec.logic.endgame.rematch

import com.solvotec.ui.ads.InterstitialAdPresenter
import com.solvotec.ui.endgame.rematch.RematchAdAction

internal class RematchAdCallback(private val action: RematchAdAction) : InterstitialAdPresenter.Callback {
  override fun complete() {
    action.onContinue()
  }
}
