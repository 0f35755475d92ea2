/*
 * Current and required counts, which Task divides and compares to judge completion.
 */
package com.solvotec.service.model.quest

data class TaskProgress(val current: Int, val total: Int)
