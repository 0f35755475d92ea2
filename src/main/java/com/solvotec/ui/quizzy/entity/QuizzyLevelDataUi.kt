/*
 * One quizzy entry in a level list; locked defaults to true and canShowFtue alone is mutable.
 */
package com.solvotec.ui.quizzy.entity

import app.events.Quizzy

data class QuizzyLevelDataUi(
        val quizzyId: String,
        val quizzy: Quizzy,
        val locked: Boolean = true,
        var canShowFtue: Boolean,
        val upgradeAvailable: Boolean,
        val isNew: Boolean // Controls whether quizzy is new
)
