/*
 * Contract that maps a Quizzy game mode and an equipped buff to a key, and checks which buff types
 * each mode allows.
 */
package com.solvotec.logic.quizzy

import app.events.BuffType
import app.events.EquippedBuff
import app.events.QuizzyConfig

interface BaseQuizzyStaticConfigInterface {

    fun resolveKey(gameMode: QuizzyConfig.GameMode, equippedBuff: EquippedBuff): String

    fun isAllowed(gameMode: QuizzyConfig.GameMode, buffType: BuffType): Boolean

}
