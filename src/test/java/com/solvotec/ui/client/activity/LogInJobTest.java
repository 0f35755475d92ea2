/*
 * Robolectric tests of the first screens against the test server started once for the class: a
 * start without logging in shows the welcome scene, ProgramRun.logIn reaches a player, and a wrong
 * password shows the server's refusal before the right one logs in from the same form.
 */
package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solvotec.login.ui.emlogin.EmailLoginScene;
import com.solvotec.login.ui.welcome.WelcomeScene;
import com.solvotec.ui.R;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the e-mail log-in, from the launcher activity against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LogInJobTest {

  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  @Test public void aNewDeviceStartsOnTheWelcomeScene() throws Exception {
    MainActivity activity = ProgramRun.start();
    // With no log-in, the start leaves the welcome scene showing.
    assertTrue(ProgramRun.shows(activity, WelcomeScene.class));
  }

  @Test public void theEmailAccountLogsInToTheMainScene() throws Exception {
    MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // The account that ProgramRun.logIn uses belongs to the player named Ada.
    assertEquals("Ada", activity.playerManager.getPlayer().name);
  }

  @Test public void aWrongPasswordShowsTheServersRefusal() throws Exception {
    final MainActivity activity = ProgramRun.start();
    // Opens the e-mail log-in scene directly, without the welcome scene's buttons.
    ProgramRun.open(activity, EmailLoginScene.class, null);
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.email_widget).setText("ada@example.com");
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.password_widget).setText("wrong");
    ProgramRun.view(activity, R.id.email_login_button).performClick();
    // The stand-in refuses with 422 and the password's error, which the scene shows under the form.
    ProgramRun.waitFor(() -> "Wrong password".equals(ProgramRun.<TextView>view(activity, R.id.error).getText().toString())
        && ProgramRun.view(activity, R.id.email_login_button).isEnabled());
    assertTrue(ProgramRun.shows(activity, EmailLoginScene.class));

    // Only the password changes; the e-mail entered above stays in its field.
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.password_widget).setText("quizpass");
    ProgramRun.view(activity, R.id.email_login_button).performClick();
    // The right password sets the player and brings the main scene.
    ProgramRun.waitFor(() -> activity.playerManager.getPlayer() != null && ProgramRun.shows(activity, SolvoTecScene.class));
  }
}
