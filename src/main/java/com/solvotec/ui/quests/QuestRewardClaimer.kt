/*
 * Handler contract for a claim click and for unsubscribing.
 */
package com.solvotec.ui.quests

interface QuestRewardClaimer {
    fun onClaimRewardClicked();

    fun unsubscribe()
}
