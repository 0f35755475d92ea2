/*
 * Extends BaseQuestCardHandler and forwards every QuestRewardClaimer call to the injected claimer
 * through Kotlin interface delegation.
 */
package com.solvotec.logic.quests

import com.solvotec.ui.quests.BaseQuestCardHandler
import com.solvotec.ui.quests.QuestRewardClaimer

import javax.inject.Inject

open class QuestCardHandler
@Inject constructor(private val rewardClaimer: QuestRewardClaimer) : BaseQuestCardHandler(), QuestRewardClaimer by rewardClaimer
