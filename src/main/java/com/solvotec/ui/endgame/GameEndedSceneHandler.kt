/*
 * Declares the controller-side contract that the game-ended scenes call into. It has one callback
 * per user action (back, arrow, topic, player image, chat, share, report, reward, close). It also
 * has queries the views use to decide what to render, such as topic type, qualification, quick
 * play and whether the game was opened from history. BaseSceneHandler ties it to a
 * GameEndedSceneAdapter.
 */
package com.solvotec.ui.endgame

import com.solvotec.ui.card.topic.entity.TopicType
import com.solvotec.ui.core.scene.BaseSceneHandler
import com.solvotec.ui.play.entities.TopicUi

interface GameEndedSceneHandler : BaseSceneHandler<GameEndedSceneAdapter> {
    fun onBackPressed()
    fun onChildFragmentReady()
    fun onArrowItemClicked(position: Int)
    fun onTopicNameClicked()
    fun onReportClicked()
    fun showFillQualifyInfoPopUpIfApplicable()
    fun onRankingsClicked()
    fun onShareResultClicked(opponentId: String)
    fun onShareQuestionClicked()
    fun onClaimRewardClicked()
    fun onCloseClicked()
    fun onPlayerImageClicked(playerId: String)
    fun onChatClick(playerId: String)
    fun isQuestEnabled(): Boolean
    fun playTopic(topic: TopicUi)
    fun getQuizzyName() : String
    fun shouldShowRank(): Boolean
    fun isTournament(): Boolean
    fun getUiTopicType(): TopicType
    fun lockOrientation()
    fun didQualify(): Boolean
    fun sendEndgameChatMessage(message: String, opponentId: String)
    fun getIsQuickPlay() : Boolean
    fun onResultsSceneReady()
    fun isComingFromHistory(): Boolean
}
