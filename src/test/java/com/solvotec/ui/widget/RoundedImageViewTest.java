/*
 * Draws both RoundedImageView classes, the widget one and the core one, into a 40 by 40 bitmap and
 * checks the colour at the centre, which lies inside the circle. Native graphics mode is needed
 * because the test reads real drawn pixels. One test swaps pictures of one size and ends with
 * none; the other sets a colour drawable.
 */
package com.solvotec.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A round picture (a player's, in matches and tournament cards) shows the picture last set. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedImageViewTest {

  @Test public void aNewPictureOfTheSameSizeOrNoneReplacesTheOldOne() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    for (ImageView view : new ImageView[] {new RoundedImageView(activity), new com.solvotec.ui.core.widget.RoundedImageView(activity)}) {
      activity.setContentView(view, new ViewGroup.LayoutParams(40, 40));
      // Each picture is 10 by 10, so red and blue differ only in content. TRANSPARENT stands for
      // setting no drawable, after which the centre must not keep the old blue picture.
      for (int color : new int[] {Color.RED, Color.BLUE, Color.TRANSPARENT}) {
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        view.setImageDrawable(color == Color.TRANSPARENT ? null : new BitmapDrawable(activity.getResources(), picture));
        // Lets work the view posted on the main looper run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Bitmap screen = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // Pixel (20, 20) is the centre of the 40 by 40 view.
        assertEquals(color, screen.getPixel(20, 20));
      }
    }
  }

  @Test public void aPlainColourWithNoSizeFillsTheCircle() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    for (ImageView view : new ImageView[] {new RoundedImageView(activity), new com.solvotec.ui.core.widget.RoundedImageView(activity)}) {
      activity.setContentView(view, new ViewGroup.LayoutParams(40, 40));
      // A ColorDrawable has no intrinsic size (its width and height are -1), so the view cannot
      // scale it from a picture size.
      view.setImageDrawable(new ColorDrawable(Color.RED));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Bitmap screen = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(screen));
      assertEquals(Color.RED, screen.getPixel(20, 20));
    }
  }
}
