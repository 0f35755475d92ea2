/*
 * Shows the results page of a finished game. It covers the topic name, outcome text, player
 * images, score widget, quest and, for initial async games, an end-game chat. newInstance packs
 * the game data and two flags into the fragment arguments. onCreateView and playResultSound read
 * them back. onActivityCreated wires the views in a fixed order, then tells GameEndedSceneHandler
 * that the child is ready. After that, the handler drives the scene through the
 * GameResultsSceneAdapter methods, and every click or claim is forwarded back to it.
 */
package com.solvotec.ui.endgame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.solvotec.ui.R
import com.solvotec.ui.card.topic.entity.TopicType
import com.solvotec.ui.core.fittextview.TextViewFitter
import com.solvotec.ui.core.misc.AnimationHelper
import com.solvotec.ui.core.misc.audio.AudioEvent
import com.solvotec.ui.core.misc.audio.AudioPlayer
import com.solvotec.ui.core.translation.TranslationHandler
import com.solvotec.ui.core.typeface.GothamTextView
import com.solvotec.ui.core.widget.SolvoTecButton
import com.solvotec.ui.endgame.entity.GameData
import com.solvotec.ui.endgame.entity.Result
import com.solvotec.ui.endgame.widget.EndGameChatViewController
import com.solvotec.ui.endgame.widget.GameResultsPlayers
import com.solvotec.ui.quests.QuestClaimButtonListener
import com.solvotec.ui.quests.QuestData
import com.solvotec.ui.quests.QuestView
import com.solvotec.ui.widget.score.Score
import com.solvotec.ui.widget.score.ScoreWidget
import com.solvotec.ui.widget.tv.QualifyingEndGameView
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * The bundle keys are plain strings that onCreateView and playResultSound read back verbatim, so
 * the keys on both sides must match exactly.
 */
fun newInstance(gameData: GameData, wasRematchShown: Boolean, showEndGameChat: Boolean): GameResultsSceneWithMissions {
    val fragment = GameResultsSceneWithMissions()
    val args = Bundle()
    args.putParcelable("ARG_MATCH_DATA_KEY", gameData)
    args.putBoolean("rematch scene was shown", wasRematchShown)
    args.putBoolean("show end game chat", showEndGameChat)
    fragment.arguments = args
    return fragment
}

/**
 * Acts as the click listener for its own buttons and player images, and as the quest claim
 * listener. Each of these inputs is turned into a call on sceneHandler.
 */
