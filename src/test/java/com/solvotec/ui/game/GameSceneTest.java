/*
 * Drives GameScene directly, with its gameSceneHandler and its match-loading and match adapters
 * replaced by dynamic proxies over Recorder. Each test calls a scene method, then looks for exact
 * call strings in the matching Recorder. Three routes are checked: pre-match events into the
 * loading adapter, answer results and round starts into the match adapter, and the back button to
 * the handler or the match.
 */
package com.solvotec.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvotec.ui.game.entity.GameSetup;
import com.solvotec.ui.game.entity.PreMatchEvent;
import com.solvotec.ui.game.fragment.MatchLoadingAdapter;
import com.solvotec.ui.game.fragment.MatchSceneAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game activity's routing between the handler and its fragments, without the activity's
 * lifecycle: the handler and the fragments are fakes that record their calls.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {

  /**
   * Records each call as "name[args]" and answers from results, else with the type's default.
   */
  static class Recorder implements InvocationHandler {
    /**
     * Each entry is the method name followed by Arrays.toString of the arguments, so checks match
     * strings like "beginRound[7, 10000, true, false]", with enums printed by name.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * Canned answers keyed by method name alone, so every overload of a name gets the same answer.
     */
    final Map<String, Object> results = new HashMap<>();

    @Override public Object invoke(Object proxy, Method method, Object[] args) {
      calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
      if (results.containsKey(method.getName())) return results.get(method.getName());
      Class<?> type = method.getReturnType();
      // A proxy must not answer null for a primitive return type, so boolean, int and long get
      // false or 0; every other type gets null.
      if (type == boolean.class) return false;
      if (type == int.class) return 0;
      if (type == long.class) return 0L;
      return null;
    }

    <T> T fake(Class<T> type) {
      // Proxy needs an interface type; every fake made from one Recorder logs into the same calls
      // list.
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }
  }

  /**
   * The handler fake is installed in every test; match records a MatchSceneAdapter only in the
   * tests that add one.
   */
  private final Recorder handler = new Recorder();
  private final Recorder match = new Recorder();
  private GameScene scene;

  @Before public void setUp() {
    scene = new GameScene();
    // Assigned directly: the scene is created with new and never attached to an activity.
    scene.gameSceneHandler = handler.fake(GameSceneHandler.class);
  }

  @Test public void loadingSceneGetsEventsOnlyWhenReadyAndCatchesUpWhenItIs() {
    Recorder loading = new Recorder();
    // With an event waiting, readiness makes the scene pull it through consumePreMatchEvent,
    // forward it as onStateChange(OPPONENT_FOUND) and report onPreMatchSceneProcessed to the
    // handler.
    handler.results.put("consumePreMatchEvent", PreMatchEvent.OPPONENT_FOUND);

    scene.onMatchLoadingAdapterReady(loading.fake(MatchLoadingAdapter.class));
    assertTrue(loading.calls.contains("onStateChange[OPPONENT_FOUND]"));
    assertTrue(handler.calls.contains("onPreMatchSceneProcessed"));

    // Cleared so that only the calls made after catch-up are checked: an OPPONENT_IN_SYNC
    // animation event then produces no onStateChange.
    loading.calls.clear();
    scene.onAnimationEvent(PreMatchEvent.OPPONENT_IN_SYNC);
    assertFalse(loading.calls.toString().contains("onStateChange"));
  }

  @Test public void answersMarkTheChosenButtonAndTheSetupsLastRoundIsLast() throws Exception {
    scene.onAddMatch(match.fake(MatchSceneAdapter.class));
    // A correct answer with score 40 on button 2 marks that button CORRECT; the opponent's null
    // button still updates the score but sets no indicator.
    scene.setPlayerResult(true, 40, 2);
    scene.setOpponentResult(false, 10, null);
    assertTrue(match.calls.contains("setPlayerScore[40]"));
    assertTrue(match.calls.contains("setPlayerAnswerButtonIndicator[2, CORRECT]"));
    assertTrue(match.calls.contains("setOpponentScore[10]"));
    assertFalse(match.calls.toString().contains("setOpponentAnswerButtonIndicator"));

    // gameSetup is private, so reflection installs a GameSetup whose fifth argument is 7; only
    // round 7 below gets true as beginRound's third argument, so that value marks the last round.
    Field setup = GameScene.class.getDeclaredField("gameSetup");
    setup.setAccessible(true);
    setup.set(scene, new GameSetup(null, null, null, 100, 7, null, null, null, null, null, null, null, null, null,
        null, null, null));
    // The two calls are the last two recorded: round 6 passes false as the third argument, and
    // round 7 passes true.
    scene.startRound(6, 10000L, false, false, false);
    scene.startRound(7, 10000L, false, false, false);
    assertEquals("beginRound[6, 10000, false, false]", match.calls.get(match.calls.size() - 2));
    assertEquals("beginRound[7, 10000, true, false]", match.calls.get(match.calls.size() - 1));
  }

  @Test public void backAsksTheShownSceneToCancel() {
    // With no match added, back goes to the handler as a cancel request; once a match adapter is
    // added, back reaches it as backButtonPressed.
    scene.onBackPressed();
    assertTrue(handler.calls.contains("onPlayerRequestingCancel"));

    scene.onAddMatch(match.fake(MatchSceneAdapter.class));
    scene.onBackPressed();
    assertTrue(match.calls.contains("backButtonPressed"));
  }
}
