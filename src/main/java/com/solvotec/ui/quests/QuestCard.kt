/*
 * Card that shows a QuestData in a QuestView and routes the view's claim button press to the card
 * handler.
 */
package com.solvotec.ui.quests

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.solvotec.ui.R
import com.solvotec.ui.core.card.BaseCardHandlerProvider
import com.solvotec.ui.core.card.BaseCardView
import com.solvotec.ui.core.card.CardType

open class QuestCard(context: Context,
                     cardData: QuestData,
                     cardHandlerProvider: BaseCardHandlerProvider<BaseQuestCardHandler>)
        : BaseCardView<QuestData, BaseQuestCardHandler, QuestCard.ViewHolder>(context, R.layout.view_quest, cardData, cardHandlerProvider),
        QuestClaimButtonListener {

    override fun setupCardView(context: Context, view: QuestCard.ViewHolder) {
        // The card itself is handed to the view as its claim button listener.
        view.questView.bind(cardData, this)
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuestCard.ViewHolder {
        // The view is not attached to the parent here because the RecyclerView attaches it. The
        // layout root must be a QuestView, or the cast throws.
        return ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false) as QuestView)
    }

    override fun onQuestClaimButtonPressed() {
        // Forwards the press to the handler's claim action.
        cardHandler.onClaimRewardClicked()
    }

    override fun getCardType(): CardType = CardType.Quest

    class ViewHolder(val questView: QuestView) : RecyclerView.ViewHolder(questView)
}
