/*
 * Pairs a description with progress, deriving a completion fraction and a done flag.
 */
package com.solvotec.service.model.quest

data class Task(val description: String,
                val progress: TaskProgress) {
    fun percentageCompleted(): Float {
        // Yields a fraction, not a percent: 3 of 4 gives 0.75.
        return progress.current.toFloat() / progress.total.toFloat()
    }

    fun isCompleted(): Boolean {
       return progress.current == progress.total
    }
}
