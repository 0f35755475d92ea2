/*
 * Lists what a results scene must be able to show: view visibility and entry animations, the score
 * breakdown, level and XP animations, mission and topic progress, new-question counts, and the
 * end-game chat state. showGameResults is overloaded; one form takes five nullable strings and the
 * other takes a single Score. The outcome of sending a chat message is reported through
 * chatMessageSent or chatMessageNotSent.
 */
package com.solvotec.ui.endgame

import com.solvotec.ui.endgame.entity.GameData
import com.solvotec.ui.quests.QuestData
import com.solvotec.ui.widget.score.Score

interface GameResultsSceneAdapter {
    fun makeResultsSceneViewsVisible(shouldHideChatBtn: Boolean)
    fun animateResultsSceneProfileImages()
    fun animateResultsSceneViews()

    fun showGameResults(finishBonus: String?, matchScore: String?, totalXp: String?, powerUpBonus : String?, victoryBonus: String?)
    fun showULPprogress(gameData: GameData)
    fun showMission(questData: QuestData)
    fun showTopicProgress(completedQuestions: Int, totalQuestions: Int)
    fun showQuickPlayResult(gameData: GameData)
    fun hideNewQuestionsCount()
    fun setGameDataForRank(gameData: GameData)
    fun showGameResults(score: Score)
    fun showEarnedXpAnimation(level: Int, currentXp: Int, earnedXp: Int, xpToNextLevel: Int, levels: Map<Int, Int>?)
    fun showEarnedBuffXpAnimation(totalXp: Int, buffXp: Int)
    fun showLevel(level: Int)
    fun showNewQuestionsCount(newQuestions: Int)
    fun onChatFieldFocusChanged(focused: Boolean)
    fun onSendChatMessage(message: String, opponentId: String)
    fun chatMessageNotSent()
    fun chatMessageSent()
}
