/*
 * Reply pairing a quest with the current rank, without any reward.
 */
package com.solvotec.service.model.quest

data class QuestResponse(val quest: Quest, val currentRank: Int)
