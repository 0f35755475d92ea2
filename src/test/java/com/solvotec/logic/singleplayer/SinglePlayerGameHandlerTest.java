/*
 * Runs whole single-player games through SinglePlayerGameHandler as the application wires it,
 * reading the scene's reactions as recorded call strings. startGame logs in and builds the
 * activity graph. It injects a SinglePlayerGameScene, reads its private lifecycle manager by
 * reflection to obtain the handler, and creates the scene with a bundle carrying the tournament
 * type and pack size. waitFor polls the main looper until a wanted call appears and clears the log
 * on each match. playRound uses it to start a round, answer right or wrong by index and return the
 * scene's next step. The server is started once for the class and stopped after it.
 */
package com.solvotec.logic.singleplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.client.activity.ProgramRun;
import com.solvotec.ui.client.application.MainApplication;
import com.solvotec.ui.singleplayer.ISinglePlayerGameLifecycleManager;
import com.solvotec.ui.singleplayer.SinglePlayerGameScene;
import com.solvotec.ui.singleplayer.SinglePlayerGameSceneAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.Question;
import dagger.ObjectGraph;

/**
 * A single-player game as the program wires it (the application's graph plus the single-player
 * activity module), against the server's stand-in; the scene is a fake that records its calls.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerGameHandlerTest {
  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  /**
   * The list is a synchronized wrapper, and waitFor holds its lock while iterating, as iteration
   * over such a wrapper requires.
   */
  private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
  private SinglePlayerGameHandler handler;

  private SinglePlayerGameSceneAdapter scene() {
    return (SinglePlayerGameSceneAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[]{SinglePlayerGameSceneAdapter.class}, new InvocationHandler() {
          @Override public Object invoke(Object proxy, Method method, Object[] args) {
            // Calls with arguments are logged as the name plus Arrays.toString, e.g.
            // "showWrongAnswerScene[true]", which the assertions compare whole or by prefix and
            // suffix.
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            Class<?> type = method.getReturnType();
            // Primitive boolean and long methods need a boxed answer of their own type; all others
            // get null.
            return type == boolean.class ? Boolean.FALSE : type == long.class ? Long.valueOf(0) : null;
          }
        });
  }

  private void startGame(String tournamentType, int packSize) throws Exception {
    // The player logs in at the program's start, which also loads the wallet.
    ProgramRun.logIn(ProgramRun.start());
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    // Adding the activity module to the application's graph gives the same bindings the
    // single-player activity uses.
    ObjectGraph graph = app.getObjectGraph().plus(app.getActivityModule(activity));
    // The scene's lifecycle manager hands out the handler, as SinglePlayerGameScene gets it.
    SinglePlayerGameScene gameScene = new SinglePlayerGameScene();
    graph.inject(gameScene);
    // The lifecycle manager is a private injected field, so the test reads it by reflection after
    // inject has filled it.
    Field games = SinglePlayerGameScene.class.getDeclaredField("singlePlayerGameLifecycleManager");
    games.setAccessible(true);
    handler = (SinglePlayerGameHandler) ((ISinglePlayerGameLifecycleManager) games.get(gameScene)).newSinglePlayerGame();
    // Of these arguments, only tournamentType and packSize vary between the tests.
    Bundle args = new Bundler().createSinglePlayerGameBundle("science", "Science", "science", null, 0, "", 1,
        tournamentType, "t1", packSize, 3, 0);
    handler.onCreateScene(scene(), args, null);
    // startGame returns only once the scene has been told to show its start step, with the log
    // cleared.
    waitFor("showStartGameScene", "StartBRTGameScene");
  }

  /** Waits, running the main looper, until the scene got a call starting with one of the names. */
  private String waitFor(String... names) {
    // Up to 600 tries, each advancing the looper by 100 ms and then pausing 5 ms of real time,
    // before failing with the calls seen so far.
    for (int i = 0; i < 600; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      synchronized (calls) {
        for (String call : calls) {
          for (String name : names) {
            if (call.startsWith(name)) {
              // Clearing on a match means the next wait sees only calls recorded after this point.
              calls.clear();
              return call;
            }
          }
        }
      }
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("no " + Arrays.toString(names) + " in " + calls);
  }

  /** Plays one round as the match scene does, and returns the scene's next step. */
  private String playRound(boolean right) {
    handler.onMatchScenePrepared();
    waitFor("answerPeriodStarted");
    // The current question is read only after answerPeriodStarted, once the round has put it in
    // the game state.
    Question question = handler.matchLogic.getGameState().currentQuestion;
    int correct = 0;
    while (!question.answers.get(correct).id.equals(question.correctAnswerId)) correct++;
    // A wrong answer takes the next index, wrapping to 0. With two or more answers, this always
    // differs from the right one.
    handler.onPlayerAnswered(9000, right ? correct : (correct + 1) % question.answers.size());
    return waitFor("showNextQuestionScene", "showWildcardScene", "showWrongAnswerScene", "showBRTGameOverScene",
        "setPackCompleted");
  }

  @Test public void oneContinueAfterAWrongAnswerThenTheGameIsOver() throws Exception {
    startGame("NONE", 0);
    // The first wrong answer is shown with true. After one continue, the next wrong answer is
    // shown with false, ending the game.
    assertEquals("showWrongAnswerScene[true]", playRound(false));
    handler.continueAfterWrongAnswer(false);
    waitFor("continueToMatchScene");
    assertEquals("showWrongAnswerScene[false]", playRound(false));
  }

  @Test public void theFourthRightAnswerOffersTheWildcardsAndTheChosenOneIsPlayed() throws Exception {
    startGame("NONE", 0);
    for (int round = 1; round <= 3; round++) assertEquals("showNextQuestionScene", playRound(true));
    assertEquals("showWildcardScene", playRound(true));
    // The wildcard's question is taken before the choice so that the round played afterwards can
    // be checked against it by equality.
    Question chosen = handler.matchLogic.getGameState().getNextWildcardPack().getWildcard(2).question;
    handler.setWildcardIndex(2);
    playRound(true);
    assertEquals(chosen, handler.matchLogic.getGameState().currentQuestion);
  }

  @Test public void aTournamentPackEndsInItsMilestone() throws Exception {
    // A tournament with packs of 2, so the second right answer completes the first pack.
    startGame("SP_TOURNAMENT", 2);
    assertEquals("showNextQuestionScene", playRound(true));
    // The milestone gets the completed pack's end, (pack index 0 + 2) * pack size 2.
    String milestone = playRound(true);
    assertTrue(milestone, milestone.startsWith("setPackCompleted[true, ") && milestone.endsWith(", 4]"));
  }
}
