/*
 * End-to-end Robolectric tests of onboarding, e-mail sign-up, sign-in, profiles, following, the
 * games history and the profile's edit, driving MainActivity through the ProgramRun helpers
 * against a test server started once for the class. Each test starts a fresh activity, clicks
 * views by id and polls with waitFor until the expected scene, view or text shows, then checks the
 * player held by playerManager or what the server answers through ContentJobTest.standIn. The
 * private helpers at the end find views by walking the window's view tree breadth first with a
 * predicate.
 */
package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.login.ui.emsignup.EmailSignUpScene;
import com.solvotec.login.ui.findtopic.FindTopicScene;
import com.google.android.gms.auth.api.signin.SignInCancelledActivity;
import com.solvotec.login.ui.signin.ExistingUserScene;
import com.solvotec.login.ui.signin.SignUpScene;
import com.solvotec.ui.R;
import com.solvotec.ui.gameshistory.GamesHistoryScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.settings.options.OptionsScene;
import com.solvotec.ui.settings.password.EditPasswordScene;
import com.solvotec.ui.settings.profile.EditProfileScene;
import com.solvotec.ui.card.iconsrow.IconDataUi;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Onboarding, e-mail sign-up, the sign-in stand-ins, a player's profile and following, the games history and the profile's edit, from the launcher activity against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

  /**
   * Runs before any test, so every test in the class talks to the same server process.
   */
  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  @Test public void aNewPlayerFollowsTheStandInsTopicsAndSignsUpByEmail() throws Exception {
    final MainActivity activity = ProgramRun.start();
    // The account button opens the topic finder, which comes before sign-up.
    ProgramRun.view(activity, R.id.gtvAccount).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, FindTopicScene.class));
    ProgramRun.view(activity, R.id.gtvLetsDoIt).performClick();
    // The topic icons load after the scene shows, so the test waits until all three are in the
    // tree.
    ProgramRun.waitFor(() -> views(activity, AccountJobTest::isTopicIcon).size() == 3);
    List<View> icons = views(activity, AccountJobTest::isTopicIcon);
    List<String> shown = new ArrayList<>();
    // Each icon's title is read from its tag and the icon is clicked to follow it; the list
    // follows breadth-first tree order.
    for (View icon : icons) {
      shown.add(((IconDataUi) icon.getTag(R.id.icon_dataui_key)).title);
      icon.performClick();
    }
    // The titles must come in this order, which is the order the icons sit in the tree.
    assertEquals(java.util.Arrays.asList("Science", "History", "Geography"), shown);
    ProgramRun.view(activity, R.id.gtvDone).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, SignUpScene.class));

    ProgramRun.view(activity, R.id.gtvSignUpWithEmail).performClick();
    // The scene can show before its form does, so the test waits for the e-mail field as well.
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, EmailSignUpScene.class) && ProgramRun.view(activity, R.id.email_widget) != null);
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.email_widget).setText("cleo@example.com");
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.password_widget).setText("cleopass");
    ProgramRun.view(activity, R.id.email_sign_up_button).performClick();
    // Submitting the e-mail and password brings a second step with a display-name field; the same
    // button submits again.
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.display_name_widget) != null);
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.display_name_widget).setText("Cleo");
    ProgramRun.view(activity, R.id.email_sign_up_button).performClick();
    // Sign-up is done only once a player with the entered name exists and the main scene shows.
    ProgramRun.waitFor(() -> activity.playerManager.getPlayer() != null
        && "Cleo".equals(activity.playerManager.getPlayer().name) && ProgramRun.shows(activity, SolvoTecScene.class));
    // The three topics clicked above are the three the new player follows.
    assertEquals(3, activity.playerManager.getPlayer().topicsFollowing.size());
  }

  @Test public void theSignInStandInsAnswerWithTheErrorAndThePlayerStaysOnTheSignInScene() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.view(activity, R.id.gtvHaveAnAccount).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, ExistingUserScene.class));
    // The Facebook sign-in answers with a dialog while the sign-in scene stays.
    ProgramRun.view(activity, R.id.gtvSignInFacebook).performClick();
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.tvDialogText) != null);
    assertTrue(ProgramRun.shows(activity, ExistingUserScene.class));

    ProgramRun.view(activity, R.id.gtvSignInGoogle).performClick();
    // Google sign-in starts an activity for a result; the test waits for that start.
    ProgramRun.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
    // The started intent is handed to SignInCancelledActivity, whose result code and intent are
    // fed back to the activity as the sign-in's answer.
    Activity googleScreen = Robolectric.buildActivity(SignInCancelledActivity.class, signIn).setup().get();
    shadowOf(activity).receiveResult(signIn, shadowOf(googleScreen).getResultCode(), shadowOf(googleScreen).getResultIntent());
    // Two dialog texts: the one left from the Facebook attempt, never dismissed, and the one for
    // the cancelled Google sign-in.
    ProgramRun.waitFor(() -> views(activity, v -> v.getId() == R.id.tvDialogText).size() == 2);
    assertTrue(ProgramRun.shows(activity, ExistingUserScene.class));
    // Neither attempt sets a player.
    assertNull(activity.playerManager.getPlayer());
  }


  /**
   * A 4000dp-tall screen lets views low in a scene get laid out on screen.
   */
  @Config(qualifiers = "h4000dp")
  @Test public void aFollowersProfileFollowedFromTheFollowersListIsKeptAndShown() throws Exception {
    final MainActivity activity = ownProfile();
    // The followers group opens the list of the player's followers.
    ProgramRun.view(activity, R.id.followers_group).performClick();
    // The stand-in's Ben follows Ada.
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, FellowScene.class) && RewardsJobTest.shown(activity, "Ben") != null);
    RewardsJobTest.shown(activity, "Ben").performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, ProfileScene.class) && shown(activity, R.id.user_name, "Ben"));
    ProgramRun.view(activity, R.id.follow_btn).performClick();
    // The follow counts as stored once the server's following list holds the id p2.
    ProgramRun.waitFor(() -> ContentJobTest.standIn("/me/following").contains("\"id\":\"p2\""));
    // The button turns to Unfollow and the followed profile's follower count reads exactly 1.
    ProgramRun.waitFor(() -> shown(activity, R.id.follow_btn, "Unfollow") && shown(activity, R.id.followers_label, "1"));
  }

  @Config(qualifiers = "h4000dp")
  @Test public void theProfilesGamesHistoryListsTheStandInsGames() throws Exception {
    final MainActivity activity = ownProfile();
    // The played-games group opens the games history.
    ProgramRun.view(activity, R.id.played_games_group).performClick();
    // GET /games/history/complete and the others: a game that Ben won.
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, GamesHistoryScene.class) && ContentJobTest.shows(activity, "You lost to Ben"));
  }

  @Config(qualifiers = "h4000dp")
  @Test public void aBioEditedInTheSettingsIsKeptAndShownOnTheProfile() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, ProfileScene.class, null);
    // The profile's scene button opens the options, whose profile row leads to the profile editor.
    ProgramRun.view(activity, R.id.scene_functionality_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, OptionsScene.class) && ProgramRun.view(activity, R.id.profile) != null);
    ProgramRun.view(activity, R.id.profile).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, EditProfileScene.class) && ProgramRun.view(activity, R.id.bio_widget) != null);
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.bio_widget).setText("Likes rivers.");
    ProgramRun.view(activity, R.id.save_settings).performClick();
    // Saving returns to the options; the bio must also be in the server's answer for /me.
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, OptionsScene.class) && ContentJobTest.standIn("/me").contains("Likes rivers."));
    // Popping the router stack goes back to the profile, which must then show the new bio.
    activity.router.popFromStack();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, ProfileScene.class) && shown(activity, R.id.bio_label, "Likes rivers."));
  }

  @Test public void aProfilePictureIsPickedFromTheGalleryOnceStorageIsAllowed() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, EditProfileScene.class, null);
    ProgramRun.view(activity, R.id.profile_picture_widget).performClick();
    // Clicks the second entry, index 1, of the picture dialog.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    // The system asks for storage; the player allows it, and the gallery opens.
    Intent asked = shadowOf(activity).getNextStartedActivity();
    // Grants the permission in the shadow, then returns the request's names and results in its
    // extras, which is the form of the system's answer.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
    // With storage granted, the next started activity is a chooser.
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
  }

  @Test public void aWrongCurrentPasswordShowsTheServersRefusalOnItsField() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, OptionsScene.class, null);
    // Waits until the options are laid out, as heights are 0 before that.
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.language) != null
        && ProgramRun.view(activity, R.id.language).getHeight() > 0);
    // The options' rows outgrow the screen and scroll: the last one comes into view whole.
    View last = ProgramRun.view(activity, R.id.vibrate_toggle);
    // Asks for the last row's whole rectangle on screen, which scrolls the options if they are
    // taller than the screen.
    last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
    Rect shown = new Rect();
    // The visible part must be as tall as the row itself, so the row is shown in full and not cut
    // off.
    assertTrue(last.getHeight() > 0 && last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
    ProgramRun.view(activity, R.id.change_password).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, EditPasswordScene.class) && ProgramRun.view(activity, R.id.password_old) != null);
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.password_old).setText("nope");
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.password_new).setText("newpass");
    ProgramRun.<SettingsEditTextWidget>view(activity, R.id.password_confirm).setText("newpass");
    ProgramRun.view(activity, R.id.save_settings).performClick();
    // The stand-in refuses with 422 and errors.current_password, which the handler puts on that field.
    final TextView error = ProgramRun.view(activity, R.id.password_old).findViewById(R.id.error_msg);
    // The text must be both shown and exactly the server's message.
    ProgramRun.waitFor(() -> error.isShown() && "Wrong password".equals(error.getText().toString()));
    assertTrue(ProgramRun.shows(activity, EditPasswordScene.class));
  }

  /** The logged-in player's own profile, once it shows her name. */
  private static MainActivity ownProfile() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, ProfileScene.class, null);
    ProgramRun.waitFor(() -> shown(activity, R.id.user_name, "Ada"));
    return activity;
  }

  /**
   * Matches exactly, not as a substring; a view with that id that isn't a TextView would fail the
   * cast.
   */
  private static boolean shown(MainActivity activity, int id, String text) {
    return !views(activity, v -> v.getId() == id && v.isShown() && text.equals(((TextView) v).getText().toString())).isEmpty();
  }

  /**
   * Topic icons are the views tagged with an IconDataUi under icon_dataui_key.
   */
  private static boolean isTopicIcon(View view) {
    return view.getTag(R.id.icon_dataui_key) instanceof IconDataUi;
  }

  /** The views of the activity's window that match, breadth first. */
  private static List<View> views(MainActivity activity, Predicate<View> which) {
    List<View> found = new ArrayList<>();
    List<View> next = new ArrayList<>(Collections.singletonList(activity.getWindow().getDecorView()));
    while (!next.isEmpty()) {
      // Taking from the front of the list while appending children at its end visits the tree
      // level by level.
      View view = next.remove(0);
      if (which.test(view)) {
        found.add(view);
      }
      // A view that isn't a ViewGroup adds no children, because the loop's condition fails at
      // once.
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
        next.add(((ViewGroup) view).getChildAt(i));
      }
    }
    return found;
  }
}
