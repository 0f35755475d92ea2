/*
 * Checks RotationHandler.hintRotation with a Toaster that records every toast, short or long.
 * isTablet is overridden to read a field the test flips between calls. A hint on a phone adds no
 * toast, a hint on a tablet adds one, and after onRotationInFeed a tablet hint adds none.
 */
package com.solvotec.ui.rotation;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solvotec.ui.Toaster;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed scenes hint tablets to rotate until the player has rotated once, on any device.
 */
@RunWith(RobolectricTestRunner.class)
public class RotationHandlerTest {

  /**
   * Read by the overridden isTablet on each call, so one handler can be asked as a phone and then
   * as a tablet.
   */
  private boolean tablet;

  @Test public void rotateHintShowsOnTabletsOnlyUntilTheFirstRotation() {
    Context context = RuntimeEnvironment.getApplication();
    final List<String> toasts = new ArrayList<>();
    Toaster toaster = new Toaster() {
      @Override public void showToast(String message) { toasts.add(message); }
      @Override public void showLongToast(String message) { toasts.add(message); }
    };
    RotationHandler handler = new RotationHandler(context, null, toaster,
        context.getSharedPreferences("rotation-test", Context.MODE_PRIVATE)) {
      @Override protected boolean isTablet() { return tablet; }
    };

    handler.hintRotation();
    assertEquals(0, toasts.size());

    tablet = true;
    handler.hintRotation();
    assertEquals(1, toasts.size());

    // The rotation is reported while the device counts as a phone, yet the tablet hint stays off
    // afterwards: one rotation on any device ends the hints.
    tablet = false;
    handler.onRotationInFeed();
    tablet = true;
    handler.hintRotation();
    assertEquals(1, toasts.size());
  }
}
