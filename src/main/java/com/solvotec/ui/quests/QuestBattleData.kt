/*
 * Immutable battle data passed to QuestBattleCard: name, title, task list, action and boss.
 */
package com.solvotec.ui.quests

data class QuestBattleData(
        val name: String,
        val title: String,
        val tasks: List<TaskBattleData>,
        val action: String,
        val bossInfo: BossInfo
)
