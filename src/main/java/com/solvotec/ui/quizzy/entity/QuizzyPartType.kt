/*
 * Lists the four part kinds HEAD, TORSO, ARMS and LEGS for a quizzy.
 */
package com.solvotec.ui.quizzy.entity

enum class QuizzyPartType {
    HEAD,
    TORSO,
    ARMS,
    LEGS
}
