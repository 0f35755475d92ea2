/*
 * Describes one tier button by its type, the amount of currency it requires, its FTUE flag and its
 * tier index.
 */
package com.solvotec.ui.quizzy.entity

import com.solvotec.ui.quizzy.tier.QuizzyTierButtonTypes

data class QuizzyTierButtonsDataUi(val buttonType: QuizzyTierButtonTypes,
                                   val currencyRequired: Int,
                                   val canShowFTUE: Boolean,
                                   val tierIndex: Int)
