/*
 * Drives the paged first-time-user popup. Binding a scene loads the FTUE config, notes whether the
 * user arrived from signup, and shows page 0. Each next click shows the requested page until the
 * index passes the last page. At that point the popup is dismissed and the onboarding game starts
 * with the signup flag.
 */
package com.solvotec.logic.onboarding

import android.os.Bundle
import app.events.FtueConfig
import com.solvotec.logic.QuizzyStaticConfigManager
import com.solvotec.ui.BundleKeys
import com.solvotec.ui.onboarding.OnBoardingPopupSceneAdapter
import com.solvotec.ui.onboarding.OnBoardingPopupSceneHandler
import com.solvotec.ui.router.Router
import javax.inject.Inject

class OnBoardingPopupHandler @Inject constructor(private val staticConfigManager: QuizzyStaticConfigManager,
                                                 private val onboardingGameHelper: OnboardingGameHelper,
                                                 private val router: Router
) : OnBoardingPopupSceneHandler {

  private var ftueConfig: FtueConfig? = null
  private var fromSignup: Boolean = false

  private var sceneAdapter: OnBoardingPopupSceneAdapter? = null

  override fun onCreateScene(sceneAdapter: Any, bundle: Bundle?) {
    bindScene(sceneAdapter as OnBoardingPopupSceneAdapter?, bundle)
  }

  fun bindScene(sceneAdapter: OnBoardingPopupSceneAdapter?, bundle: Bundle?) {
    this.sceneAdapter = sceneAdapter
    ftueConfig = staticConfigManager.loadFtueDetails()
    fromSignup = bundle?.getBoolean(BundleKeys.ARG_USER_LOGIN_FROM_SIGNUP, false) ?: false
    // Throws NullPointerException if the config or its page list is null.
    this.sceneAdapter?.showPage(0, ftueConfig?.ftuePageConfigList!!)
  }

  override fun onSetTopBar() {
  }

  override fun onStartScene() {

  }

  override fun onNextClicked(pageIndex: Int) {
    // Also throws if it runs before bindScene has loaded a config.
    val ftuePageConfigList = ftueConfig?.ftuePageConfigList!!
    // With three pages, indices 0 to 2 show a page, and index 3 closes the popup and starts the
    // game.
    if (pageIndex < ftuePageConfigList.size) {
      sceneAdapter?.showPage(pageIndex, ftuePageConfigList)
    } else {
      onClosePopupClicked()
      onboardingGameHelper.showOnboardingGame(fromSignup)
    }
  }

  override fun onClosePopupClicked() {
    router.dismissFullScreenPopup()
  }

  override fun onStopScene() {
  }

  override fun onDestroyScene() {

  }
}
