/*
 * Compound view that inflates the task_battle_view layout into itself and exposes that layout's
 * title text and logo image as lazily looked-up children.
 */
package com.solvotec.ui.quests

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.solvotec.ui.R

class TaskBattleView : RelativeLayout {
  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
  }

  @TargetApi(21)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
  }

  /**
   * Looked up once on first access and then cached, so the layout must already be inflated into
   * this view by then.
   */
  val title: TextView by lazy { findViewById(R.id.title) as TextView }
  val logo: ImageView by lazy { findViewById(R.id.logo) as ImageView }

  fun init() {
    // With attachToRoot true, the inflated children are added directly to this RelativeLayout,
    // which becomes their parent.
    LayoutInflater.from(context).inflate(R.layout.task_battle_view, this, true)
  }
}
