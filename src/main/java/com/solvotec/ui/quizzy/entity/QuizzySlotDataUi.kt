/*
 * Bundles the values shown for one quizzy slot into an immutable record that compares and copies
 * by its fields.
 */
package com.solvotec.ui.quizzy.entity

import app.events.QuizzyConfig
import app.events.QuizzyInfo

/**
 * Only title may be left out, defaulting to an empty string; every other field is required.
 */
data class QuizzySlotDataUi(val quizzyID: String,
                            val tierIndex: Int,
                            val unlockTime: Long,
                            val type: QuizzyConfig.QuizzyCategory,
                            val title: String = "",
                            val quizzyDetails: QuizzyInfo,
                            val buffsDesc: String)
