/*
 * Holds the data for a level collection card: header, level entries, lock flag, level progress and
 * quizzy category.
 */
package com.solvotec.ui.quizzy.entity

import app.events.LevelProgress
import app.events.QuizzyConfig.QuizzyCategory

data class QuizzyLevelCollectionCardDataUi(
        val headerContent: String,
        val quizzyLevelCollectionCardDataUi: List<QuizzyLevelDataUi>,
        val locked: Boolean,
        val ulp: LevelProgress,
        val quizzyType: QuizzyCategory
)
