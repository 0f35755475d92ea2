/*
 * Lets a scene receive tier data with a tieruncloked value and report its current index.
 */
package com.solvotec.ui.quizzy.tier

import com.solvotec.ui.core.scene.BaseSceneAdapter
import com.solvotec.ui.quizzy.entity.QuizzyTierDataUi

interface QuizzyTierSceneAdapter : BaseSceneAdapter {

    fun setTierData(tierdataUiList: List<QuizzyTierDataUi>, tieruncloked: Int)

    fun getCurrentIndex(): Int


}
