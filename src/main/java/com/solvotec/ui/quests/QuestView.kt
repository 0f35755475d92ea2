/*
 * Shows one quest as a FrameLayout. After inflation it looks up its child views by id. Then bind
 * fills in the name, title and progress from QuestData, shows either the claim button or the
 * progress wheel, and rebuilds one task row per task. Setting the theme property recolours the
 * header right away, and bind passes the current theme to each task row it creates. All view
 * fields are assigned only in onFinishInflate, so setting the theme, binding or switching progress
 * before inflation finishes would hit uninitialized lateinit fields.
 */
package com.solvotec.ui.quests

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import com.solvotec.ui.R

import kotlin.properties.Delegates

public open class QuestView : FrameLayout {

    internal val TAG = QuestView::class.java.getSimpleName()

    public constructor(context: Context) : super(context) {
    }

    public constructor(context: Context,
                       attrs: AttributeSet) : super(context, attrs) {
    }

    public constructor(context: Context,
                       attrs: AttributeSet,
                       defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public constructor(context: Context,
                       attrs: AttributeSet,
                       defStyleAttr: Int,
                       defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    /**
     * These are child positions inside progress_switcher: 0 shows the claim button and 1 shows the
     * progress wheel, so they must match the child order in the layout.
     */
    internal val SHOW_CLAIM_BUTTON_SWITCHER_INDEX = 0
    internal val SHOW_MISSION_PROGRESS_WHEEL_SWITCHER_INDEX = 1
    /**
     * Every assignment calls enableTheme, even one that repeats the current value. The LIGHT
     * default itself is never applied by this delegate.
     */
    public var theme: Theme by Delegates.observable(Theme.LIGHT) {
        property, oldValue, newValue -> enableTheme(newValue)
    }
    /**
     * Called once per task on every bind, so it can be swapped for a factory that returns another
     * TaskView.
     */
    public var createTaskView: (Context) -> TaskView = { TaskView(it) }
    public lateinit var name: TextView
    public lateinit var title: TextView
    public lateinit var tasks: LinearLayout
    public lateinit var progress: MissionProgress
    public lateinit var claimButtonGlow: ImageView
    public lateinit var progressViewSwitcher: ViewSwitcher
    public lateinit var progressClaimButton: FrameLayout

    override fun onFinishInflate() {
        super.onFinishInflate()
        name = this.findViewById<TextView>(R.id.name)
        title = this.findViewById<TextView>(R.id.title)
        tasks = this.findViewById<LinearLayout>(R.id.tasks)
        progressViewSwitcher = this.findViewById<ViewSwitcher>(R.id.progress_switcher)
        progress = this.findViewById<MissionProgress>(R.id.progress)
        progressClaimButton = this.findViewById<FrameLayout>(R.id.progress_claim)
        claimButtonGlow = this.findViewById<ImageView>(R.id.glow_image)
    }

    /**
     * Only the progress wheel and the title change colour here. Task rows already added keep their
     * old theme until the next bind rebuilds them.
     */
    public fun enableTheme(theme: Theme) {
        when (theme) {
            QuestView.Theme.DARK -> {
                    progress.setDarkTheme()
                    title.setTextColor(0xFFFFFFFF.toInt())
            }
            QuestView.Theme.LIGHT -> {
                    progress.setLightTheme()
                    title.setTextColor(0xFF000000.toInt())
            }
        }
    }

    /**
     * The context defaults to this view's own context and is used only to create the task rows.
     */
    public fun bind(data: QuestData, claimButtonListener: QuestClaimButtonListener, context: Context = this.getContext()) {
		name.setText(data.name)
		title.setText(data.title)
		progress.setProgress(data.progress)
        showProgressView(data.canClaim)
        progressClaimButton.setOnClickListener {
            Log.i(TAG, "Claim button pressed")
            claimButtonListener.onQuestClaimButtonPressed()
        }
		// Old rows are cleared first, so binding the same view again replaces the task list
		// instead of adding to it.
		tasks.removeAllViews()

		data.tasks.map {
			val taskView = createTaskView(context)
			taskView.enableTheme(theme)
			taskView.setProgressColor(it.color)
			taskView.setTitle(it.title)
			taskView.setChecked(it.isComplete)
			// A task with no progress hides its counter. One with completed 2 and total 5 shows it
			// through setProgress(2, 5).
			if (it.progress == null) {
				taskView.setIsProgressVisible(false)
			} else {
				taskView.setIsProgressVisible(true)
				taskView.setProgress(it.progress.completed, it.progress.total)
			}
			taskView
		}.forEach { tasks.addView(it) }
    }

    public fun showProgressView(canClaim: Boolean) {
        if (canClaim) {
            progressViewSwitcher.setDisplayedChild(SHOW_CLAIM_BUTTON_SWITCHER_INDEX)
            // The glow is set up only for the dark theme when the claim button is shown.
            if (theme == Theme.DARK) {
                setupClaimButtonGlow()
            }
        } else {
            progressViewSwitcher.setDisplayedChild(SHOW_MISSION_PROGRESS_WHEEL_SWITCHER_INDEX)
        }
    }

    private fun setupClaimButtonGlow() {
        claimButtonGlow.setColorFilter(context.getResources().getColor(R.color.orange_secondary))
        // The listener removes itself on its first callback, so the glow is resized only once per
        // registration.
        getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    claimButtonGlow.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                } else {
                    claimButtonGlow.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
                val layoutParams = claimButtonGlow.getLayoutParams()
                // The sizes come from the switcher's layout params rather than its measured size.
                // For example, a 40 px switcher gives an 80 px square glow.
                layoutParams.width = progressViewSwitcher.getLayoutParams().width * 2
                layoutParams.height = progressViewSwitcher.getLayoutParams().height * 2
                claimButtonGlow.setLayoutParams(layoutParams)
            }
        })
    }

    public enum class Theme {
        DARK,
        LIGHT
    }

}
