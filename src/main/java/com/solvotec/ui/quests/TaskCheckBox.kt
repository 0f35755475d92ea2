/*
 * Image-based check box that switches between checked and unchecked drawables and tints each one
 * with an active or inactive color through a SRC_ATOP color filter. Assigning isChecked picks both
 * the drawable and the tint. setColors stores the colors and re-tints the current state without
 * changing the drawable.
 */
package com.solvotec.ui.quests

import android.annotation.TargetApi
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import com.solvotec.ui.R

open class TaskCheckBox : ImageView {
  constructor(context: Context) : super(context) {
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
  }

  @TargetApi(21)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
  }

  /**
   * The setter runs only on assignment, so the initial false loads no drawable and applies no
   * tint.
   */
  var isChecked : Boolean = false
    set(value) {
      field = value

      if (field) {
        setImageResource(R.drawable.task_checked)
        setColorFilter(activeColor, PorterDuff.Mode.SRC_ATOP)
      }
      else {
        setImageResource(R.drawable.task_unchecked)
        setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)
      }
    }

  /**
   * The default 0 is a transparent color, which under SRC_ATOP leaves the drawable untinted until
   * setColors supplies real colors.
   */
  var activeColor: Int = 0
  var inactiveColor: Int = 0

  public fun setColors(activeColor: Int, inactiveColor: Int) {
    this.activeColor = activeColor
    this.inactiveColor = inactiveColor

    if (isChecked) {
      setColorFilter(activeColor, PorterDuff.Mode.SRC_ATOP)
    }
    else {
      setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)
    }
  }
}
