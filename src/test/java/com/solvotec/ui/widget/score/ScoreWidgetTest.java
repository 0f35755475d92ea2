package com.solvotec.ui.widget.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** The results' score widget fills the xp bar one level at a time. */
@RunWith(RobolectricTestRunner.class)
public class ScoreWidgetTest {

  /** Lets the time pass frame by frame, as on a device. */
  private static void pass(int millis) {
    for (int i = 0; i < millis; i += 20) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  @Test public void aLayoutWhileTheBarFillsLeavesItOnItsLevel() {
    ShadowChoreographer.setPaused(true);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ScoreWidget widget = new ScoreWidget(activity);
    activity.setContentView(widget, new ViewGroup.LayoutParams(500, 320));
    widget.setLabels("SCORE", "FINISH", "VICTORY", "BOOSTER", "TOTAL");
    // From 50 xp, 80 points fill the first level's bar and then part of the second's.
    widget.setScore(new Score(80, 0, 0, 1f, 50, Arrays.asList(0, 100, 200)));
    pass(100);
    widget.startAnimation();
    // After the delay and the fade-in, the first level's bar fills for 600 ms: a layout comes in its middle.
    pass(1500);
    widget.requestLayout();
    pass(1000);
    widget.draw(new Canvas(Bitmap.createBitmap(500, 320, Bitmap.Config.ARGB_8888)));
  }

  @Test public void aScoreThatTouchesNoLevelBarAnimatesWithoutBars() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ScoreWidget widget = new ScoreWidget(activity);
    activity.setContentView(widget, new ViewGroup.LayoutParams(500, 320));
    widget.setLabels("SCORE", "FINISH", "VICTORY", "BOOSTER", "TOTAL");
    // No levels are known, so the score has no bar weights.
    widget.setScore(new Score(80, 0, 0, 1f, 50, Collections.emptyList()));
    pass(100);
    widget.startAnimation();
    widget.draw(new Canvas(Bitmap.createBitmap(500, 320, Bitmap.Config.ARGB_8888)));
  }

  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test public void theHiddenPartOfTheConnectorsShowsTheScreenBehind() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout screen = new FrameLayout(activity);
    screen.setBackgroundColor(Color.DKGRAY);
    ScoreWidget widget = new ScoreWidget(activity);
    screen.addView(widget, new ViewGroup.LayoutParams(500, 320));
    activity.setContentView(screen, new ViewGroup.LayoutParams(500, 320));
    widget.setLabels("SCORE", "FINISH", "VICTORY", "BOOSTER", "TOTAL");
    widget.setScore(new Score(80, 0, 0, 1f, 50, Arrays.asList(0, 100, 200)));
    pass(100);
    // Half way, the connectors right of x = 250 are hidden (they run from y = 160 to the bar at 240).
    widget.setBarProgress(.5f);
    Bitmap shot = Bitmap.createBitmap(500, 320, Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(shot));
    assertEquals(Color.DKGRAY, shot.getPixel(400, 200));
  }
}
