/*
 * Opens, one by one, screens reached through the program's router after a log-in on a Robolectric
 * MainActivity, and checks that each comes up. All three tests share one server. JUnit starts it
 * once before the class and stops it once after. Each test starts its own activity and logs in,
 * then hands ProgramRun.open a scene class with an argument bundle or null. The topic test also
 * waits on server-supplied text through ContentJobTest.shows. The qualify form is shown as a
 * full-screen popup and found by its fragment tag.
 */
package com.solvotec.ui.client.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.solvotec.logic.fellow.FellowHandler;
import com.solvotec.logic.topiclist.TopicListHandler;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.ui.abouttopic.AboutTopicScene;
import com.solvotec.ui.calendar.LoginCalendarScene;
import com.solvotec.ui.core.loading.LoadingScene;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.livechat.LiveChatPlayersScene;
import com.solvotec.ui.post.ComposerDestinationScene;
import com.solvotec.ui.quizzy.QuizzyInventoryScene;
import com.solvotec.ui.quizzy.tier.QuizzyTierScene;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.settings.about.AboutScene;
import com.solvotec.ui.settings.language.ChangeLocaleScene;
import com.solvotec.ui.settings.location.ChangeLocationScene;
import com.solvotec.ui.settings.notifications.NotificationSettingsScene;
import com.solvotec.ui.settings.options.OptionsScene;
import com.solvotec.ui.settings.password.EditPasswordScene;
import com.solvotec.ui.settings.privacy.ChangePrivacyScene;
import com.solvotec.ui.settings.profile.EditProfileScene;
import com.solvotec.ui.settings.title.ChangeTitleScene;
import com.solvotec.ui.topiclist.TopicListScene;
import com.solvotec.ui.topiclist.TopicListType;
import com.solvotec.ui.tv.EpisodesScene;
import com.solvotec.ui.tv.FillQualifyInfoScene;
import com.solvotec.ui.tv.HowToPlayScene;

import java.util.Arrays;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens that no other job test reaches, and every settings screen: each opens through the program's router. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobTest {

  /**
   * JUnit runs this once before any test of the class, so every test here talks to the same
   * server.
   */
  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  /**
   * Runs once after the last test of the class, not between tests.
   */
  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  /**
   * Each open must succeed in turn on the same logged-in activity, so the first screen that fails
   * to open ends the test.
   */
  @Test public void thePlayersOtherScreensOpen() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // The fellow screen is the only scene in this test given built arguments: player "p1" and the
    // followers list type.
    ProgramRun.open(activity, FellowScene.class, FellowHandler.createArguments("p1", FellowsStore.FellowType.FOLLOWERS));
    // The explicit type witness makes the list's element type exactly Class<? extends IRoutable>,
    // so the loop variable can be passed wherever a routable scene class is expected.
    for (Class<? extends IRoutable> scene : Arrays.<Class<? extends IRoutable>>asList(QuizzyInventoryScene.class,
        LiveChatPlayersScene.class, EpisodesScene.class, HowToPlayScene.class, LoginCalendarScene.class,
        ComposerDestinationScene.class, LoadingScene.class)) {
      // Every scene in the list opens with a null bundle.
      ProgramRun.open(activity, scene, null);
    }
    // A quizzy's tiers, as its collection card opens them (the level quizzy of res/raw/quizzy.json).
    Bundle quizzy = new Bundle();
    quizzy.putString("QuizzyID", "1_0");
    ProgramRun.open(activity, QuizzyTierScene.class, quizzy);
    // The qualified player's casting form, as the end of a match shows it (a full-screen popup).
    activity.router.showFullScreenPopup(new FillQualifyInfoScene.FullScreen(null));
    // The tag is the popup class's canonical name. The checks run in order, so getView is read
    // only once the fragment exists, and isShown only once it has a view.
    ProgramRun.waitFor(() -> {
      Fragment form = activity.getFragmentManager().findFragmentByTag(FillQualifyInfoScene.FullScreen.class.getCanonicalName());
      return form != null && form.getView() != null && form.getView().isShown();
    });
  }

  /** The list of the player's topics, and a topic's about page (as its header's button opens it) with the server's guidelines. */
  @Test public void thePlayersTopicListAndATopicsAboutPageShowTheServersData() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // The arguments ask for the followed-topics variant of the topic list.
    ProgramRun.open(activity, TopicListScene.class,
        TopicListHandler.createArguments(new TopicListType(TopicListType.Type.FOLLOWED_TOPICS)));
    // Science's 350 xp stand at the level that the app's xp levels give them.
    ProgramRun.waitFor(() -> ContentJobTest.shows(activity, "Science") && ContentJobTest.shows(activity, "Topic level: 2"));

    ProgramRun.open(activity, AboutTopicScene.class, activity.bundler.createAboutTopicBundle("Science",
        "Atoms, planets and the living world.", null, null, null, null, new Date(), "en", "science", null, "en"));
    // GET /services/topics/science/about: its user guidelines.
    ProgramRun.waitFor(() -> ContentJobTest.shows(activity, "Ask questions with one right answer."));
  }

  /**
   * Opens the nine settings scenes with null bundles on one logged-in activity, in the listed
   * order.
   */
  @Test public void everySettingsScreenOpens() throws Exception {
    MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    for (Class<? extends IRoutable> scene : Arrays.<Class<? extends IRoutable>>asList(OptionsScene.class,
        EditProfileScene.class, EditPasswordScene.class, ChangeLocaleScene.class, ChangeLocationScene.class,
        ChangeTitleScene.class, ChangePrivacyScene.class, NotificationSettingsScene.class, AboutScene.class)) {
      ProgramRun.open(activity, scene, null);
    }
  }
}
