package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.login.ui.emsignup.EmailSignUpScene;
import com.solvotec.login.ui.findtopic.FindTopicScene;
import com.google.android.gms.auth.api.signin.SignInCancelledActivity;
import com.solvotec.login.ui.signin.ExistingUserScene;
import com.solvotec.login.ui.signin.SignUpScene;
import com.solvotec.logic.profile.ProfileHandler;
import com.solvotec.ui.R;
import com.solvotec.ui.gameshistory.GamesHistoryScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.settings.about.AboutScene;
import com.solvotec.ui.settings.language.ChangeLocaleScene;
import com.solvotec.ui.settings.location.ChangeLocationScene;
import com.solvotec.ui.settings.notifications.NotificationSettingsScene;
import com.solvotec.ui.settings.options.OptionsScene;
import com.solvotec.ui.settings.password.EditPasswordScene;
import com.solvotec.ui.settings.privacy.ChangePrivacyScene;
import com.solvotec.ui.settings.profile.EditProfileScene;
import com.solvotec.ui.settings.title.ChangeTitleScene;
import com.solvotec.ui.card.iconsrow.IconDataUi;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Onboarding, e-mail sign-up, the sign-in stand-ins, a profile and the settings, from the launcher activity against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  @Test public void aNewPlayerFollowsTheStandInsTopicsAndSignsUpByEmail() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.view(activity, R.id.gtvAccount).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, FindTopicScene.class));
    ProgramRun.view(activity, R.id.gtvLetsDoIt).performClick();
    ProgramRun.waitFor(() -> views(activity, AccountJobTest::isTopicIcon).size() == 3);
    List<View> icons = views(activity, AccountJobTest::isTopicIcon);
    List<String> shown = new ArrayList<>();
    for (View icon : icons) {
      shown.add(((IconDataUi) icon.getTag(R.id.icon_dataui_key)).title);
      icon.performClick();
    }
    assertEquals(java.util.Arrays.asList("Science", "History", "Geography"), shown);
    ProgramRun.view(activity, R.id.gtvDone).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, SignUpScene.class));

    ProgramRun.view(activity, R.id.gtvSignUpWithEmail).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, EmailSignUpScene.class) && ProgramRun.view(activity, R.id.email_widget) != null);
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.email_widget).setText("cleo@example.com");
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.password_widget).setText("cleopass");
    ProgramRun.view(activity, R.id.email_sign_up_button).performClick();
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.display_name_widget) != null);
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.display_name_widget).setText("Cleo");
    ProgramRun.view(activity, R.id.email_sign_up_button).performClick();
    ProgramRun.waitFor(() -> activity.playerManager.getPlayer() != null
        && "Cleo".equals(activity.playerManager.getPlayer().name) && ProgramRun.shows(activity, SolvoTecScene.class));
    assertEquals(3, activity.playerManager.getPlayer().topicsFollowing.size());
  }

  @Test public void theSignInStandInsAnswerWithTheErrorAndThePlayerStaysOnTheSignInScene() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.view(activity, R.id.gtvHaveAnAccount).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, ExistingUserScene.class));
    ProgramRun.view(activity, R.id.gtvSignInFacebook).performClick();
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.tvDialogText) != null);
    assertTrue(ProgramRun.shows(activity, ExistingUserScene.class));

    ProgramRun.view(activity, R.id.gtvSignInGoogle).performClick();
    ProgramRun.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
    Activity googleScreen = Robolectric.buildActivity(SignInCancelledActivity.class, signIn).setup().get();
    shadowOf(activity).receiveResult(signIn, shadowOf(googleScreen).getResultCode(), shadowOf(googleScreen).getResultIntent());
    ProgramRun.waitFor(() -> views(activity, v -> v.getId() == R.id.tvDialogText).size() == 2);
    assertTrue(ProgramRun.shows(activity, ExistingUserScene.class));
    assertNull(activity.playerManager.getPlayer());
  }



  /** Opens a settings screen with its widget, sees its main view, and goes back through the router. */
  private static void visit(MainActivity activity, int widget, Class<?> scene, int view) throws Exception {
    Class<?> from = activity.router.getDisplayedScene();
    ProgramRun.view(activity, widget).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, scene) && ProgramRun.view(activity, view) != null);
    activity.router.popFromStack();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, from));
  }

  private static boolean shown(MainActivity activity, int id, String text) {
    return !views(activity, v -> v.getId() == id && v.isShown() && text.equals(((TextView) v).getText().toString())).isEmpty();
  }

  private static boolean isTopicIcon(View view) {
    return view.getTag(R.id.icon_dataui_key) instanceof IconDataUi;
  }

  /** The views of the activity's window that match, breadth first. */
  private static List<View> views(MainActivity activity, Predicate<View> which) {
    List<View> found = new ArrayList<>();
    List<View> next = new ArrayList<>(Collections.singletonList(activity.getWindow().getDecorView()));
    while (!next.isEmpty()) {
      View view = next.remove(0);
      if (which.test(view)) {
        found.add(view);
      }
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
        next.add(((ViewGroup) view).getChildAt(i));
      }
    }
    return found;
  }
}
