/*
 * End-to-end Robolectric tests of MainActivity on a 4000dp-tall screen against the test server:
 * the feed, topics, search, notifications, following a topic and deep links, plus push messages
 * and the charge alarm, which call the service and the receiver directly and read the shadow
 * NotificationManager. Its static helpers are also used by other test classes: finding shown text
 * in a view tree, climbing from that text to its list item, and reading the server's answers over
 * HTTP.
 */
package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvotec.google.fcm.SolvoTecFCMService;
import com.solvotec.logic.notifications.AlarmReceiver;
import com.solvotec.ui.R;
import com.solvotec.ui.home.HomeScene;
import com.solvotec.ui.notifications.NotificationsScene;
import com.solvotec.ui.omnisearch.OmniSearchScene;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topics.TopicsScene;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home feed, topics, a topic's page and following it, search, notifications, push messages,
 * alarms and deep links, from the launcher activity against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ContentJobTest {

  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  /** The shown view (not an input) whose text holds text, or null. */
  static TextView shown(View view, String text) {
    // Matches a substring of the text, skips input fields and hidden views, and returns whatever
    // ProgramRun.text finds, null when nothing matches.
    return ProgramRun.text(view, t -> !(t instanceof EditText) && t.isShown() && t.getText().toString().contains(text));
  }

  /** The list item (card) that holds the shown text. */
  static View card(MainActivity activity, String text) {
    // The text must be shown and sit inside a RecyclerView: with no match the loop dereferences
    // null, and with no RecyclerView above it the climb ends in a cast failure.
    View card = shown(activity.getWindow().getDecorView(), text);
    // Climbs until the parent is the list, so the view returned is the list's direct child, the
    // card.
    while (!(card.getParent() instanceof RecyclerView)) {
      card = (View) card.getParent();
    }
    return card;
  }

  static boolean shows(MainActivity activity, String text) {
    return shown(activity.getWindow().getDecorView(), text) != null;
  }

  /** What the stand-in answers at path, for the stand-in's first account. */
  static String standIn(String path) throws Exception {
    // The base address comes from the solvotec.api.url system property; the connection makes a
    // plain GET.
    HttpURLConnection get = (HttpURLConnection) new URL(System.getProperty("solvotec.api.url") + path).openConnection();
    // The \A delimiter makes the whole body one token, so next() returns all of it; both streams
    // close on leaving, and an empty body makes next() throw.
    try (InputStream in = get.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
      return all.next();
    }
  }

  /** The gems of the stand-in's wallet for the logged-in player. */
  static int standInGems() throws Exception {
    // Parses the wallet status of p1 as JSON and reads its gems field as an int.
    return new Gson().fromJson(standIn("/bank/p1/status"), JsonObject.class).get("gems").getAsInt();
  }



  @Test public void theHomeFeedShowsTheStandInsPostAsACard() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.view(activity, R.id.feed_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, HomeScene.class) && shows(activity, "Which element is your favourite?"));
    // The author of the post is read from the main label of the card that holds it.
    assertEquals("Ben", ((TextView) card(activity, "Which element is your favourite?").findViewById(R.id.main_label)).getText().toString());
  }

  @Test public void theHeaderCardsFreeGemsAnswerWithTheNoAdPopup() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // The player's header card asks for its ad configuration as it shows; the free gems read its rewards.
    final long settled = SystemClock.uptimeMillis() + 2000;
    ProgramRun.waitFor(() -> SystemClock.uptimeMillis() > settled && ProgramRun.view(activity, R.id.free_coin_group) != null
        && ProgramRun.view(activity, R.id.free_coin_group).isShown());
    // The click only works once the group is both present and shown.
    ProgramRun.view(activity, R.id.free_coin_group).performClick();
    // The ad stand-in never fills.
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.no_rewarded_ad_available_close_btn) != null);
  }

  @Test public void theTopicsListOpensATopicsPage() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, TopicsScene.class, null);
    ProgramRun.waitFor(() -> shows(activity, "Geography"));
    // The topic's row is what a player taps: it holds the row's words, so it has their height.
    View row = card(activity, "Geography").findViewById(R.id.rlMainContainer);
    // A row with no height could not be tapped by a player, so its height is checked first.
    assertTrue(row.getHeight() > 0);
    row.performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, TopicScene.class) && shows(activity, "Geography"));
  }

  @Test public void searchFindsAPlayerAndATopic() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.view(activity, R.id.search_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, OmniSearchScene.class));
    // The search lies over the main scene, whose cards may name the same player: only its own list counts.
    final View results = activity.getFragmentManager().findFragmentById(R.id.scene_container).getView();
    ProgramRun.<EditText>view(activity, R.id.search_input).setText("Be");
    ProgramRun.waitFor(() -> shown(results, "Ben") != null);
    ProgramRun.<EditText>view(activity, R.id.search_input).setText("hist");
    // "hist" brings History and Ben's row must be gone, so each query replaces the results instead
    // of adding to them.
    ProgramRun.waitFor(() -> shown(results, "History") != null && shown(results, "Ben") == null);
  }

  @Test public void theNotificationsListShowsTheStandInsNotification() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, NotificationsScene.class, null);
    ProgramRun.waitFor(() -> shows(activity, "Ben followed you"));
  }

  @Test public void followingATopicReachesTheServerAndThePlayer() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // The topic scene is opened with a bundle naming the topic geography.
    ProgramRun.open(activity, TopicScene.class, activity.bundler.createTopicBundle("geography"));
    ProgramRun.waitFor(() -> ProgramRun.<View>view(activity, R.id.follow_btn) != null);
    ProgramRun.view(activity, R.id.follow_btn).performClick();
    // Waits first for the server to list the topic and then for the player manager to know it.
    ProgramRun.waitFor(() -> standIn("/services/topics/my-topics").contains("\"geography\""));
    ProgramRun.waitFor(() -> activity.playerManager.isFollowingTopic("geography"));
  }



  @Test public void aDeepLinkOpensItsScene() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // Calls onNewIntent directly with a VIEW intent, as if the link had been opened from outside.
    activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("solvotec://topics/history")));
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, TopicScene.class) && shows(activity, "History"));
  }

  @Test public void aTopicPushMessageShowsItsNotification() throws Exception {
    // The app is started but not logged in; the service works without a player.
    ProgramRun.start();
    Application app = RuntimeEnvironment.getApplication();
    // setupService creates the service through Robolectric, and the message is handed straight to
    // onMessageReceived.
    Robolectric.setupService(SolvoTecFCMService.class).onMessageReceived(new RemoteMessage.Builder("solvotec@fcm")
        .addData("type", "topic").addData("topic", "history").addData("message", "New questions in History").build());
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The first notification posted carries the message in its android.text extra.
    assertEquals("New questions in History",
        shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
  }

  @Test public void theChargeAlarmShowsItsNotificationInTheBackground() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // An explicit broadcast to AlarmReceiver, with no activity started.
    app.sendBroadcast(new Intent(app, AlarmReceiver.class));
    // Running the main looper delivers the broadcast so the receiver posts before the check.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The notification is read by the id used here, not by its position among notifications.
    assertEquals(app.getString(R.string.localnotification_charge_text),
        shadowOf(manager).getNotification(55555).extras.getCharSequence("android.text").toString());
  }
}
