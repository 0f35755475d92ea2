/*
 * Holds at most one single-player game handler and decides whether it can be resumed. A new game
 * finishes any previous handler, then gets a fresh one from the provider and links it back to this
 * manager. Finishing notifies the handler and drops it. A separate retaining flag gates resume:
 * only start sets it, while stop, new and finish clear it. Without the flag, resume returns null
 * even when a handler is still held.
 */
package com.solvotec.logic.singleplayer

import com.solvotec.tracking.AnalyticsManager
import com.solvotec.tracking.EventNames
import com.solvotec.ui.singleplayer.ISinglePlayerGameLifecycleManager
import com.solvotec.ui.singleplayer.SinglePlayerGameSceneHandler

import javax.inject.Provider

import app.events.EndGameSceneEvent

public open class SinglePlayerGameLifecycleManager(private val gameProvider: Provider<SinglePlayerGameHandler>,
                                                   private val analyticsManager: AnalyticsManager) : ISinglePlayerGameLifecycleManager {

    private var sceneHandler: SinglePlayerGameSceneHandler? = null
    private var retainingGame: Boolean = false

    override public fun newSinglePlayerGame(): SinglePlayerGameSceneHandler {
        retainingGame = false
        // The outgoing handler is told it finished before the reference is overwritten, so a
        // replaced game is never silently dropped.
        sceneHandler?.onSinglePlayerGameFinished()
        val handler = gameProvider.get()
        handler.setSinglePlayerGameLogic(this)
        sceneHandler = handler
        return sceneHandler!!
    }

    override public fun finishSinglePlayerGame() {
        retainingGame = false
        sceneHandler?.onSinglePlayerGameFinished()
        sceneHandler = null
    }

    override public fun startRetainingSinglePlayerGame() {
        retainingGame = true
    }

    override public fun stopRetainingSinglePlayerGame() {
        retainingGame = false
    }

    override public fun resumeSinglePlayerGame(): SinglePlayerGameSceneHandler? {
        if (retainingGame) {
            return sceneHandler
        } else {
            return null
        }
    }
    
    /**
     * Reports a PVE restart for which no end-game scene will open.
     */
    override fun trackCantResume() {
        val endGameEvent = EndGameSceneEvent()
                .withWillOpenEndGameScene(false)
                .withGameMode(EndGameSceneEvent.GameMode.PVE)
        analyticsManager.trackEvent(EventNames.GAME_SCENE_RESTART, endGameEvent)
    }
    
}
