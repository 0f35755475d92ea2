/*
 * Controls the single-player game lifecycle: retaining it, finishing it, and creating a new or
 * resumed game's scene handler.
 */
package com.solvotec.ui.singleplayer

interface ISinglePlayerGameLifecycleManager {
    fun startRetainingSinglePlayerGame()
    fun finishSinglePlayerGame()
    fun stopRetainingSinglePlayerGame()
    fun newSinglePlayerGame(): SinglePlayerGameSceneHandler
    fun resumeSinglePlayerGame(): SinglePlayerGameSceneHandler?
    fun trackCantResume()
}
