/*
 * Abstract card handler fixed to QuestBattleCard; subclasses add behaviour.
 */
package com.solvotec.ui.quests

import com.solvotec.ui.core.card.BaseCardHandler

abstract class BaseQuestBattleCardHandler : BaseCardHandler<QuestBattleCard>()
