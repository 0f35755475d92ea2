/*
 * Enumerates the states of a tier's action button; NONE hides it.
 */
package com.solvotec.ui.quizzy.tier

enum class QuizzyTierButtonTypes {
    FIND_PEICES, CRAFT, CRAFT_WITH_GEMS, CRAFT_WITH_TICKETS, CRAFT_LOCKED, EQUIP, EQUIPPED, NONE
}
