/*
 * Card handler for QuizzyLevelCollectionCard, whose subclasses react to a quizzy clicked by its
 * ID.
 */
package com.solvotec.ui.quizzy

import com.solvotec.ui.core.card.BaseCardHandler

abstract class BaseQuizzyLevelCollectionCardHandler : BaseCardHandler<QuizzyLevelCollectionCard>() {
    abstract fun onQuizzyClicked(quizzyID: String)
}
