/*
 * Pairs a quizzy with its tier components and button state; the components sit in a mutable
 * ArrayList whose contents can change after construction.
 */
package com.solvotec.ui.quizzy.entity

import app.events.Quizzy
import com.solvotec.ui.quizzy.tier.QuizzyTierButtonTypes

data class QuizzyTierDataUi(val quizzy: Quizzy,
                            val quizzyTierComponentDataUis: ArrayList<QuizzyTierComponentDataUi>,
                            val buttonState: QuizzyTierButtonTypes)
