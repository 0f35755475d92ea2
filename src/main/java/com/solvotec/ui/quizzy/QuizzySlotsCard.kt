/*
 * Renders a card with a header text and a horizontally scrolling row of quizzy slots on top of
 * BaseCardView. createViewHolder inflates layoutId into a ViewHolder that looks up the header and
 * row views once. setupCardView then stores that holder as cardViewHolder and fills the header
 * from cardData. It also wires the row with a horizontal LinearLayoutManager, a FadeItemAnimator
 * and a QuizzySlotRecyclerAdapter fed with the card's slot data and cardHandler.
 */
package com.solvotec.ui.quizzy

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvotec.ui.R
import com.solvotec.ui.core.card.BaseCardHandlerProvider
import com.solvotec.ui.core.card.BaseCardView
import com.solvotec.ui.core.card.CardType
import com.solvotec.ui.core.card.FadeItemAnimator
import com.solvotec.ui.core.typeface.GothamTextView
import com.solvotec.ui.quizzy.entity.QuizzySlotsCardDataUi

class QuizzySlotsCard: BaseCardView<QuizzySlotsCardDataUi, BaseQuizzySlotsCardHandler, QuizzySlotsCard.ViewHolder> {

    /**
     * Both constructors use card_quizzy_slot_row; this one passes no handler provider.
     */
    constructor(context: Context, cardData: QuizzySlotsCardDataUi) : super(context, R.layout.card_quizzy_slot_row, cardData)

    constructor(context: Context, cardData: QuizzySlotsCardDataUi,
                cardHandlerProvider: BaseCardHandlerProvider<BaseQuizzySlotsCardHandler>)
    : super(context, R.layout.card_quizzy_slot_row, cardData, cardHandlerProvider)


    override fun setupCardView(context: Context, view: ViewHolder) {
        cardViewHolder = view

        // Despite the variable name, this is the header text view.
        val recyclerView = viewHolder.headerTextView
        recyclerView.text = cardData.headerContent

        val scrollableRecylerView = viewHolder.scrollableRecylerView
        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        scrollableRecylerView.layoutManager = lm
        scrollableRecylerView.visibility = View.VISIBLE
        val adapter = QuizzySlotRecyclerAdapter(
                cardData.quizzySlotDataUis,
                cardHandler,
                null)
        scrollableRecylerView.itemAnimator = FadeItemAnimator()
        scrollableRecylerView.adapter = adapter
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder? {
        var view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return QuizzySlotsCard.ViewHolder(view)
    }

    override fun getCardType(): CardType? {
        return CardType.QuizzySlotsCard
    }

    /**
     * The casts throw if either id is missing from the layout or names a view of another type.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val scrollableRecylerView: RecyclerView = itemView.findViewById(R.id.scrollable_row) as RecyclerView
        val headerTextView: GothamTextView = itemView.findViewById(R.id.header_text) as GothamTextView
    }


}
