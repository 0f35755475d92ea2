/*
 * Abstract handler for QuestCard that must also implement QuestRewardClaimer.
 */
package com.solvotec.ui.quests

import com.solvotec.ui.core.card.BaseCardHandler

abstract class BaseQuestCardHandler : BaseCardHandler<QuestCard>(), QuestRewardClaimer
