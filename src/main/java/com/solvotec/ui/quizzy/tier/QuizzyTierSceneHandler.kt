/*
 * Declares the actions a tier scene asks of its handler: crafting, finding pieces, slot info and
 * popups, and FTUE checks.
 */
package com.solvotec.ui.quizzy.tier

import com.solvotec.ui.core.scene.BaseSceneHandler
import app.events.QuizzyConfig

interface QuizzyTierSceneHandler : BaseSceneHandler<QuizzyTierSceneAdapter> {

    fun canShowFTUE(): Boolean
    fun getTextForSlot(gameMode: QuizzyConfig.GameMode): String
    fun showSuggestedSlotInfo(tierIndex: Int)
    fun craftQuizzy(tierIndex: Int)
    fun findPeices()
    fun showQuizzySlotPopup(tierIndex: Int)
}
