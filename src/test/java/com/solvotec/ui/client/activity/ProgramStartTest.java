package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solvotec.login.ui.welcome.WelcomeScene;
import com.solvotec.ui.router.IRoutable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: the application, then the launcher activity, against the server's stand-in.
 * The README's start command runs it with -Dscene=<a scene's class, simple or full name> to open that
 * scene (after the stand-in's player logs in), and it saves the screen to -Dpng=<file>
 * (build/app/target/screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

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
    if (scene.isEmpty()) {
      assertTrue(ProgramRun.shows(activity, WelcomeScene.class));
    } else {
      ProgramRun.logIn(activity);
      String name = scene.contains(".") ? scene : fullName(scene);
      ProgramRun.open(activity, (Class<? extends IRoutable>) Class.forName(name), null);
    }
    // The scene's answers from the stand-in arrive on other threads: a second for them to show.
    final long until = System.currentTimeMillis() + 1000;
    ProgramRun.waitFor(() -> System.currentTimeMillis() > until);

    View root = activity.getWindow().getDecorView();
    assertTrue(root.isShown());
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File(System.getProperty("png", "target/screen.png"));
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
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
