/*
 * Draws one parallelogram-shaped action button for a quizzy tier. Its look depends on a
 * QuizzyTierButtonTypes value. Every constructor calls init to inflate the layout once. Callers
 * then pass a QuizzyTierButtonsDataUi and a TranslationHandler to updateButtonView. That method
 * resets the overlays, text colour and tooltip, then sets the background, label, trailing icon and
 * overlays for the given type. The last type applied stays in buttonType.
 */
package com.solvotec.ui.quizzy.tier

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.TooltipCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.solvotec.ui.R
import com.solvotec.ui.core.translation.TranslationHandler
import com.solvotec.ui.core.typeface.GothamTextView
import com.solvotec.ui.quizzy.entity.QuizzyTierButtonsDataUi
import com.solvotec.ui.widget.ImageViewWithPluseAnimation

class QuizzyTierButtonsView : FrameLayout {
    /**
     * Holds the type applied by the latest updateButtonView call; it is NONE before the first call
     * and after a call with NONE.
     */
    var buttonType: QuizzyTierButtonTypes = QuizzyTierButtonTypes.NONE

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Attaches the inflated layout to this view, so the children that updateButtonView looks up by
     * id exist before any update.
     */
    fun init() {
        LayoutInflater.from(context).inflate(R.layout.widget_quizzy_tier_buttons, this, true)

    }

    /**
     * The same view is reused across types, so each call rebuilds the whole button. Without that,
     * overlays, green text or a tooltip would carry over. Example: CRAFT with canShowFTUE true
     * shows both animated overlays, and a later EQUIPPED call hides them again through the reset
     * at the top.
     */
    fun updateButtonView(dataUi: QuizzyTierButtonsDataUi, translationHandler: TranslationHandler) {
        // Hides and stops both animated overlays first; only the craft and equip branches turn
        // them back on.
        findViewById<ImageViewWithPluseAnimation>(R.id.hand_icon).setVisibility(View.GONE)
        findViewById<ImageViewWithPluseAnimation>(R.id.hand_icon).stopAnimation()
        findViewById<ImageViewWithPluseAnimation>(R.id.upgrade_icon).setVisibility(View.GONE)
        findViewById<ImageViewWithPluseAnimation>(R.id.upgrade_icon).stopAnimation()
        buttonType = dataUi.buttonType
        // Sets the view visible up front because the NONE branch sets it to GONE, and any later
        // type has to undo that.
        this.visibility = View.VISIBLE
        // White is the default label colour; the three craft branches that are not locked override
        // it with green.
        findViewById<GothamTextView>(R.id.btn_find_pieces).setTextColor(ContextCompat.getColor(context, R.color.white))
         // Clears a tooltip left over from CRAFT_LOCKED, which is the only branch that sets one.
         TooltipCompat.setTooltipText(findViewById<FrameLayout>(R.id.frameLayout1),null)
        when (dataUi.buttonType) {
            QuizzyTierButtonTypes.FIND_PEICES -> {
                findViewById<FrameLayout>(R.id.frameLayout1).background = getDrawable(R.drawable.vector_background_parallelogram_yellow)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setText(R.string.quizzy_tier_scene_find_pieces)
                // Zero resource ids remove any lock, gem or ticket icon left by an earlier type.
                findViewById<GothamTextView>(R.id.btn_find_pieces).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            QuizzyTierButtonTypes.CRAFT -> {
                findViewById<FrameLayout>(R.id.frameLayout1).background = getDrawable(R.drawable.vector_background_parallelogram_white)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setText(R.string.quizzy_tier_scene_craft)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setTextColor(ContextCompat.getColor(context, R.color.green_primary))
                // Craft states show the hand hint only when the data allows it, but always show
                // the pulsing upgrade icon.
                showFTUE(dataUi)
                showUpgradeIcon()
            }
            QuizzyTierButtonTypes.CRAFT_LOCKED -> {
                findViewById<FrameLayout>(R.id.frameLayout1).background = getDrawable(R.drawable.vector_background_parallelogram_gray)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setText(R.string.quizzy_tier_scene_craft)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_lock_small, 0)
                 // Translates the tooltip from a key, with the tier index as its argument.
                 TooltipCompat.setTooltipText(findViewById<FrameLayout>(R.id.frameLayout1),translationHandler.translate("[[quizzy-tier-scene.craft-tooltip]]",dataUi.tierIndex))
            }
            QuizzyTierButtonTypes.CRAFT_WITH_GEMS -> {
                findViewById<FrameLayout>(R.id.frameLayout1).background = getDrawable(R.drawable.vector_background_parallelogram_white)
                // Puts the required currency amount in the label; the gem and ticket branches
                // differ only in the trailing icon.
                findViewById<GothamTextView>(R.id.btn_find_pieces).setText(translationHandler.translate(R.string.quizzy_tier_scene_craft_with_currency, dataUi.currencyRequired))
                findViewById<GothamTextView>(R.id.btn_find_pieces).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gem_icon, 0)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setTextColor(ContextCompat.getColor(context, R.color.green_primary))
                showFTUE(dataUi)
                showUpgradeIcon()
            }
            QuizzyTierButtonTypes.CRAFT_WITH_TICKETS -> {
                findViewById<FrameLayout>(R.id.frameLayout1).background = getDrawable(R.drawable.vector_background_parallelogram_white)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setText(translationHandler.translate(R.string.quizzy_tier_scene_craft_with_currency, dataUi.currencyRequired))
                findViewById<GothamTextView>(R.id.btn_find_pieces).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ticket_small, 0)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setTextColor(ContextCompat.getColor(context, R.color.green_primary))
                showFTUE(dataUi)
                showUpgradeIcon()
            }
            QuizzyTierButtonTypes.EQUIP -> {
                findViewById<FrameLayout>(R.id.frameLayout1).background = getDrawable(R.drawable.vector_background_parallelogram_green)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setText(R.string.quizzy_tier_scene_equip)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Equip may show the hand hint, but never the upgrade icon.
                showFTUE(dataUi)
            }
            QuizzyTierButtonTypes.EQUIPPED -> {
                findViewById<FrameLayout>(R.id.frameLayout1).background = getDrawable(R.drawable.vector_background_parallelogram_gray)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setText(R.string.quizzy_tier_scene_Equipped)
                findViewById<GothamTextView>(R.id.btn_find_pieces).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            else -> {
                // Only NONE reaches this branch, since every other type has its own; the whole
                // button is hidden.
                this.visibility = View.GONE
            }

        }
    }

    /**
     * Uses AppCompatResources so vector drawable backgrounds load through AppCompat.
     */
    private fun getDrawable(drawableId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, drawableId)
    }

    /**
     * Starts the pulsing upgrade icon; every updateButtonView call hides and stops it again at the
     * start.
     */
    private fun showUpgradeIcon() {
        findViewById<ImageViewWithPluseAnimation>(R.id.upgrade_icon).setVisibility(View.VISIBLE)
        findViewById<ImageViewWithPluseAnimation>(R.id.upgrade_icon).playAnimation()
    }

    /**
     * When canShowFTUE is false, the hand stays hidden from the reset at the top of
     * updateButtonView.
     */
    private fun showFTUE(dataUi: QuizzyTierButtonsDataUi) {

        if (dataUi.canShowFTUE) {
            findViewById<ImageViewWithPluseAnimation>(R.id.hand_icon).setVisibility(View.VISIBLE)
            findViewById<ImageViewWithPluseAnimation>(R.id.hand_icon).playAnimation()
        }
    }
}
