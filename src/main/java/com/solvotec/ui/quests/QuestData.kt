/*
 * Quest values that a QuestCard passes to its QuestView for display.
 */
package com.solvotec.ui.quests

data class QuestData(
        val name: String,
        val title: String,
        val tasks: List<TaskData>,
        val progress: Float,
        val canClaim: Boolean)
