/*
 * Converts a quest's current mission into UI QuestData and turns each task into TaskData, with a
 * card colour chosen by the task's position.
 */
package com.solvotec.logic

import android.content.Context
import com.solvotec.service.model.quest.Quest
import com.solvotec.service.model.quest.Task
import com.solvotec.ui.annotations.VisibleForTesting
import com.solvotec.ui.quests.Progress
import com.solvotec.ui.quests.QuestData
import com.solvotec.ui.quests.TaskData
import javax.inject.Inject

open class DataFactory @Inject constructor(private val context: Context) {

    open fun createQuestData(quest: Quest): QuestData {
        val mission = quest.currentMission
        val taskData = createTaskData(mission.tasks)

        return QuestData(quest.name, mission.name, taskData, mission.percentageCompleted(), mission.canClaim)
    }

    @VisibleForTesting
    protected open fun createTaskData(tasks: List<Task>): List<TaskData> {
        // Colours cycle by index modulo the size of primaryColors. With three colours, tasks at
        // positions 0, 1, 2 and 3 get colours 0, 1, 2 and 0.
        return tasks.mapIndexed { pos, task ->
            TaskData(task.description,
                    task.isCompleted(), Progress(task.progress.current, task.progress.total),
                    color = getColor2(pos % CardFactory.primaryColors.size))
        }
    }

    @VisibleForTesting
    protected open fun getColor2(idx: Int): Int {
        // The modulo in createTaskData keeps idx within the bounds of primaryColors, and the
        // colour resource is resolved through the context.
        return context.resources.getColor(CardFactory.primaryColors[idx])

    }
}
