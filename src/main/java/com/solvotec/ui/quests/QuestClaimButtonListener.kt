/*
 * Callback invoked when a quest's claim button is pressed.
 */
package com.solvotec.ui.quests

interface QuestClaimButtonListener {
    fun onQuestClaimButtonPressed()
}