class GameResultsSceneWithMissions : BaseEndGamePagerFragment(), View.OnClickListener, GameResultsSceneAdapterFragment,
        QuestClaimButtonListener {

    /**
     * These lateinit fields must be set before onActivityCreated runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var sceneHandler: GameEndedSceneHandler
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var translationHandler: TranslationHandler
    @Inject lateinit var audioPlayer: AudioPlayer

    /**
     * Each lazy view is looked up in the fragment's view on first access and then cached. The
     * first access must therefore come after onCreateView has returned, because the view is null
     * before that. Once resolved, the same instance is returned for the life of the fragment.
     */
    val topicNameTextView by lazy { view.findViewById<GothamTextView>(R.id.topic_name_text_view) }
    val outcomeTextView by lazy { view.findViewById<GothamTextView>(R.id.outcome_text_view) }
    val buttonLayout by lazy { view.findViewById<LinearLayout>(R.id.end_game_buttons) }
    val playTopicButton by lazy { view.findViewById<SolvoTecButton>(R.id.play_button) }
    val chatButton by lazy { view.findViewById<SolvoTecButton>(R.id.end_game_chat_button) }
    val shareButton by lazy { view.findViewById<SolvoTecButton>(R.id.end_game_share_button) }
    val nextScenePointer by lazy { view.findViewById<TextView>(R.id.next_scene_pointer) }
    val qualifyingEndGameView by lazy { view.findViewById<QualifyingEndGameView>(R.id.qualifying_widget_view) }
    val backToQualifyTopicListButton by lazy { view.findViewById<SolvoTecButton>(R.id.back_to_qualify_topic_list_btn) }
    val scoreWidget by lazy { view.findViewById<ScoreWidget>(R.id.score_widget) }
    val questView by lazy { view.findViewById<QuestView>(R.id.quest_layout) }
    val topicLevelTextView by lazy { view.findViewById<GothamTextView>(R.id.topic_level) }
    val scoreWidgetLayout by lazy { view.findViewById<LinearLayout>(R.id.score_widget_layout) }

    lateinit var animationHelper: AnimationHelper
    /**
     * Assigned in layoutGameResultPlayers. setOnClickListeners and the animation methods depend on
     * it being set first.
     */
    lateinit var gameResultsPlayers: GameResultsPlayers
    lateinit var gameData: GameData
    /**
     * Created only when shouldEndGameChatBeShown is true. chatMessageSent and chatMessageNotSent
     * need that path to have run.
     */
    lateinit var endGameChatViewController: EndGameChatViewController
    var showEndGameChat: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        gameData = arguments.getParcelable("ARG_MATCH_DATA_KEY")
        // If there are no arguments, the chat flag falls back to false.
        showEndGameChat = arguments?.getBoolean("show end game chat") ?: false
        val view = inflater.inflate(R.layout.scene_game_results_with_missions, container, false)
        animationHelper = AnimationHelper()
        return view
    }

    /**
     * The order matters here. layoutGameResultPlayers must come before setOnClickListeners,
     * because the latter attaches listeners to gameResultsPlayers' profile images. The ready
     * callback only fires on a later pre-draw pass, after the remaining steps have run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setScoreWidgetLabels()
        enableDarkThemeOfQuestView()
        showTopicName()
        layoutGameResultPlayers()
        setOnClickListeners()
        showOutcomeText()
        notifySceneHandlerWhenSceneIsReady()
        showEndGameChatAfterInitialAsyncGameIfEnabled()
        playResultSound()
        sceneHandler.onChildFragmentReady()
        sceneHandler.lockOrientation()
    }

    private fun setScoreWidgetLabels() {
        // The labels are passed by position, so this order must follow the parameter order of
        // ScoreWidget.setLabels.
        scoreWidget.setLabels(
                translate(R.string.game_ended_scene_match_score),
                translate(R.string.game_ended_scene_finish_bonus),
                translate(R.string.game_ended_scene_victory_bonus),
                translate(R.string.game_ended_scene_power_up_bonus),
                translate(R.string.game_ended_scene_total_xp))
    }

    private fun translate(stringId: Int): String {
        // Converts whatever translate returns into a String with toString.
        return translationHandler.translate(stringId).toString()
    }

    private fun enableDarkThemeOfQuestView() {
        questView.theme = QuestView.Theme.DARK
    }

    private fun showTopicName() {
        topicNameTextView.text = gameData.playedTopic.name
    }

    private fun layoutGameResultPlayers() {
        val gameResultsPlayersLayout = view.findViewById<View>(R.id.game_results_players_layout)
        gameResultsPlayers = GameResultsPlayers(gameResultsPlayersLayout, translationHandler, animationHelper, false)
        val isTvTopic = sceneHandler.getUiTopicType() == TopicType.TvTopic
        // isTvTopic is recomputed from the handler on each call rather than stored.
        gameResultsPlayers.layout(gameData, true, isTvTopic, false, null, null, resources, picasso)
    }

    private fun setOnClickListeners() {
        backToQualifyTopicListButton.setOnClickListener(this)
        nextScenePointer.setOnClickListener(this)
        playTopicButton.setOnClickListener(this)
        chatButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        gameResultsPlayers.playerProfileImage.setOnClickListener(this)
        gameResultsPlayers.opponentProfileImage.setOnClickListener(this)
        topicNameTextView.setOnClickListener(this)
    }

    private fun showOutcomeText() {
        // For TV topics, the outcome shows qualified or not-qualified text and the whole button
        // row is hidden. For other topics, a first view gets the live result text. A later view,
        // such as one from history, gets the history text fitted by TextViewFitter.
        if (sceneHandler.getUiTopicType() === TopicType.TvTopic) {
            if (sceneHandler.didQualify()) {
                outcomeTextView.text = translationHandler.translate("[[game-result-title.qualified]]").toString()
            } else {
                outcomeTextView.text = translationHandler.translate("[[game-result-title.not-qualified]]").toString()
            }
            buttonLayout.visibility = View.GONE
        } else {
            val result = gameData.getResult()
            if (gameData.isFirstView()) {
                outcomeTextView.text = translationHandler.translate(result.getLiveGameResultText(view.context))
            } else {
                outcomeTextView.text = translationHandler.translate(result.getHistoryGameResultText(view.context))
                TextViewFitter(outcomeTextView)
            }
        }
    }

    private fun notifySceneHandlerWhenSceneIsReady() {
        // Fires on each pre-draw pass until the view has a non-zero width and height. At that
        // point it reports readiness once and removes itself. The observer is fetched again inside
        // the callback and checked with isAlive before removal. It always returns true so the
        // pending draw goes ahead.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val observer = view.viewTreeObserver
                if (observer != null && observer.isAlive && view.width > 0 && view.height > 0) {
                    sceneHandler.onResultsSceneReady()
                    observer.removeOnPreDrawListener(this)
                }
                return true
            }
        })
    }

    /**
     * INVISIBLE keeps the score widget layout's space, so the views around it do not shift when
     * the chat takes its place.
     */
    private fun showEndGameChatAfterInitialAsyncGameIfEnabled() {
        if (shouldEndGameChatBeShown()) {
            scoreWidgetLayout.visibility = View.INVISIBLE
            endGameChatViewController = EndGameChatViewController(gameData, view, picasso, translationHandler,
                    this)
        }
    }

    /**
     * Both conditions must hold: the game is an initial async game and the chat flag is set.
     * animateResultsSceneViews repeats the same test to leave scoreWidget out of its fade, so the
     * two checks must stay in step.
     */
    private fun shouldEndGameChatBeShown(): Boolean {
        if (gameData.getResult() != null) {
            if (gameData.getResult().isInitialAsyncGame() && showEndGameChat) {
                return true
            }
        }
        return false
    }

    override fun onSendChatMessage(message: String, opponentId: String) {
        sceneHandler.sendEndgameChatMessage(message, opponentId)

    }

    override fun onChatFieldFocusChanged(focused: Boolean) {
        // Hides the quest while the chat field has focus. Using INVISIBLE rather than GONE keeps
        // the layout from shifting as the keyboard focus changes.
        questView.visibility = if (focused) View.INVISIBLE else View.VISIBLE
    }

    private fun playResultSound() {
        // Plays nothing if there is no result or no end state.
        val result = gameData.getResult() ?: return
        val endState = result.endState ?: return
        // From history, only the short win, lose or tie clips play; every other state, the async
        // ones included, stays silent. On a live view, nothing plays when the rematch scene was
        // already shown. Otherwise a win, loss or draw plays the long track as background music
        // when music is on, and the short clip when it is off. Example: live game, PLAYER_WON,
        // music off gives END_GAME_YOU_WIN_SHORT.
        if (sceneHandler.isComingFromHistory()) {
            when (endState) {
                Result.State.PLAYER_WON, Result.State.OPPONENT_SURRENDERED -> audioPlayer.playEvent(AudioEvent.END_GAME_YOU_WIN_SHORT)
                Result.State.PLAYER_SURRENDERED, Result.State.OPPONENT_WON -> audioPlayer.playEvent(AudioEvent.END_GAME_YOU_LOSE_SHORT)
                Result.State.DRAW -> audioPlayer.playEvent(AudioEvent.END_GAME_RESULT_TIE_SHORT)
                else -> {
                }
            }
        } else if (!arguments.getBoolean("rematch scene was shown")) {
            when (endState) {
                Result.State.ASYNC_INITIAL -> audioPlayer.playEvent(AudioEvent.END_GAME_THEIR_RETURN)
                Result.State.ERROR -> audioPlayer.playEvent(AudioEvent.END_GAME_ERROR)
                Result.State.PLAYER_WON -> {
                    if (audioPlayer.isMusicOn()) {
                        audioPlayer.playBackgroundMusic(AudioEvent.END_GAME_YOU_WIN, 1.0f, false)
                    } else {
                        audioPlayer.playEvent(AudioEvent.END_GAME_YOU_WIN_SHORT)
                    }
                }
                Result.State.ASYNC_OPPONENT_SURRENDERED, Result.State.OPPONENT_SURRENDERED -> audioPlayer.playEvent(AudioEvent.END_GAME_YOU_WIN_SHORT)
                Result.State.ASYNC_PLAYER_SURRENDERED, Result.State.PLAYER_SURRENDERED -> audioPlayer.playEvent(AudioEvent.END_GAME_YOU_LOSE_SHORT)
                Result.State.OPPONENT_WON -> {
                    if (audioPlayer.isMusicOn()) {
                        audioPlayer.playBackgroundMusic(AudioEvent.END_GAME_YOU_LOSE, 1.0f, false)
                    } else {
                        audioPlayer.playEvent(AudioEvent.END_GAME_YOU_LOSE_SHORT)
                    }
                }
                Result.State.DRAW -> {
                    if (audioPlayer.isMusicOn()) {
                        audioPlayer.playBackgroundMusic(AudioEvent.END_GAME_RESULT_TIE, 1.0f, false)
                    } else {
                        audioPlayer.playEvent(AudioEvent.END_GAME_RESULT_TIE_SHORT)
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Cancels only the animations started through animationHelper.
        // animateResultsSceneViewsForTvTopic creates and uses its own separate AnimationHelper
        // instance.
        animationHelper.cancelAnimations()
    }

    override fun onClick(view: View?) {
        // A null view maps to id 0, which matches no branch, so the click is ignored. The share
        // and chat buttons both pass the opponent's id.
        when (view?.id ?: 0) {
            R.id.play_button -> sceneHandler.playTopic(gameData.getPlayedTopic())
            R.id.end_game_chat_button -> sceneHandler.onChatClick(gameData.getOpponent().playerId)
            R.id.player_profile_image -> sceneHandler.onPlayerImageClicked(gameData.getPlayer().playerId)
            R.id.opponent_profile_image -> sceneHandler.onPlayerImageClicked(gameData.getOpponent().playerId)
            R.id.topic_name_text_view -> sceneHandler.onTopicNameClicked()
            // The arrow asks the handler for position 1.
            R.id.next_scene_pointer -> sceneHandler.onArrowItemClicked(1)
            R.id.back_to_qualify_topic_list_btn -> sceneHandler.onCloseClicked()
            R.id.end_game_share_button -> sceneHandler.onShareResultClicked(gameData.getOpponent().playerId)
        }
    }

    override fun showGameResults(score: Score) {
        scoreWidget.setScore(score)
    }

    override fun showGameResults(finishBonus: String?, matchScore: String?, totalXp: String?, powerUpBonus: String?, victoryBonus: String?) {
    }

    override fun showLevel(level: Int) {
        // The level is passed as the single format argument of the translation key. The result is
        // upper-cased with the default locale.
        val topicLevelString = translationHandler.translate("[[game-ended-scene.level-x]]", *arrayOf<Any>(level))

        topicLevelTextView.text = topicLevelString.toUpperCase()
    }

    override fun showMission(questData: QuestData) {
        // Binding with this as the listener routes the quest's claim button to
        // onQuestClaimButtonPressed.
        questView.bind(questData, this)
        questView.visibility = View.VISIBLE
    }

    override fun setGameDataForRank(gameData: GameData) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun showEarnedXpAnimation(level: Int, currentXp: Int, earnedXp: Int, xpToNextLevel: Int, levels: Map<Int, Int>?) {
    }


    override fun showEarnedBuffXpAnimation(totalXp: Int, buffXp: Int) {
    }

    override fun chatMessageNotSent() {
        // Needs endGameChatViewController to exist, which happens only on the initial-async chat
        // path. The same applies to chatMessageSent.
        endGameChatViewController.playMessageNotSent()
    }

    override fun chatMessageSent() {
        endGameChatViewController.playMessageSent()
    }

    override fun showQuickPlayResult(gameData: GameData) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun showULPprogress(gameData: GameData) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun makeResultsSceneViewsVisible(shouldHideChatBtn: Boolean) {
        gameResultsPlayers.showViews()
        scoreWidget.visibility = View.VISIBLE
        topicNameTextView.visibility = View.VISIBLE
        outcomeTextView.visibility = View.VISIBLE
        // Hides the button row for TV topics, the same rule showOutcomeText applies.
        buttonLayout.visibility = if (sceneHandler.getUiTopicType() === TopicType.TvTopic) View.GONE else View.VISIBLE

        playTopicButton.visibility = View.VISIBLE
        chatButton.visibility = if (shouldHideChatBtn) View.GONE else View.VISIBLE
        shareButton.visibility = View.VISIBLE
        nextScenePointer.visibility = View.VISIBLE
    }

    /**
     * There are three cases. The chat path fades in without the score widget, since the chat
     * occupies its place. TV topics use their own sequence. Every other game fades in the score
     * widget along with the other views.
     */
    override fun animateResultsSceneViews() {
        gameResultsPlayers.animateViews()
        val result = gameData.getResult()

        if (result != null && result.isInitialAsyncGame() && showEndGameChat) {
            animationHelper.fadeInViews(900, 300,
                    topicNameTextView, outcomeTextView, buttonLayout, nextScenePointer)

        } else {
            if (sceneHandler.getUiTopicType() === TopicType.TvTopic) {
                animateResultsSceneViewsForTvTopic()
            } else {
                animationHelper.fadeInViews(900, 300,
                        topicNameTextView, outcomeTextView, scoreWidget, buttonLayout, nextScenePointer)
            }
        }
    }

    private fun animateResultsSceneViewsForTvTopic() {

        if (sceneHandler.getUiTopicType() === TopicType.TvTopic) {
            // A fresh helper is used so that its end listener triggers the qualify-info popup once
            // this fade finishes.
            val helper = AnimationHelper()
            helper.fadeInViews(900, 300,
                    topicNameTextView, outcomeTextView, qualifyingEndGameView,
                    backToQualifyTopicListButton, nextScenePointer)
            helper.setAnimationHelperEventListener(object : AnimationHelper.AnimationHelperEvent {
                override fun animationEnded() {
                    sceneHandler.showFillQualifyInfoPopUpIfApplicable()
                }
            })
            // The qualifying widget's state is set from the game data and the handler's
            // qualification answer.
            qualifyingEndGameView.setState(gameData, translationHandler, sceneHandler.didQualify())
        } else {
            animationHelper.fadeInViews(900, 300,
                    topicNameTextView, outcomeTextView, nextScenePointer)

        }
    }

    override fun animateResultsSceneProfileImages() {
        // The view may already be gone when the handler calls this method, so nothing runs in that
        // case.
        if (view != null) {
            val playerPlaceholder = view.findViewById<View>(R.id.player_picture_placeholder)
            val opponentPlaceholder = view.findViewById<View>(R.id.opponent_picture_placeholder)

            // getDimension returns pixel values for the image size and maximum height. Each
            // profile image is animated relative to its placeholder view, using its player's state
            // colour.
            val imageSize = resources.getDimension(R.dimen.results_scene_player_image_size)
            val imageMaxHeight = resources.getDimension(R.dimen.match_profile_image_height)

            animationHelper.animateProfileImage(gameResultsPlayers.playerProfileImage, playerPlaceholder, imageSize, imageMaxHeight, gameResultsPlayers.playerStateColor)
            animationHelper.animateProfileImage(gameResultsPlayers.opponentProfileImage, opponentPlaceholder, imageSize, imageMaxHeight, gameResultsPlayers.opponentStateColor)
        }
    }

    override fun hideNewQuestionsCount() {
    }

    override fun showNewQuestionsCount(newQuestions: Int) {

    }

    override fun showTopicProgress(completedQuestions: Int, totalQuestions: Int) {

    }

    override fun onQuestClaimButtonPressed() {
        // Reached through the quest view bound in showMission.
        sceneHandler.onClaimRewardClicked()
    }

}
