/*
 * Claims mission rewards through QuestService and applies each response to the wallet and the
 * player's rank before subscribers receive it.
 */
package com.solvotec.logic.quests

import com.solvotec.logic.wallet.WalletUpdater
import com.solvotec.service.model.player.PlayerManager
import com.solvotec.service.model.quest.Quest
import com.solvotec.service.model.quest.QuestClaimResponse
import com.solvotec.service.model.quest.QuestService

import rx.Observable

open class QuestManager constructor(
        private val questService: QuestService,
        private val walletUpdater: WalletUpdater,
        private val playerManager: PlayerManager
) {
    private var currentQuest: Quest? = null

    open fun setCurrentQuest(updatedQuest: Quest) {
        currentQuest = updatedQuest
    }

    open fun claimQuestReward(): Observable<QuestClaimResponse> {
        return questService.claimMissionReward()
                .doOnNext { response ->
                    if (response.reward.gems > 0) {
                        walletUpdater.increase(response.reward.gems)
                    }
                    // The rank is updated on every response, even when no gems were awarded.
                    playerManager.setPlayerRank(response.currentRank)
                }
    }
}
