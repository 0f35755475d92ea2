/*
 * Compact FrameLayout that inflates the small quizzy level layout into itself and fills it from a
 * Quizzy through updateInfo. The TranslationHandler is injected from the context at construction,
 * except in edit mode. For that reason, updateInfo needs a runtime context that implements
 * Injector.
 */
package com.solvotec.ui.quizzy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.events.Quizzy
import com.solvotec.ui.R
import com.solvotec.ui.core.base.Injector
import com.solvotec.ui.core.translation.TranslationHandler
import com.solvotec.ui.core.typeface.GothamTextView
import com.solvotec.ui.core.widget.ArcCardView
import com.solvotec.ui.widget.quizzy.QuizzyView
import javax.inject.Inject

class QuizzyLevelView : FrameLayout {
  @Inject
  lateinit var translationHandler: TranslationHandler

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    LayoutInflater.from(context).inflate(R.layout.widget_quizzy_level_small, this, true)
    init(attrs)
  }

  private fun init(attrs: AttributeSet) {
    // The layout editor runs in edit mode, where injection is skipped and translationHandler stays
    // uninitialised.
    if (!isInEditMode) {
      (getContext() as Injector).inject(this)
    }
  }

  /**
   * Needs a non-null imageURL, because the !! operator throws NullPointerException otherwise.
   */
  fun updateInfo(quizzy: Quizzy) {
    val quizzyTitle = findViewById<View>(R.id.quizzy_title) as GothamTextView
    quizzyTitle.text = translationHandler.getLocalizedText(quizzy.quizzyName)
    (findViewById<View>(R.id.quizzy_view) as QuizzyView).setImage(quizzy.imageURL!!, false)
    (findViewById<View>(R.id.card_view) as ArcCardView).setBackgroundColor(quizzy.backgroundTop)
    (findViewById<View>(R.id.card_view) as ArcCardView).setArcColor(quizzy.backgroundBottom)
  }
}
