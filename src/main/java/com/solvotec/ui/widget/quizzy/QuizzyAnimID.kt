/*
 * Selects which animation of a Quizzy QuizzyView plays.
 */
package com.solvotec.ui.widget.quizzy

enum class QuizzyAnimID {
    ANIM_IDLE,
    ANIM_LOOSE,
    ANIM_WIN,
    ANIM_MATCH_MAKING
}
