/*
 * Pairs a header string with a list of slot records for one card.
 */
package com.solvotec.ui.quizzy.entity

data class QuizzySlotsCardDataUi(val headerContent: String, val quizzySlotDataUis : List<QuizzySlotDataUi>)
