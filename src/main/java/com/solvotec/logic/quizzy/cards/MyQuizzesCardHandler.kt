/*
 * Opens the quizzy inventory scene from a card tap. Before it navigates, it logs a TAP analytics
 * event tagged with the current navigation info.
 */
package com.solvotec.logic.quizzy.cards

import android.os.Bundle

import com.solvotec.logic.router.TrackingNavigationInfo
import com.solvotec.tracking.AnalyticsManager
import com.solvotec.tracking.EventNames
import com.solvotec.ui.quizzy.BaseMyQuizziesCardHandler
import com.solvotec.ui.quizzy.QuizzyInventoryScene
import com.solvotec.ui.router.Router

import javax.inject.Inject

import app.events.TapEvent

class MyQuizzesCardHandler @Inject constructor(private val router: Router, private val analyticsManager: AnalyticsManager, private val trackingNavigationInfo: TrackingNavigationInfo) : BaseMyQuizziesCardHandler() {

    override fun showQuizziesInventory() {
        val tab = trackingNavigationInfo.getValue()

        // The navigation value is read again on each call, so the event carries whatever value the
        // provider holds at the moment of the tap.
        val tapEvent = TapEvent().withName("profile_quizzy_inventory").withNavigationInfo(tab)
        analyticsManager.trackEvent(EventNames.TAP, tapEvent)

        val bundle = Bundle()
        router.displayScene(QuizzyInventoryScene::class.java, bundle)
    }
}
