package com.solvotec.logic.store.popup;

import com.solvotec.logic.game.GameSession;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.RoundStats;
import com.solvotec.ui.popupnotifications.ProductPromotionPopup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handles a result from a game with the respective promotion received
 * if available.
 */
@Singleton
public class ProductPromotionEndGameManager {

    /**
     * These fields live as long as the singleton, so counters and flags carry over from game to
     * game. Only the seven-correct flag is cleared at the start of each evaluation.
     */
    protected ProductPromotionPopup.Type currentPromotion;
    protected boolean sevenCorrect;
    protected boolean fiveWinStreak;
    protected boolean fifteenGames;
    private boolean promotionShown;

    private int sevenCorrectTarget = 7;

    protected int winStreak = 0;
    protected int gamesPlayed = 0;

    @Inject
    public ProductPromotionEndGameManager() {
    }

    /**
     * Call this once per finished game. Each call counts a game and may raise flags. The returned
     * list can be empty.
     */
    public List<GameSession.AchievementGoal> evaluateEndGame(GameData gameData) {
        updateStreaks(gameData);
        return buildPromotionList();
    }

    protected void updateStreaks(GameData gameData) {
        // Every end state counts as a played game, including ERROR.
        gamesPlayed++;
        switch (gameData.getResult().endState) {
            case PLAYER_WON:
                winStreak++;
                break;
            // Surrenders and errors leave the win streak as it is. Any other end state that is not
            // a win resets it to zero.
            case OPPONENT_SURRENDERED:
            case ASYNC_OPPONENT_SURRENDERED:
            case ERROR:
                // do nothing
                break;
            default:
                winStreak = 0;
                break;
        }

        // If a user gets any answer wrong on the first 7 questions, forget about it
        List<RoundStats> roundStatsList = gameData.getRoundStatsList();
        // The flag is set only if the first seven rounds are all correct. The loop stops at the
        // first wrong answer, and a game with fewer than seven rounds never reaches index 6.
        // The flag is cleared first so that each game is judged on its own rounds.
        sevenCorrect = false;
        for (int i = 0; i < roundStatsList.size(); i++) {
            if (roundStatsList.get(i).playerAnsweredCorrectly()) {
                if (i == sevenCorrectTarget - 1) {
                    sevenCorrect = true;
                }
            } else {
                break;
            }
        }

        fiveWinStreak = winStreak >= 5;
        fifteenGames = gamesPlayed >= 15;

        // When several goals hold, five wins ranks first, then seven correct, then fifteen games.
        // If none hold, the previous promotion is kept.
        if (fiveWinStreak) {
            currentPromotion = ProductPromotionPopup.Type.STREAK_BOOSTER_FIVE_WINS;
        } else if (sevenCorrect) {
            currentPromotion = ProductPromotionPopup.Type.STREAK_BOOSTER_SEVEN_CORRECT;
        } else if (fifteenGames) {
            currentPromotion = ProductPromotionPopup.Type.STREAK_BOOSTER_FIFTEEN_GAMES;
        }
    }

    private List<GameSession.AchievementGoal> buildPromotionList() {
        List<GameSession.AchievementGoal> goalList = new ArrayList<>();
        if (fiveWinStreak) {
            goalList.add(GameSession.AchievementGoal.FIVE_WINS_IN_A_ROW);
        }
        if (sevenCorrect) {
            goalList.add(GameSession.AchievementGoal.SEVEN_CORRECT_QUESTIONS);
        }
        if (fifteenGames) {
            goalList.add(GameSession.AchievementGoal.FIFTEEN_GAMES_IN_SESSION);
        }
        return goalList;
    }

    public ProductPromotionPopup.Type getCurrentPromotion() {
        return currentPromotion;
    }

    public boolean getPromotionShown() {
        return promotionShown;
    }

    public void setPromotionShown(boolean promotionShown) {
        this.promotionShown = promotionShown;
    }

    public boolean hasAnyPromotion() {
        return sevenCorrect || fiveWinStreak || fifteenGames;
    }
}
