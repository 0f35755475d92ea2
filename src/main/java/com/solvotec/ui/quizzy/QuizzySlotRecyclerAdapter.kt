/*
 * Binds a list of quizzy slot cards in a RecyclerView, each showing the slot's avatar, title,
 * buffs text and a live countdown to its unlock time, measured against server time.
 * onCreateViewHolder injects the server time, time formatting and translation helpers, and binding
 * and click handling read them afterwards, so it must run before any bind. Each card stores its
 * position as its view tag. Clicks, the close button and resetView turn that tag back into a
 * GameMode by ordinal, so slot order must follow GameMode order. A click goes through
 * updateSlotStatus, which restores the previously selected card, marks the new one selected or
 * unavailable and reports the choice to the listener.
 */
package com.solvotec.ui.quizzy

import android.graphics.Color
import android.os.CountDownTimer
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import app.events.QuizzyConfig

import com.solvotec.service.model.ServerTime.api.ServerTimeManager
import com.solvotec.ui.R
import com.solvotec.ui.core.base.Injector
import com.solvotec.ui.core.imageview.TintableImageView
import com.solvotec.ui.core.misc.TimeUtilities
import com.solvotec.ui.core.translation.TranslationHandler
import com.solvotec.ui.core.typeface.GothamTextView
import com.solvotec.ui.core.widget.ArcCardView
import com.solvotec.ui.quizzy.entity.QuizzySlotDataUi
import com.solvotec.ui.widget.ImageViewWithPluseAnimation
import com.solvotec.ui.widget.quizzy.QuizzyView

import javax.inject.Inject

/**
 * slotDataUis is indexed by adapter position, and that position is also read as a GameMode
 * ordinal. Example: the card at position 1 is treated as GameMode.values()[1].
 */
