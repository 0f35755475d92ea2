/*
 * Checks that the end-game evaluation grants the seven-correct-answers goal from a single game's
 * rounds. A helper builds a won game of seven rounds, and the test evaluates a perfect game and
 * then one with no right answers on the same manager. It expects the goal only for the first game
 * and no promotion left afterwards.
 */
package com.solvotec.logic.store.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solvotec.logic.game.GameSession;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.entity.RoundStats;
import com.solvotec.ui.game.entity.QuestionUi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The goals that a finished game reaches, as the end of each match evaluates them.
 */
public class ProductPromotionEndGameManagerTest {

  /**
   * Every round's correct index is 0. The first rightAnswersFirst rounds answer 0 and the rest
   * answer 1, so game(7) is all right and game(0) all wrong. Questions are null throughout.
   */
  private static GameData game(int rightAnswersFirst) {
    List<RoundStats> rounds = new ArrayList<>();
    for (int i = 0; i < 7; i++) {
      RoundStats round = new RoundStats((QuestionUi) null);
      round.setCorrectAnswerIndex(0);
      round.setPlayerAnswerIndex(i < rightAnswersFirst ? 0 : 1);
      rounds.add(round);
    }
    GameData data = new GameData("g");
    data.setResult(new Result(Result.State.PLAYER_WON));
    data.setRoundStatsList(rounds);
    return data;
  }

  @Test public void sevenRightAnswersCountForTheirOwnGameOnly() {
    ProductPromotionEndGameManager manager = new ProductPromotionEndGameManager();
    assertEquals(Collections.singletonList(GameSession.AchievementGoal.SEVEN_CORRECT_QUESTIONS),
        manager.evaluateEndGame(game(7)));
    assertEquals(Collections.emptyList(), manager.evaluateEndGame(game(0)));
    assertFalse(manager.hasAnyPromotion());
  }
}
