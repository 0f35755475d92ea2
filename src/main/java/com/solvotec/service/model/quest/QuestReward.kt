/*
 * Holds a quest reward as a whole number of gems.
 */
package com.solvotec.service.model.quest

data class QuestReward(val gems: Int)
