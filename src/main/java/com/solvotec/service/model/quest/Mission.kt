/*
 * Models a mission and averages its tasks' completion into one figure.
 */
package com.solvotec.service.model.quest

data class Mission(
        val id: String,
        val name: String,
        val tasks: List<Task>,
        val type: String = TYPE_TASKS,
        val canClaim: Boolean = false
) {
    /**
     * Divides each task's value by the task count, then sums, so values 0.5 and 1.0 give 0.75, and
     * no tasks give 0.
     */
    fun percentageCompleted(): Float {
        return tasks.map { it.percentageCompleted() / tasks.size }.sum()
    }

    companion object {
        val TYPE_TASKS = "tasks"
    }
}