class QuizzySlotRecyclerAdapter(val slotDataUis: List<QuizzySlotDataUi>, val baseQuizzySlotsCardHandler: BaseQuizzySlotsCardHandler? = null,  val listener: SlotSelectionListener?, val state: EQUIP_STATES=EQUIP_STATES.NONE,
                                val recommendedType: QuizzyConfig.GameMode= QuizzyConfig.GameMode.NONE,
                                val viewType: QuizzySlotRecyclerAdapter.SLOT_VIEW_TYPE=SLOT_VIEW_TYPE.INVENTORY, val canShowFtue: Boolean =false) :
        RecyclerView.Adapter<QuizzySlotRecyclerAdapter.ViewHolder>(),
        View.OnClickListener {

    /**
     * These lateinit fields are filled in onCreateViewHolder. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var serverTimeManager: ServerTimeManager
    @Inject lateinit var timeUtilities: TimeUtilities
    @Inject lateinit var translationHandler: TranslationHandler

    /**
     * Holds card views, not positions. updateSlotStatus shifts current into previous on each click
     * so that the earlier card can be restored.
     */
    var currentSelectedView: View?=null
    var previousSelectedView: View?=null
    var equipState: EQUIP_STATES= EQUIP_STATES.NONE

    override fun onClick(view: View) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_quizzy_slot, parent, false)
        (parent.context as Injector).inject(this)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val quizzySlotDataUi = slotDataUis[position]
        holder.bind(quizzySlotDataUi, position, serverTimeManager, timeUtilities, viewType)
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        private var countDownTimer: CountDownTimer? = null

        private inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? {
            return enumValues<T>().find { it.name == name }
        }

        /**
         * Every view property that any branch changes is reset at the top, because a recycled view
         * may still carry another slot's state.
         */
        fun bind(quizzySlotDataUi: QuizzySlotDataUi, position: Int, serverTimeManager: ServerTimeManager, timeUtilities: TimeUtilities, viewType: SLOT_VIEW_TYPE) {

            val quizzyDetails = quizzySlotDataUi.quizzyDetails
            val quizzyTierByIndex = quizzyDetails.getQuizzyTierByIndex(quizzySlotDataUi.tierIndex.toInt())

            view.findViewById<GothamTextView>(R.id.slot_type_title).text=quizzySlotDataUi.title
            view.findViewById<QuizzyView>(R.id.quizzy_view).setAvatar(quizzyTierByIndex)
            // The !! throws when getQuizzyTierByIndex returns null. After it, quizzyTierByIndex is
            // smart-cast to non-null, so the next lines use it without safe calls.
            view.findViewById<ArcCardView>(R.id.card_view).setBackgroundColor(quizzyTierByIndex?.backgroundTop!!)
            view.findViewById<ArcCardView>(R.id.card_view).setArcColor(quizzyTierByIndex.backgroundBottom)
            view.findViewById<QuizzyView>(R.id.quizzy_view).setImage()
            view.findViewById<QuizzyView>(R.id.quizzy_view).setImageAlpha(255)

            if (isDefaultQuizzy(quizzySlotDataUi.quizzyID)) {
                view.findViewById<GothamTextView>(R.id.quizzy_title).text = translationHandler.translate("[[quizzy-slot-popup.empty]]")
            } else {
                view.findViewById<GothamTextView>(R.id.quizzy_title).text = translationHandler.getLocalizedText(quizzyTierByIndex.quizzyName)
            }


            view.findViewById<GothamTextView>(R.id.quizzy_sub_title).text = quizzySlotDataUi.buffsDesc

            // INVISIBLE keeps the label's layout space in the equip popup, while GONE removes it
            // in the inventory.
            view.findViewById<GothamTextView>(R.id.tv_recommended).visibility = if(viewType== SLOT_VIEW_TYPE.INVENTORY) View.GONE else View.INVISIBLE
            view.findViewById<ImageViewWithPluseAnimation>(R.id.hand_icon).visibility = View.GONE
            view.findViewById<TintableImageView>(R.id.close_btn).visibility = View.GONE
            if(isDefaultQuizzy(quizzySlotDataUi.quizzyID)){
                view.findViewById<ImageView>(R.id.dotted_border).visibility = View.VISIBLE
                view.findViewById<GothamTextView>(R.id.quizzy_sub_title).visibility = View.GONE
                view.findViewById<GothamTextView>(R.id.slot_unlock_timer).visibility= View.GONE
                // For an empty slot this overrides the tier colour set above: white card, no arc,
                // and the avatar at alpha 128 of 255.
                view.findViewById<ArcCardView>(R.id.card_view).setBackgroundColor(Color.WHITE)
                view.findViewById<ArcCardView>(R.id.card_view).renderArc = false
                view.findViewById<QuizzyView>(R.id.quizzy_view).setImageAlpha(128)
            } else {
                view.findViewById<ImageView>(R.id.dotted_border).visibility = View.GONE
                view.findViewById<GothamTextView>(R.id.quizzy_sub_title).visibility = View.VISIBLE
                view.findViewById<ArcCardView>(R.id.card_view).renderArc = true
            }

            // The click handler, the close button and resetView read this tag back to find the
            // slot and its GameMode.
            view.tag= position

            // The recommended highlight appears only in SELECT state and only on the card whose
            // position equals the recommended mode's ordinal. Example: with an ordinal of 2, the
            // third card gets the orange border and label.
            if(recommendedType!= QuizzyConfig.GameMode.NONE && state== EQUIP_STATES.SELECT){
                if(recommendedType.ordinal==position){
                    view.findViewById<ImageView>(R.id.dotted_border).setImageDrawable(view.context.resources.getDrawable(R.drawable.background_dotted_selector_orange))
                    view.findViewById<ImageView>(R.id.dotted_border).visibility=View.VISIBLE
                    view.findViewById<GothamTextView>(R.id.tv_recommended).visibility=View.VISIBLE
                    view.findViewById<GothamTextView>(R.id.tv_recommended).setTextColor(view.context.resources.getColor(R.color.orange_primary))
                    view.findViewById<GothamTextView>(R.id.tv_recommended).setText(translationHandler.translate("[[quizzy-slot-popup.recommend]]"))
                }
            }

            view.setOnClickListener {
                // Remaining time is computed at click time, not bind time. Only a strictly
                // negative value counts as unlocked, so a remaining time of exactly zero is passed
                // on as locked.
                val isSlotUnlocked= getTimeRemaining(quizzySlotDataUi, serverTimeManager)<0
                updateSlotStatus(view, isSlotUnlocked)
            }

            if(canShowFtue && (recommendedType.ordinal==position && SLOT_VIEW_TYPE.EQUIP_POPUP== viewType)){
                view.findViewById<ImageViewWithPluseAnimation>(R.id.hand_icon).visibility = View.VISIBLE
                view.findViewById<ImageViewWithPluseAnimation>(R.id.hand_icon).playAnimation()
            }

            if (!isDefaultQuizzy(quizzySlotDataUi.quizzyID)) {
                setTimeRemaining(quizzySlotDataUi, serverTimeManager, timeUtilities)
            }
            // The close button appears only in the inventory, only on a non-empty slot, and only
            // once the remaining time is zero or less. The deletion is skipped when no card
            // handler was supplied.
            if((SLOT_VIEW_TYPE.INVENTORY== viewType && !isDefaultQuizzy(quizzySlotDataUi.quizzyID)) &&  getTimeRemaining(quizzySlotDataUi, serverTimeManager)<=0){
                view.findViewById<TintableImageView>(R.id.close_btn).visibility = View.VISIBLE
                view.findViewById<TintableImageView>(R.id.close_btn).setOnClickListener {
                    baseQuizzySlotsCardHandler?.deleteSlot(QuizzyConfig.GameMode.values()[view.tag as Int])
                }
            }
        }

        // "0_0" marks an empty slot
        fun isDefaultQuizzy(quizzyId:String): Boolean{
            return quizzyId == "0_0"
        }

        fun setTimeRemaining(quizzySlotDataUi: QuizzySlotDataUi, serverTimeManager: ServerTimeManager, timeUtilities: TimeUtilities) {
            // Holders are recycled, so a timer from an earlier bind is cancelled before a new one
            // starts. Otherwise it would keep writing another slot's countdown into this view.
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            val timeRemaining = getTimeRemaining(quizzySlotDataUi, serverTimeManager)

            view.findViewById<GothamTextView>(R.id.slot_unlock_timer).setVisibility(View.VISIBLE)
            if(timeRemaining>0){
                // The remaining milliseconds are counted down with a one-second tick. Example:
                // with unlockTime 100_000 and server time 9_500, the timer runs 90_500 ms and the
                // first tick shows 90 seconds.
                countDownTimer= object : CountDownTimer(timeRemaining, 1000){
                    override fun onFinish() {
                        view.findViewById<GothamTextView>(R.id.slot_unlock_timer).setText(translationHandler.translate("[[quizzy-slot-popup.unlocked]]"))
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        val remainingTimeInSeconds = millisUntilFinished / 1000
                        view.findViewById<GothamTextView>(R.id.slot_unlock_timer).setText(
                                translationHandler.translate("[[quizzy-slot-popup.unlock_time]]", timeUtilities.getTimeAsStringUpWithMinutesOrHours(remainingTimeInSeconds)))
                        // Each tick writes the same countdown text to both slot_unlock_timer and
                        // unlockInfo.
                        view.findViewById<GothamTextView>(R.id.unlockInfo).setText(
                                translationHandler.translate("[[quizzy-slot-popup.unlock_time]]", timeUtilities.getTimeAsStringUpWithMinutesOrHours(remainingTimeInSeconds)))
                    }
                }
                countDownTimer!!.start()
            }else{
                // A remaining time of zero or less shows the unlocked text at once and starts no
                // timer.
                view.findViewById<GothamTextView>(R.id.slot_unlock_timer).setText(translationHandler.translate("[[quizzy-slot-popup.unlocked]]"))
            }
        }

        fun getTimeRemaining(quizzySlotDataUi: QuizzySlotDataUi, serverTimeManager: ServerTimeManager): Long {
            // Both values are in milliseconds, as CountDownTimer requires. A positive result means
            // the slot is still locked.
            return quizzySlotDataUi.unlockTime - serverTimeManager.currentTime
        }
    }

    /**
     * On the first click previousSelectedView is null. Clicking the same card twice skips the
     * reset. Nothing past the reset happens unless a recommended mode is set.
     */
    fun updateSlotStatus(view: View, slotUnlocked: Boolean) {
        previousSelectedView=currentSelectedView
        currentSelectedView=view

        if(previousSelectedView != currentSelectedView){
            resetView(previousSelectedView)
        }

        Log.d("Slot", "clicked")

        if(recommendedType!= QuizzyConfig.GameMode.NONE){
            view.findViewById<LinearLayout>(R.id.slotStatusParent).visibility= View.VISIBLE
            if(slotUnlocked){
                // A missing listener or a null answer counts as inactive, because only a true
                // result takes the active branch.
                val isBuffActive=if(listener!=null) listener.isBuffActive(QuizzyConfig.GameMode.values().get(view.tag as Int)) else null
                if(isBuffActive == true){
                    view.findViewById<GothamTextView>(R.id.tv_recommended).setTextColor(view.context.resources.getColor(R.color.green_primary))
                    view.findViewById<GothamTextView>(R.id.tv_recommended).setText(translationHandler.translate("[[quizzy-slot-popup.buffs_active]]"))
                }else{
                    view.findViewById<GothamTextView>(R.id.tv_recommended).setTextColor(view.context.resources.getColor(R.color.red_primary))
                    view.findViewById<GothamTextView>(R.id.tv_recommended).setText(translationHandler.translate("[[quizzy-slot-popup.buffs_inactive]]"))
                }
                view.findViewById<GothamTextView>(R.id.tv_recommended).visibility           = View.VISIBLE
                view.findViewById<ImageView>(R.id.dotted_border).visibility=View.VISIBLE
                view.findViewById<ImageView>(R.id.dotted_border).setImageDrawable(view.context.resources.getDrawable(R.drawable.background_dotted_selector_green))
                view.findViewById<ImageView>(R.id.slotStatusImage).setImageDrawable(view.context.resources.getDrawable(R.drawable.ic_right))
                view.findViewById<GothamTextView>(R.id.slotStatusDescription).text=translationHandler.translate("[[quizzy-slot-popup.selected]]")
                if(listener!=null){
                    // true is passed here for an unlocked slot and false in the branch below. The
                    // category sent is always that of the recommended slot, not the clicked one,
                    // so slotDataUis must be longer than the recommended ordinal.
                    listener.onSlotSelected(true, QuizzyConfig.GameMode.values().get(view.tag as Int), slotDataUis.get(recommendedType.ordinal).type)
                }
            }else{
                view.findViewById<ImageView>(R.id.slotStatusImage).setImageDrawable(view.context.resources.getDrawable(R.drawable.ic_cross))
                view.findViewById<GothamTextView>(R.id.slotStatusDescription).setTextColor(view.context.resources.getColor(R.color.red_primary))
                view.findViewById<GothamTextView>(R.id.slotStatusDescription).text=translationHandler.translate("[[quizzy-slot-popup.unavailable]]")
                if(listener!=null){
                    listener.onSlotSelected(false, QuizzyConfig.GameMode.values().get(view.tag as Int), slotDataUis.get(recommendedType.ordinal).type)
                }
            }

        }

    }

    /**
     * resetView undoes a selection. It hides the status panel and clears the label text, then sets
     * the border. An empty slot keeps the dotted border it got at bind time. The recommended card
     * gets back its orange border and recommend text. Any other card loses its border.
     */
    private fun resetView(previousSelectedView: View?) {
        if(previousSelectedView!=null){
            previousSelectedView.findViewById<LinearLayout>(R.id.slotStatusParent)?.visibility = View.GONE
        }
        if(previousSelectedView!=null){
            previousSelectedView.findViewById<GothamTextView>(R.id.tv_recommended)?.text= ""
        }
        // "0_0" is the same empty-slot marker that isDefaultQuizzy checks.
        if(previousSelectedView!=null && previousSelectedView.tag!=recommendedType.ordinal && slotDataUis[previousSelectedView.tag as Int].quizzyID!="0_0"){
            previousSelectedView.findViewById<ImageView>(R.id.dotted_border).visibility=View.GONE
        }
        if(previousSelectedView!=null && previousSelectedView.tag==recommendedType.ordinal ){
            previousSelectedView.findViewById<ImageView>(R.id.dotted_border).visibility=View.VISIBLE
            previousSelectedView.findViewById<ImageView>(R.id.dotted_border).setImageDrawable(previousSelectedView.context.resources.getDrawable(R.drawable.background_dotted_selector_orange))
            previousSelectedView.findViewById<GothamTextView>(R.id.tv_recommended).setTextColor(previousSelectedView.context.resources.getColor(R.color.orange_primary))
            previousSelectedView.findViewById<GothamTextView>(R.id.tv_recommended).setText(translationHandler.translate("[[quizzy-slot-popup.recommend]]"))

        }
    }

    override fun getItemCount(): Int {
        return slotDataUis.size
    }

    /**
     * In this adapter only SELECT changes behaviour: together with a recommended mode, it turns on
     * the recommended highlight during bind.
     */
    enum class EQUIP_STATES() {
        SELECT, SELECTED, UNAVAILABLE, NONE;
    }

    /**
     * INVENTORY hides the recommended label and allows the close button. EQUIP_POPUP allows the
     * pulsing hand hint when canShowFtue is set.
     */
    enum class SLOT_VIEW_TYPE() {
        INVENTORY, EQUIP_POPUP;
    }

    /**
     * updateSlotStatus queries isBuffActive before reporting each selection through
     * onSlotSelected.
     */
    interface SlotSelectionListener {
        fun onSlotSelected(slotLocked: Boolean, gameMode: QuizzyConfig.GameMode, type: QuizzyConfig.QuizzyCategory)
        fun isBuffActive(gameMode: QuizzyConfig.GameMode): Boolean?
    }

}
