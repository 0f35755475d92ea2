/*
 * Immutable record of one battle result: title, integer status and logo string.
 */
package com.solvotec.ui.quests

data class TaskBattleData(val title: String, val status: Int, val logo: String) {
  companion object {
    val STATUS_WIN = 1
    val STATUS_LOSS = -1
  }
}
