package com.solvotec.ui.quests

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One task of a quest: its check box, its title, and a bar with the count of what is done.
 */
class TaskView(context: Context) : LinearLayout(context) {

  private val checkBox = TaskCheckBox(context)
  private val title = TextView(context)
  private val progressBar = TaskProgressView(context)
  private val progressText = TextView(context)

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    val size = (24 * resources.displayMetrics.density).toInt()
    addView(checkBox, LayoutParams(size, size))
    addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    addView(progressBar, LayoutParams(size * 3, size / 3))
    addView(progressText)
  }

  /**
   * Dark quests draw white text, light ones black, as the quest's own title does.
   */
  fun enableTheme(theme: QuestView.Theme) {
    val textColor = if (theme == QuestView.Theme.DARK) 0xFFFFFFFF.toInt() else 0xFF000000.toInt()
    title.setTextColor(textColor)
    progressText.setTextColor(textColor)
  }

  /**
   * The task's colour marks what is done; what is left stays grey.
   */
  fun setProgressColor(color: Int) {
    checkBox.setColors(color, 0xFF9E9E9E.toInt())
    progressBar.setProgressColors(color, 0xFF9E9E9E.toInt())
  }

  fun setTitle(text: String) {
    title.text = text
  }

  fun setChecked(checked: Boolean) {
    checkBox.isChecked = checked
  }

  fun setIsProgressVisible(visible: Boolean) {
    val visibility = if (visible) View.VISIBLE else View.GONE
    progressBar.setVisibility(visibility)
    progressText.setVisibility(visibility)
  }

  fun setProgress(completed: Int, total: Int) {
    progressBar.setTotal(total)
    progressBar.setProgress(completed)
    progressText.text = "$completed/$total"
  }
}
