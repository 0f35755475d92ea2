package com.solvotec.logic.playalong;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.solvotec.logic.playalong.misc.PlayAlongShowEntityHelper;

import app.events.PlayAlongBattle;
import app.events.QuizAnswer;

/** A play-along answer adds its score to the running total of the battle on air. */
@RunWith(RobolectricTestRunner.class)
public class PlayAlongLogicTest {

  @Test public void answersAddTimedScoresToTheRunningTotalOfTheCurrentBattle() {
    PlayAlongLogic logic = new PlayAlongLogic(null, null, new PlayAlongShowEntityHelper());
    PlayAlongBattle first = new PlayAlongBattle();
    PlayAlongBattle onAir = new PlayAlongBattle();
    logic.showState.playAlongBattles = new ArrayList<>(Arrays.asList(first, onAir));
    logic.showState.currentPlayAlongBattleIndex = 1;
    logic.entries = Arrays.asList(new QuizAnswer("a", null, "A"), new QuizAnswer("b", null, "B"));
    logic.currentPlayerId = "b";
    logic.roundNumber = 0;

    logic.submitAnswer(1, 3.7);   // the right entry after 3.7 s: 10 + (10 - 3)
    logic.submitAnswer(0, 1.0);   // another entry scores nothing
    logic.roundNumber = 7;        // the bonus round doubles
    logic.submitAnswer(1, 12.0);

    assertEquals(Arrays.asList(17, 17, 37), onAir.cumulativePlayerScore);
    assertEquals(0, first.cumulativePlayerScore.size());
    assertEquals(1, logic.getCurrentIndex());
  }
}
