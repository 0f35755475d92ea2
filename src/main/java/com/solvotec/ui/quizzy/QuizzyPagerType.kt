/*
 * Selects which page layout QuizzyPagerAdapter inflates for each page.
 */
package com.solvotec.ui.quizzy

enum class QuizzyPagerType {
    MY_QUIZZY,
    QUIZZY_TIER
}
