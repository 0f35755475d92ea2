/*
 * View contract that renders one onboarding page, given the page index and every page config.
 */
package com.solvotec.ui.onboarding

import app.events.FtuePageConfig

interface OnBoardingPopupSceneAdapter {
    fun showPage(ftuePageIndex: Int, ftuePageConfigs: List<FtuePageConfig>)
}
