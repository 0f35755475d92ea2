/*
 * Popup notification that shows a given title and message and reports closing to its listener. The
 * recycler framework first asks getViewHolderType for a fixed type value, then calls
 * populateViewHolder with a holder of the nested ViewHolder type. Both the OK button and the close
 * icon route to onClosePopup, which hands this popup to Listener.onClose. The popup never removes
 * itself; the listener decides what closing means.
 */
package com.solvotec.ui.popupnotifications

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.solvotec.ui.R
import com.solvotec.ui.core.typeface.GothamTextView
import com.squareup.picasso.Picasso

/**
 * @see PopupNotification
 */
class QuizzySuggestedSlotInfoPopup(
        private val listener: QuizzySuggestedSlotInfoPopup.Listener,
        private val titleText:String,
        private val messaageBody:String
) : PopupNotification<RecyclerView.ViewHolder>() {

    interface Listener {

        fun onClose(popup: QuizzySuggestedSlotInfoPopup)

    }

    /**
     * Delegates to the internal variant, which returns a constant, so every instance reports the
     * same type.
     */
    override fun getViewHolderType(): Int {
        return viewHolderTypeUiRelease()
    }

    internal fun viewHolderTypeUiRelease(): Int {
        return 41
    }

    override fun populateViewHolder(picasso: Picasso, holder: RecyclerView.ViewHolder, position: Int) {
        // The holder must be this class's ViewHolder, otherwise the cast throws
        // ClassCastException.
        populateViewHolderUiRelease(picasso, holder as ViewHolder, position)
    }

    /**
     * Sets the title and message text and makes both buttons close the popup.
     */
    internal fun populateViewHolderUiRelease(picasso: Picasso, holder: ViewHolder, position: Int) {
        holder.messageTitle.text = titleText
        holder.messageBody.text = messaageBody

        holder.positiveButton.setOnClickListener { v -> onClosePopup() }
        holder.closeButton.setOnClickListener { v -> onClosePopup() }
    }

    override fun onClosePopup() {
        listener.onClose(this)
    }

    /**
     * Holds the views of the popup.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var messageTitle: GothamTextView
        internal var messageBody: GothamTextView
        internal var positiveButton: GothamTextView
        internal var closeButton : ImageView

        /**
         * Each lookup uses !!, so a layout missing any of these ids fails here, when the holder is
         * created.
         */
        init {
            positiveButton = itemView.findViewById<GothamTextView>(R.id.okbtn)!!
            closeButton = itemView.findViewById<ImageView>(R.id.close_btn)!!
            messageTitle = itemView.findViewById<GothamTextView>(R.id.message_title)!!
            messageBody =  itemView.findViewById<GothamTextView>(R.id.message)!!

        }
    }

}
