/*
 * Controller contract for the onboarding popup: moving on from a given page, or closing the popup.
 */
package com.solvotec.ui.onboarding

import com.solvotec.ui.core.scene.BaseSceneHandler

interface OnBoardingPopupSceneHandler : BaseSceneHandler<OnBoardingPopupSceneAdapter> {
    fun onNextClicked(page: Int)
    fun onClosePopupClicked()
}
