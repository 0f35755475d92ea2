/*
 * Recycler card that displays QuestBattleData. createViewHolder inflates the quest battle layout,
 * whose root must be a QuestBattleView, and setupCardView later binds the inherited card data and
 * Picasso instance to that view. getCardType marks it as a QuestBattle card.
 */
package com.solvotec.ui.quests

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.solvotec.ui.R
import com.solvotec.ui.core.card.BaseCardView
import com.solvotec.ui.core.card.CardType

class QuestBattleCard(context: Context, data: QuestBattleData) : BaseCardView<QuestBattleData, BaseQuestBattleCardHandler, QuestBattleCard.ViewHolder>(
        context,
        R.layout.view_quest_battle,
        data
) {


    override fun setupCardView(context: Context, view: ViewHolder) {
        view.questBattleView.bind(cardData, picasso)
    }

    override fun getCardType(): CardType {
        return CardType.QuestBattle
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the RecyclerView attaches the view itself; a layout with
        // another root type throws ClassCastException here.
        val view: QuestBattleView = inflater.inflate(layoutId, parent, false) as QuestBattleView
        return ViewHolder(view)
    }

    class ViewHolder(val questBattleView: QuestBattleView) : RecyclerView.ViewHolder(questBattleView)
}
