/*
 * Declares the view-side contract of the game-ended screen. It merges the results, questions,
 * details and ad-presenter contracts, and adds game-data delivery, a loading state and scene
 * selection.
 */
package com.solvotec.ui.endgame

import com.solvotec.ui.ads.InterstitialAdPresenter
import com.solvotec.ui.core.scene.BaseSceneAdapter
import com.solvotec.ui.endgame.entity.GameData

interface GameEndedSceneAdapter :
    BaseSceneAdapter,
    GameResultsSceneAdapter,
    GameQuestionsSceneAdapter,
    GameDetailsSceneAdapter,
    InterstitialAdPresenter {
    fun setGameDataReady(gameData: GameData, showEndGameChat: Boolean)
    fun setLoading(isLoading: Boolean)
    fun setScene(position: Int)
}
