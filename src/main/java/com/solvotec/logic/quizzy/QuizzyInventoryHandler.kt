/*
 * Drives the Quizzy inventory scene. On start it reads the cached inventory once, switches to the
 * main scheduler, and replaces the scene's cards with a squad card followed by cards built from
 * the response. The scene adapter must be attached through onCreateScene before that data arrives,
 * or the cards are dropped. On destroy it saves the player's unified level into a preference.
 */
package com.solvotec.logic.quizzy

import android.os.Bundle
import android.util.Log

import app.events.IronBankCache
import com.solvotec.logic.profile.ProfileCardFactory
import com.solvotec.service.model.player.PlayerManager
import com.solvotec.service.model.quizzy.api.QuizzyService
import com.solvotec.service.model.quizzy.api.response.InventoryResponse
import com.solvotec.ui.annotations.MainScheduler
import com.solvotec.ui.core.card.BaseCardView
import com.solvotec.ui.core.prefs.IntPreference
import com.solvotec.ui.quizzy.QuizzyInventorySceneAdapter
import com.solvotec.ui.quizzy.QuizzyInventorySceneHandler
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter

import rx.Scheduler

class QuizzyInventoryHandler(
        private val profileCardFactory: ProfileCardFactory,
        private val topBarAdapter: TopBarWidgetAdapter,
        private val quizzyService: QuizzyService,
        private val playerManager: PlayerManager,
        @param:MainScheduler private var scheduler: Scheduler,
        private var unifiedLevelPreference: IntPreference,
        private val inventoryCache: IronBankCache<InventoryResponse>
) : QuizzyInventorySceneHandler {

    /**
     * Null until onCreateScene runs, and showInventory skips the update while it is null.
     */
    private var sceneAdapter: QuizzyInventorySceneAdapter? = null


    override fun onCreateScene(sceneAdapter: Any, savedInstance: Bundle?) {
        // Throws ClassCastException if the scene passes any other adapter type.
        attachSceneAdapter(sceneAdapter as QuizzyInventorySceneAdapter, savedInstance)
    }

    override fun onDestroyScene() {
        val playerULP = playerManager.getPlayer()?.ulp
        // The preference is written only when the player, its ulp and its unified level are all
        // non-null. Otherwise the stored value stays as it was.
        playerULP?.unifiedLevel?.toInt()?.let {
            unifiedLevelPreference.set(it)
        }
    }

    fun attachSceneAdapter(sceneAdapter: QuizzyInventorySceneAdapter, savedInstance: Bundle?) {
        this.sceneAdapter = sceneAdapter
    }

    override fun onStartScene() {
        loadInventory()
    }

    override fun onSetTopBar() {
        topBarAdapter.showSceneTitleOnly()
        topBarAdapter.setTitle("[[quizzy-scene.quizzy-inventory-title]]")
    }

    override fun onRefresh() {
    }

    private fun loadInventory() {
        // take(1) uses only the first cached emission and then completes, so later cache updates
        // do not redraw the scene.
        inventoryCache.getAndListen("my_quizzy_inventory_key")
                .take(1)
                .observeOn(scheduler)
                .subscribe(
                        {
                            Log.d("ProfileCardFactory","$it")
                            showInventory(it)
                        },
                        { Log.d("ProfileCardFactory","$it") }
                )
    }

    private fun showInventory(response: InventoryResponse) {
        // The squad card is always placed first, ahead of the cards built from the response.
        val list = ArrayList<BaseCardView<*, *, *>>()
        list.add(profileCardFactory.createMySquadCard())
        list.addAll(profileCardFactory.buildQuizzyCards(response))

        // Replaces the adapter's whole card list rather than appending to it.
        sceneAdapter?.replaceCards(list)
    }

    override fun onStopScene() {

    }



}
