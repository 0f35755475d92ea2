/*
 * Custom RelativeLayout that fills a quest battle card from a QuestBattleData. Text fields and the
 * boss picture are set directly, and one TaskBattleView row per task is built and appended to the
 * tasks container. Child views are found lazily by id, so the layout holding them must be inflated
 * before bind runs.
 */
package com.solvotec.ui.quests

import android.annotation.TargetApi
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.solvotec.ui.R
import com.solvotec.ui.RoundCornerTransformation
import com.solvotec.ui.widget.ProfilePicture
import com.squareup.picasso.Picasso

class QuestBattleView : RelativeLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Each lookup runs once, on first access, and the result is cached. If the id is absent, the
     * cast of the null result throws.
     */
    val title: TextView by lazy { findViewById(R.id.title) as TextView }
    val name: TextView by lazy { findViewById(R.id.name) as TextView}
    val tasks: LinearLayout by lazy { findViewById(R.id.tasks) as LinearLayout }
    val profile: ProfilePicture by lazy { findViewById(R.id.profile_picture) as ProfilePicture }
    val action: TextView by lazy { findViewById(R.id.action_button) as TextView }
    val bossName: TextView by lazy { findViewById(R.id.boss_name) as TextView }

    fun bind(data: QuestBattleData, picasso: Picasso) {
        title.text = data.title
        name.text = data.name
        profile.setPicture(picasso, data.bossInfo.picture, ContextCompat.getColor(context, R.color.yellow_primary))
        bossName.text = data.bossInfo.name
        action.text = data.action

        // Clearing first keeps rows from piling up when the same view is bound again.
        tasks.removeAllViews()
        data.tasks.map {
            val element = TaskBattleView(context)
            element.title.text = it.title
            // The logo is resized to the square task_topic_icon_size dimension and given round
            // corners at ratio 0.18 before it is loaded into the row.
            picasso.load(it.logo).resizeDimen(R.dimen.task_topic_icon_size, R.dimen.task_topic_icon_size).transform(RoundCornerTransformation(0.18f)).into(element.logo)
            // The status picks the icon drawn at the right end of the title. Any value other than
            // win or loss shows the empty icon.
            when (it.status) {
                TaskBattleData.STATUS_WIN -> element.title.setCompoundDrawablesWithIntrinsicBounds(null, null, element.context.resources.getDrawable(R.drawable.task_win), null)
                TaskBattleData.STATUS_LOSS -> element.title.setCompoundDrawablesWithIntrinsicBounds(null, null, element.context.resources.getDrawable(R.drawable.task_loss), null)
                else -> element.title.setCompoundDrawablesWithIntrinsicBounds(null, null, element.context.resources.getDrawable(R.drawable.task_empty), null)
            }
            element
        }.forEach { tasks.addView(it) }
    }

}
