package com.solvotec.ui.quests

/**
 * Count of completed items out of total. The two are not checked against each other.
 */
data class Progress(
        val completed: Int,
        val total: Int
)
