package com.solvotec.ui.quizzy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.events.EquippedQuizzyAndBuff
import com.solvotec.ui.R
import com.solvotec.ui.widget.quizzy.QuizzyView

/**
 * The quizzy the player has equipped, with how many uses of its buff are left.
 */
class EquippedBuffView : FrameLayout {

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    // The layout is attached to this view, so the later findViewById calls search its children.
    LayoutInflater.from(context).inflate(R.layout.widget_equipped_buff, this, true)
  }

  /**
   * A quizzy without an image keeps the previous one; a missing buff shows no uses.
   */
  fun updateInfo(equippedQuizzyAndBuff: EquippedQuizzyAndBuff) {
    val imageUrl = equippedQuizzyAndBuff.quizzy?.imageURL
    if (imageUrl != null) {
      (findViewById<View>(R.id.equipped_buff_quizzy) as QuizzyView).setImage(imageUrl, false)
    }
    (findViewById<View>(R.id.equipped_buff_count) as TextView).text = "\u00D7" + (equippedQuizzyAndBuff.equippedBuff?.count ?: 0)
  }
}
