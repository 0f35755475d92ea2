package com.solvotec.ui.client.activity;

import com.solvotec.logic.fellow.FellowHandler;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.ui.calendar.LoginCalendarScene;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.livechat.LiveChatPlayersScene;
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
import com.solvotec.ui.tv.EpisodesScene;
import com.solvotec.ui.tv.HowToPlayScene;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens that no other job test reaches, and every settings screen: each opens through the program's router. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobTest {

  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  @Test public void thePlayersOtherScreensOpen() throws Exception {
    MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, FellowScene.class, FellowHandler.createArguments("p1", FellowsStore.FellowType.FOLLOWERS));
    for (Class<? extends IRoutable> scene : Arrays.<Class<? extends IRoutable>>asList(QuizzyInventoryScene.class,
        QuizzyTierScene.class, LiveChatPlayersScene.class, EpisodesScene.class, HowToPlayScene.class,
        LoginCalendarScene.class)) {
      ProgramRun.open(activity, scene, null);
    }
  }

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
