package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.logic.play.PlayTopicHandler;
import com.solvotec.ui.R;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.topic.PlayTopicScene;
import com.solvotec.ui.singleplayer.SinglePlayerGameScene;
import com.solvotec.ui.singleplayer.SinglePlayerGameScene.SinglePlayerSceneEvent;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Single player from a topic's play popup, against the stand-in's single-player games and tournament. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SinglePlayerJobTest {

  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  @Test public void aTopicsSinglePlayerGamePlaysAChosenWildcardAndAContinueAfterAWrongAnswer() throws Exception {
    final SinglePlayerGameScene game = topicGame(new TopicUi("history", "History", "History", null, "Wars, kings and the ages.", 2, 1));
    // Four right answers (the stand-in's first) lead to the wildcard round's choice.
    final FragmentManager scenes = game.getFragmentManager();
    play(game, R.id.answer_button_one, () -> scenes.findFragmentByTag(SinglePlayerSceneEvent.SHOW_WILDCARD_SCENE) != null
        && scenes.findFragmentByTag(SinglePlayerSceneEvent.SHOW_MATCH_SCENE) == null);
    // Each wildcard names its own question's topic; the player picks the third once the last round has left,
    // and its question, of that topic, is the one asked.
    ViewGroup wildcards = (ViewGroup) game.findViewById(R.id.wildcard_list);
    StringBuilder topics = new StringBuilder();
    for (int i = 0; i < wildcards.getChildCount(); i++) {
      topics.append(((TextView) wildcards.getChildAt(i).findViewById(R.id.wildcard_topic_name)).getText()).append(' ');
    }
    assertEquals("Science History Geography ", topics.toString());
    wildcards.getChildAt(2).performClick();
    final String wildcard = "What is the capital of Australia?";
    play(game, 0, () -> question(game).length() > 0);
    assertEquals(wildcard, question(game));
    play(game, R.id.answer_button_one,
        () -> scenes.findFragmentByTag(SinglePlayerSceneEvent.SHOW_NEXT_QUESTION_SCENE) != null);
    // A wrong answer offers the continue; the player pays it with gems and the game goes on.
    play(game, 0, () -> question(game).length() > 0 && !wildcard.equals(question(game)));
    String missed = question(game);
    play(game, R.id.answer_button_two,
        () -> scenes.findFragmentByTag(SinglePlayerSceneEvent.SHOW_WRONG_ANSWER_SCENE) != null);
    final TextView gems = (TextView) game.findViewById(R.id.gems_owned);
    // The popup shows the stand-in's gems; the continue costs one of them, and the next question is asked.
    final int owned = Integer.parseInt(gems.getText().toString());
    assertEquals(ContentJobTest.standInGems(), owned);
    game.findViewById(R.id.continue_with_gems_button).performClick();
    play(game, 0, () -> String.valueOf(owned - 1).equals(gems.getText().toString()));
    play(game, 0, () -> scenes.findFragmentByTag(SinglePlayerSceneEvent.SHOW_WRONG_ANSWER_SCENE) == null
        && question(game).length() > 0);
    assertNotEquals(missed, question(game));
    // The stand-in kept the continue's gem as the program's wallet did, and still holds it once the game has ended.
    assertEquals(owned - 1, ContentJobTest.standInGems());
    endAfterAWrongAnswer(game);
    assertEquals(owned - 1, ContentJobTest.standInGems());
  }

  @Test public void aSinglePlayerTournamentsFirstPackReachesItsMilestone() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    // The main scene loads the running tournaments, among them the stand-in's History Blitz (packs of 2).
    ProgramRun.waitFor(() -> ContentJobTest.shows(activity, "Tournaments"));
    activity.router.showFullScreenPopup(new PlayTopicScene.FullScreen(PlayTopicHandler.createTopicBundle(
        new TopicUi("history", "History", "History", null, "Wars, kings and the ages.", 2, 1))));
    ProgramRun.waitFor(() -> activity.findViewById(R.id.bucket_league_text) != null
        && activity.findViewById(R.id.bucket_league_text).isShown());
    ((ViewGroup) activity.findViewById(R.id.buckets_viewpager)).getChildAt(0).performClick();
    ProgramRun.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    final SinglePlayerGameScene game = Robolectric.buildActivity(SinglePlayerGameScene.class,
        shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
    // Two right answers complete the first pack: its milestone shows the reward and the next one.
    final FragmentManager scenes = game.getFragmentManager();
    play(game, R.id.answer_button_one, () -> scenes.findFragmentByTag(SinglePlayerSceneEvent.SHOW_MILESTONE_SCENE) != null);
    assertEquals("Your reward: 1", ((TextView) game.findViewById(R.id.reward)).getText().toString());
    assertEquals("Next milestone at: 4", ((TextView) game.findViewById(R.id.next_milestone)).getText().toString());
  }

  @Test public void aPlayerWhoEndsTheGameAfterAWrongAnswerGetsItsResults() throws Exception {
    final SinglePlayerGameScene game = topicGame(new TopicUi("history", "History", "History", null, "Wars, kings and the ages.", 2, 1));
    // The game asks the questions of the topic it started on.
    play(game, 0, () -> question(game).length() > 0);
    assertEquals("In which year did the Berlin Wall fall?", question(game));
    endAfterAWrongAnswer(game);
    // The ended scene shows the result that the stand-in answered to the game's end (1 topic XP, less
    // its 1 buff XP in the total).
    assertTrue(game.getFragmentManager().findFragmentByTag(SinglePlayerSceneEvent.SHOW_ENDGAME_SCENE).isVisible());
    assertEquals("1 +1 0", ((TextView) game.findViewById(R.id.match_score_button)).getText() + " "
        + ((TextView) game.findViewById(R.id.finish_bonus_button)).getText() + " "
        + ((TextView) game.findViewById(R.id.total_xp_button)).getText());
  }

  /** The topic's single-player game, started from its play popup by the logged-in player. */
  private static SinglePlayerGameScene topicGame(TopicUi topic) throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // The game's music loops; a sound shorter than a few rounds loops without end on Robolectric's clock.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    // The popup is opened once the main scene has loaded the running tournaments (History Blitz is on history).
    ProgramRun.waitFor(() -> ContentJobTest.shows(activity, "Tournaments"));
    activity.router.showFullScreenPopup(new PlayTopicScene.FullScreen(PlayTopicHandler.createTopicBundle(topic)));
    ProgramRun.waitFor(() -> activity.findViewById(R.id.single_player_button) != null
        && activity.findViewById(R.id.single_player_button).isShown());
    activity.findViewById(R.id.single_player_button).performClick();
    ProgramRun.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(SinglePlayerGameScene.class.getName(), started.intent.getComponent().getClassName());
    return Robolectric.buildActivity(SinglePlayerGameScene.class, started.intent).setup().get();
  }

  /**
   * Misses the first question, then ends the game from the wrong-answer scene once the offer has settled
   * (the tube map moves down for a second, then the scene shows again), until the ended scene shows its result.
   */
  static void endAfterAWrongAnswer(SinglePlayerGameScene game) throws Exception {
    play(game, R.id.answer_button_two, () -> game.findViewById(R.id.end_game_btn) != null
        && game.findViewById(R.id.end_game_btn).isShown());
    final long settled = SystemClock.uptimeMillis() + 2000;
    play(game, 0, () -> SystemClock.uptimeMillis() > settled);
    game.findViewById(R.id.end_game_btn).performClick();
    play(game, 0, () -> game.findViewById(R.id.total_xp_button) != null
        && ((TextView) game.findViewById(R.id.total_xp_button)).length() > 0);
  }

  /** The question that the game shows, or "" when none is shown. */
  private static String question(SinglePlayerGameScene game) {
    TextView question = (TextView) game.findViewById(R.id.question_text_view);
    return question != null && question.isShown() ? question.getText().toString() : "";
  }

  /** Runs the game, tapping ready once the last round has left and the answer button when shown, until done. */
  private static void play(SinglePlayerGameScene game, int answer, Callable<Boolean> done) throws Exception {
    FragmentManager scenes = game.getFragmentManager();
    for (int i = 0; i < 600 && !done.call(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      View ready = game.findViewById(R.id.ready_btn);
      if (ready != null && ready.isShown() && scenes.findFragmentByTag(SinglePlayerSceneEvent.SHOW_MATCH_SCENE) == null) {
        ready.performClick();
      }
      View button = answer == 0 ? null : game.findViewById(answer);
      if (button != null && button.isShown()) {
        button.callOnClick();
      }
      Thread.sleep(20);
    }
    assertTrue("the game never got there", done.call());
  }
}
