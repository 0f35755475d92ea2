/*
 * Deletes a quizzy slot through the service and, once the server confirms, updates the local
 * player state and reopens the inventory. The game mode's toString() names the slot both in the
 * server call and in the equipped-quizzy map removal, so both use the same key.
 */
package com.solvotec.logic.quizzy.cards

import android.os.Bundle

import com.solvotec.service.model.player.PlayerManager
import com.solvotec.service.model.quizzy.api.QuizzyService
import com.solvotec.ui.annotations.MainScheduler
import com.solvotec.ui.quizzy.BaseQuizzySlotsCardHandler
import com.solvotec.ui.quizzy.QuizzyInventoryScene
import com.solvotec.ui.router.Router

import javax.inject.Inject

import app.events.QuizzyConfig

import rx.Scheduler

class QuizzySlotsCardHandler @Inject constructor(private val router: Router,
                                                 private val quizzyService: QuizzyService,
                                                 private val playerManager: PlayerManager,
                                                 @MainScheduler private var scheduler: Scheduler) : BaseQuizzySlotsCardHandler() {

    override fun deleteSlot(slotType: QuizzyConfig.GameMode) {

        // Results are observed on the injected main scheduler because the callback drives the
        // router. On error nothing happens and the current scene stays.
        quizzyService.deleteSlot(slotType.toString())
                .observeOn(scheduler)
                .subscribe({ response ->
                    playerManager.removeEquippedQuizzyMap(slotType.toString())
                    // Popping first makes the inventory replace the current scene rather than
                    // stack above it.
                    router.popFromStack()
                    router.displayScene(QuizzyInventoryScene::class.java, Bundle())
                }) { e -> }

    }


}
