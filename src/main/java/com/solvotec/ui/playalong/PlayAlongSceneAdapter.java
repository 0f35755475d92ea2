/*
 * Declares the view-side calls a play-along scene handler makes. They switch which panel is shown
 * and step the screen through each question, from showing the question and answers to marking
 * answers and revealing the correct one with updated scores.
 */
package com.solvotec.ui.playalong;

import android.support.annotation.Nullable;

import app.events.LinkType;

import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.playalong.entities.ProgressWidgetPlayAlongUi;
import com.solvotec.ui.widget.playalong.JoiningViewPanel;

import java.util.List;

public interface PlayAlongSceneAdapter extends BaseSceneAdapter {

    /**
     * PlayAlongScene reads the first PlayerUi as the local player and the first int as the
     * opponent's score.
     */
    void showGamePlayViewPanel(PlayerUi playerA, PlayerUi playerB, int playerAScore, int playerBScore);

    void showEndShowViewPanel(List<ProgressWidgetPlayAlongUi> gameDiscs);

    void showEndBattleViewPanel(List<ProgressWidgetPlayAlongUi> resultWidgetDiscs, GameData gameData, int qualificationStatus, int roundNumber);

    void showJoiningViewPanel(JoiningViewPanel.State state);

    void hideJoiningViewPanel();

    void showAdViewPanel(@Nullable String adUrl, LinkType adType);

    void showPlayerBio(String bioName, String bioDescription, String bioSubtitle, String bioImageUrl,
                       List<TopicUi> topicUiList);

    void showImage(String bioImageUrl);

    void setPlayerName(String playerName);

    void answerTimeEnded();

    void initProgressScoreBars();

    void showQuestion(String question);

    /**
     * In PlayAlongScene, an index of -1 reveals nothing, and points above zero animate a score
     * gain.
     */
    void showCorrectAnswer(int correctAnswerIndex, int points1, int totalScore1, int points2, int totalScore2);

    void setOpponentAnswerButton(int opponentPlayerAnswer);

    void showAnswers(List<String> answers);

    void onEventAddedToCalendar();

}
