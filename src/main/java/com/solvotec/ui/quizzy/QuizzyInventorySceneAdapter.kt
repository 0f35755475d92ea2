/*
 * Scene adapter contract that lets a handler refresh, swap in a new card list and turn the loading
 * indicator on or off.
 */
package com.solvotec.ui.quizzy

import com.solvotec.ui.core.card.BaseCardView
import com.solvotec.ui.core.scene.BaseSceneAdapter

interface QuizzyInventorySceneAdapter : BaseSceneAdapter {
    fun refresh()
    fun replaceCards(cards: List<BaseCardView<*, *, *>>)
    fun setRefreshing(isLoading: Boolean)
}
