package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import app.events.PlayAlongPhase;

import com.solvotec.logic.comments.LikersHandler;
import com.solvotec.logic.fellow.FellowHandler;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.location.ManyFeedItemsHandler;
import com.solvotec.logic.play.PlayTopicHandler;
import com.solvotec.logic.play.PlayUserHandler;
import com.solvotec.login.ui.welcome.WelcomeScene;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.ui.R;
import com.solvotec.ui.abouttopic.AboutTopicScene;
import com.solvotec.ui.comments.LikersScene;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.home.many.ManyFeedItemsScene;
import com.solvotec.ui.play.entities.PlayUserUi;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.topic.PlayTopicScene;
import com.solvotec.ui.play.user.PlayUserScene;
import com.solvotec.ui.rankings.RankingsTabScene;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.singleplayer.SinglePlayerGameScene;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.tv.TvTopicsListScene;
import com.solvotec.ui.tv.entities.NetworkBoxStateUi;
import com.solvotec.ui.update.ForceUpdateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: the application, then the launcher activity, against the server's stand-in.
 * The README's start command runs it with -Dscene=<a scene's class, simple or full name> to open that
 * scene (after the stand-in's player logs in), and it saves the screen to -Dpng=<file>
 * (build/app/target/screen.png by default). A scene that needs its caller's arguments opens as its caller
 * in the program opens it, from the stand-in's data (CALLERS); an activity that the program starts is
 * built, and its screen saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

  private interface Caller {
    /** Opens the scene as its caller does; the activity that shows it. */
    Activity open(MainActivity activity) throws Exception;
  }

  private static final TopicUi SCIENCE =
      new TopicUi("science", "Science", "Science", null, "Atoms, planets and the living world.", 2, 1);
  private static final Map<String, Caller> CALLERS = new HashMap<>();
  static {
    CALLERS.put("TopicScene", a -> open(a, TopicScene.class, a.bundler.createTopicBundle("science")));
    CALLERS.put("AboutTopicScene", a -> open(a, AboutTopicScene.class, a.bundler.createAboutTopicBundle("Science",
        SCIENCE.description, null, null, null, null, new Date(), "en", "science", null, "en")));
    CALLERS.put("FellowScene", a -> open(a, FellowScene.class,
        FellowHandler.createArguments("p1", FellowsStore.FellowType.FOLLOWERS)));
    CALLERS.put("LikersScene", a -> open(a, LikersScene.class, LikersHandler.createArguments(null, new ArrayList<>())));
    CALLERS.put("ManyFeedItemsScene", a -> open(a, ManyFeedItemsScene.class,
        ManyFeedItemsHandler.buildArguments(new ArrayList<>())));
    // The rankings' pages are the tabs of the topic's rankings scene.
    CALLERS.put("RankingsScene", a -> open(a, RankingsTabScene.class, a.bundler.createTopicBundle("science")));
    CALLERS.put("TvTopicsListScene", a -> {
      Bundle box = a.bundler.createTvTopicListBundle("en");
      box.putParcelable("arg_network_box_state", new NetworkBoxStateUi(PlayAlongPhase.QUALIFICATION_GOING_ON));
      return open(a, TvTopicsListScene.class, box);
    });
    CALLERS.put("ChatScene", a -> {
      a.router.displayChat("p2", false);
      return a;
    });
    CALLERS.put("PlayTopicScene", a -> {
      a.router.showFullScreenPopup(new PlayTopicScene.FullScreen(PlayTopicHandler.createTopicBundle(SCIENCE)));
      return a;
    });
    CALLERS.put("PlayUserScene", a -> {
      a.router.showFullScreenPopup(new PlayUserScene.FullScreen(PlayUserHandler.createBundle(
          new PlayUserUi("p2", "Ben", null, null, null, 0, true, 0, null, null))));
      return a;
    });
    CALLERS.put("GameScene", a -> {
      a.router.displayScene(GameScene.class, GameHandler.topicOnlyBundle("science"));
      return started(a);
    });
    CALLERS.put("SinglePlayerGameScene", a -> {
      CALLERS.get("PlayTopicScene").open(a);
      ProgramRun.waitFor(() -> a.findViewById(R.id.single_player_button) != null
          && a.findViewById(R.id.single_player_button).isShown());
      a.findViewById(R.id.single_player_button).performClick();
      return started(a);
    });
    // A single-player game on science: a wrong answer, and the player ends the game instead of continuing.
    CALLERS.put("SinglePlayerGameEndedScene", a -> {
      SinglePlayerGameScene game = (SinglePlayerGameScene) CALLERS.get("SinglePlayerGameScene").open(a);
      SinglePlayerJobTest.endAfterAWrongAnswer(game);
      return game;
    });
    // A quick-play match against the stand-in's bot, played to its rematch scene, then to its results.
    CALLERS.put("RematchScene", a -> MatchJobTest.play(MatchJobTest.quickPlay(a)));
    CALLERS.put("GameEndedScene", a -> {
      ShadowActivity.IntentForResult started = MatchJobTest.quickPlay(a);
      GameScene game = MatchJobTest.play(started);
      MatchJobTest.clickWhenReady(game, R.id.rematch_ask);
      MatchJobTest.clickWhenReady(game, R.id.rematch_cancel);
      ProgramRun.waitFor(game::isFinishing);
      shadowOf(a).receiveResult(started.intent, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
      ProgramRun.waitFor(() -> a.findViewById(R.id.opponent_name_text_view) != null);
      return a;
    });
    // A match of the stand-in's running tournament, Geography Week, played to its end.
    CALLERS.put("TournamentRematchScene", a -> {
      a.router.displayScene(GameScene.class, GameHandler.tournamentBundle(
          new TopicUi("geography", "Geography", "Geography", null, "", 2, 1), "0", "0", "0", "geography-week", "0",
          "PVP_TOURNAMENT"));
      return MatchJobTest.play(shadowOf(a).getNextStartedActivityForResult());
    });
    CALLERS.put("ForceUpdateActivity", a -> {
      Bundle update = new Bundle();
      update.putString("upgrade_url", "market://details?id=com.solvotec.ui");
      a.router.displayScene(ForceUpdateActivity.class, update);
      return started(a);
    });
  }

  // The graph reads the addresses when the application builds it, before any @Before.
  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  @SuppressWarnings("unchecked")
  @Test public void theLauncherActivityShowsItsFirstScreen() throws Exception {
    final MainActivity activity = ProgramRun.start();
    String scene = System.getProperty("scene", "");
    Activity shown = activity;
    if (scene.isEmpty()) {
      assertTrue(ProgramRun.shows(activity, WelcomeScene.class));
    } else {
      ProgramRun.logIn(activity);
      Caller caller = CALLERS.get(scene.substring(scene.lastIndexOf('.') + 1));
      shown = caller != null ? caller.open(activity)
          : open(activity, (Class<? extends IRoutable>) Class.forName(scene.contains(".") ? scene : fullName(scene)), null);
    }
    // The scene's answers from the stand-in arrive on other threads: a second for them to show.
    final long until = System.currentTimeMillis() + 1000;
    ProgramRun.waitFor(() -> System.currentTimeMillis() > until);

    View root = shown.getWindow().getDecorView();
    assertTrue(root.isShown());
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File(System.getProperty("png", "target/screen.png"));
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static Activity open(MainActivity activity, Class<? extends IRoutable> scene, Bundle args) throws Exception {
    ProgramRun.open(activity, scene, args);
    return activity;
  }

  /** The activity that the program started from the main activity, built as the device builds it. */
  private static Activity started(MainActivity activity) throws Exception {
    ProgramRun.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
        intent).setup().get();
  }

  /** The full name of the class among the program's compiled classes whose simple name is scene. */
  private static String fullName(String scene) throws Exception {
    Path classes = Paths.get(MainActivity.class.getResource("MainActivity.class").toURI().resolve("../../../../../"));
    try (Stream<Path> files = Files.walk(classes)) {
      Path file = files.filter(f -> f.endsWith(scene + ".class")).findFirst()
          .orElseThrow(() -> new ClassNotFoundException(scene));
      return classes.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
    }
  }
}
