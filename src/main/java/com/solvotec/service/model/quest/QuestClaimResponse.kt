/*
 * Claim reply holding the quest as returned, the reward and the current rank.
 */
package com.solvotec.service.model.quest

data class QuestClaimResponse(val quest: Quest, val reward: QuestReward, val currentRank: Int)
