package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.Router;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StandInServer;

/**
 * The program's start: the application, then the launcher activity, against the server's stand-in.
 * The README's start command runs it with -Dscene=<a scene's class> to open that scene, and it
 * saves the screen to -Dpng=<file> (build/app/target/screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

  private static StandInServer server;

  // The graph reads the addresses when the application builds it, before any @Before.
  @BeforeClass public static void startServer() throws Exception {
    server = new StandInServer();
    server.start();
  }

  @AfterClass public static void stopServer() {
    server.stop();
  }

  @SuppressWarnings("unchecked")
  @Test public void theLauncherActivityShowsItsFirstScreen() throws Exception {
    // A device has an ANDROID_ID; Robolectric's has none until it is set.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a7e1d0c3b9f2468");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    String scene = System.getProperty("scene", "");
    if (!scene.isEmpty()) {
      activity.router
          .displayScene((Class<? extends IRoutable>) Class.forName(scene));
    }
    shadowOf(Looper.getMainLooper()).idle();

    View root = activity.getWindow().getDecorView();
    assertTrue(root.isShown());
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File(System.getProperty("png", "target/screen.png"));
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
