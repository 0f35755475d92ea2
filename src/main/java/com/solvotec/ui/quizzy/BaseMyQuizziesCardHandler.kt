/*
 * Card handler for MyQuizziesCard, whose subclasses supply showQuizziesInventory.
 */
package com.solvotec.ui.quizzy

import com.solvotec.ui.core.card.BaseCardHandler

abstract class BaseMyQuizziesCardHandler : BaseCardHandler<MyQuizziesCard>() {
    abstract fun showQuizziesInventory()
}
