/*
 * Card handler for QuizzySlotsCard, whose subclasses delete the slot of a given game mode.
 */
package com.solvotec.ui.quizzy

import app.events.QuizzyConfig
import com.solvotec.ui.core.card.BaseCardHandler

abstract class BaseQuizzySlotsCardHandler : BaseCardHandler<QuizzySlotsCard>() {
    abstract fun deleteSlot(slotType: QuizzyConfig.GameMode)
}
