/*
 * Opens the tier scene for a clicked quizzy and passes its ID in the bundle under the "QuizzyID"
 * key.
 */
package com.solvotec.logic.quizzy.cards

import android.os.Bundle

import com.solvotec.ui.quizzy.BaseQuizzyLevelCollectionCardHandler
import com.solvotec.ui.quizzy.tier.QuizzyTierScene
import com.solvotec.ui.router.Router

import javax.inject.Inject

class QuizzyLevelCollectionCardHandler @Inject constructor(private val router: Router) : BaseQuizzyLevelCollectionCardHandler() {
    override fun onQuizzyClicked(quizzyID: String) {

        val bundle = Bundle()
        // The tier scene must read this same key. An empty ID is forwarded unchanged.
        bundle.putString("QuizzyID", quizzyID)

        router.displayScene(QuizzyTierScene::class.java, bundle)
    }
}
