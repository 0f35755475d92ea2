/*
 * Describes one tier component; imageUrl is the only nullable field, so readers must handle a
 * missing image.
 */
package com.solvotec.ui.quizzy.entity

data class QuizzyTierComponentDataUi(val title: String,
                                     val imageUrl: String?,
                                     val description: String,
                                     val partsUnlocked: Int)
