package com.solvotec.ui.client.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.login.ui.emlogin.EmailLoginScene;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.server.StandInServer;

/**
 * The program as its start joins it, for the job tests: the server's stand-in, the application
 * (built by Robolectric from the manifest) and the launcher activity, and the ways a test waits for
 * the program's answers.
 */
public final class ProgramRun {

  private static StandInServer server;

  private ProgramRun() {
  }

  /** Runs the server's stand-in; call it from @BeforeClass, before the graph reads the addresses. */
  public static void startServer() throws Exception {
    server = new StandInServer();
    server.start();
  }

  public static void stopServer() {
    server.stop();
  }

  /** The launcher activity, created, started and resumed; its first scene is up. */
  public static MainActivity start() throws Exception {
    // A device has an ANDROID_ID; Robolectric's has none until it is set.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, "5a7e1d0c3b9f2468");
    // Frames follow the looper's clock, so an animation that restarts itself can't keep a wait busy.
    ShadowChoreographer.setPaused(true);
    // A device plays the program's raw sounds; Robolectric's player plays none it isn't told the length of.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * Runs the main looper, its clock and the background answers until done holds, for at most 20 s of
   * its clock (a match-up alone shows 7 s after both players are in sync). A failure tells the program's
   * last log lines, which show where it stopped.
   */
  public static void waitFor(Callable<Boolean> done) throws Exception {
    for (int i = 0; i < 400; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (done.call()) {
        return;
      }
      Thread.sleep(50);
    }
    StringBuilder failure = new StringBuilder("the program never got there; its last log lines:");
    List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
    for (ShadowLog.LogItem item : logs.subList(Math.max(0, logs.size() - 15), logs.size())) {
      failure.append("\n  ").append(item.tag).append(": ").append(item.msg)
          .append(item.throwable != null ? " " + item.throwable : "");
    }
    fail(failure.toString());
  }

  public static boolean shows(MainActivity activity, Class<?> scene) {
    return scene.equals(activity.router.getDisplayedScene());
  }

  /** Opens a scene through the program's router and waits until it is shown. */
  public static void open(final MainActivity activity, final Class<? extends IRoutable> scene, Bundle args)
      throws Exception {
    activity.router.displayScene(scene, args);
    waitFor(() -> shows(activity, scene));
  }

  @SuppressWarnings("unchecked")
  public static <T extends View> T view(MainActivity activity, int id) {
    return (T) activity.findViewById(id);
  }

  /** The first text view under view, depth first, that which accepts, or null. */
  public static TextView text(View view, Predicate<TextView> which) {
    if (view instanceof TextView && which.test((TextView) view)) {
      return (TextView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      TextView found = text(((ViewGroup) view).getChildAt(i), which);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Lays a list out tall (Robolectric's screen is 470 px high), so that each of its items binds. */
  public static void layOutTall(View list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 320, 4000);
  }

  /** Logs in the stand-in's e-mail account through the e-mail log-in scene, up to the main scene. */
  public static void logIn(final MainActivity activity) throws Exception {
    open(activity, EmailLoginScene.class, null);
    ProgramRun.<SettingsEditTextWidget>view(activity, com.solvotec.ui.R.id.email_widget).setText("ada@example.com");
    ProgramRun.<SettingsEditTextWidget>view(activity, com.solvotec.ui.R.id.password_widget).setText("quizpass");
    view(activity, com.solvotec.ui.R.id.email_login_button).performClick();
    waitFor(() -> activity.playerManager.getPlayer() != null && shows(activity, SolvoTecScene.class));
  }
}
