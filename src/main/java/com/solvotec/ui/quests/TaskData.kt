/*
 * Immutable description of one task: title, completion flag, optional progress and color.
 */
package com.solvotec.ui.quests

data class TaskData(val title: String, val isComplete : Boolean, val progress: Progress?, val color : Int)
