/*
 * Scene handler contract, bound to a nullable inventory adapter, that receives refresh requests.
 */
package com.solvotec.ui.quizzy

import com.solvotec.ui.core.scene.BaseSceneHandler

interface QuizzyInventorySceneHandler : BaseSceneHandler<QuizzyInventorySceneAdapter?> {
    fun onRefresh()
}
