package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.solvotec.google.fcm.SolvoTecFCMService;
import com.solvotec.ui.R;
import com.solvotec.ui.card.iconsrow.IconDataUi;
import com.solvotec.ui.card.tv.entity.TopicRowQualifiedDataUi;
import com.solvotec.ui.endgame.GameEndedScene;
import com.solvotec.ui.endgame.rematch.RematchScene;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.playalong.PlayAlongScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.tv.TvTopicsListScene;
import com.solvotec.ui.tv.entities.NetworkBoxStateUi;
import com.solvotec.ui.widget.MatchView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.events.MapPin;
import app.events.MapScene;
import app.events.PlayAlongPhase;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Matches against the stand-in's Pusher opponent (quick play to the results, sending and answering a challenge), and TV play-along. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobTest {

  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  /** A device plays the game's sounds; Robolectric's media player plays a source once it knows it. */
  @Before public void playSounds() {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
  }

  /** The game activity that the main activity started, played to its rematch scene by answering each round. */
  static GameScene play(ShadowActivity.IntentForResult started) throws Exception {
    assertEquals(GameScene.class.getName(), started.intent.getComponent().getClassName());
    GameScene game = Robolectric.buildActivity(GameScene.class, started.intent).setup().get();
    // The match runs on the stand-in's real-time rounds: at most two minutes.
    for (int i = 0; i < 1200 && rematch(game) == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      MatchView match = (MatchView) game.findViewById(R.id.match_view);
      if (match != null && match.getAnswerButtons()[0].getListener() != null) {
        // The player reads the question and taps an answer whose words lie inside the screen.
        assertTrue(showsWordsOnScreen(match.getQuestionTextView())
            && showsWordsOnScreen(match.getAnswerButtons()[0].getButtonTextView()));
        match.getAnswerButtons()[0].callOnClick();
      }
      Thread.sleep(100);
    }
    return game;
  }

  /** Whether the text view shows its words, laid out whole inside the screen. */
  static boolean showsWordsOnScreen(TextView view) {
    View screen = view.getRootView();
    int left = 0;
    int top = 0;
    for (View v = view; v != screen; v = (View) v.getParent()) {
      left += v.getLeft();
      top += v.getTop();
    }
    return view.isShown() && view.length() > 0 && view.getHeight() > 0 && left >= 0 && top >= 0
        && left + view.getWidth() <= screen.getWidth() && top + view.getHeight() <= screen.getHeight();
  }

  static RematchScene rematch(Activity game) {
    Fragment shown = game.getFragmentManager().findFragmentById(R.id.scene_container);
    return shown instanceof RematchScene ? (RematchScene) shown : null;
  }

  static boolean showsText(View view, String text) {
    return ProgramRun.text(view, t -> t.isShown() && text.contentEquals(t.getText())) != null;
  }

  static void clickWhenReady(final Activity game, final int id) throws Exception {
    ProgramRun.waitFor(() -> game.findViewById(id) != null && game.findViewById(id).hasOnClickListeners());
    game.findViewById(id).performClick();
  }

  /** Starts quick play once the wallet's charges are in (the tap reads them); the game activity it starts. */
  static ShadowActivity.IntentForResult quickPlay(MainActivity activity) throws Exception {
    ProgramRun.waitFor(() -> activity.walletManager.getCharges() != null);
    ProgramRun.view(activity, R.id.quickPlay).performClick();
    return shadowOf(activity).getNextStartedActivityForResult();
  }

  @Test public void quickPlayPlaysTheBotToTheResultsAndTheirDetails() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ShadowActivity.IntentForResult started = quickPlay(activity);
    final GameScene game = play(started);
    assertNotNull(rematch(game));
    assertEquals("Science", ((TextView) game.findViewById(R.id.topic_name_text_view)).getText().toString());

    clickWhenReady(game, R.id.rematch_ask);
    // The rematch request waits for the opponent; the player leaves it for the results.
    clickWhenReady(game, R.id.rematch_cancel);
    ProgramRun.waitFor(game::isFinishing);
    shadowOf(activity).receiveResult(started.intent, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
    ProgramRun.waitFor(() -> activity.getFragmentManager().findFragmentById(R.id.fullscreen_popup_game_ended_scene)
        instanceof GameEndedScene);
    // The results page shows both sides of the stand-in's result, the bot's score from its right answers.
    ProgramRun.waitFor(() -> activity.findViewById(R.id.opponent_name_text_view) != null);
    assertEquals("Ada", ProgramRun.<TextView>view(activity, R.id.player_name_text_view).getText().toString());
    assertEquals("Quiz Bot", ProgramRun.<TextView>view(activity, R.id.opponent_name_text_view).getText().toString());
    assertTrue(Integer.parseInt(ProgramRun.<TextView>view(activity, R.id.opponent_gained_xp_text_view).getText().toString()) > 0);
  }

  /** While quick play looks for an opponent, the map behind the game pops in a pin at each of the stand-in's map points. */
  @Test public void quickPlayShowsTheWorldMapsPinsWhileFindingAnOpponent() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // The log-in saves the map's points and their pictures in the background.
    ProgramRun.waitFor(() -> new File(activity.getCacheDir(), "map/map.json").exists());
    GameScene game = Robolectric.buildActivity(GameScene.class, quickPlay(activity).intent).setup().get();
    assertTrue(((ViewGroup) game.findViewById(R.id.map_container)).getChildAt(0).isShown());
    final MapScene map = (MapScene) game.getApplicationListener();
    // The pins wait for the render thread's next frame, which loads them.
    ProgramRun.waitFor(() -> ReflectionHelpers.getField(map, "pendingPins") != null
        && !ReflectionHelpers.<List<MapPin>>getField(map, "pendingPins").isEmpty());
    List<MapPin> pins = ReflectionHelpers.getField(map, "pendingPins");
    assertEquals(3, pins.size());
    assertEquals(0.88f, pins.get(2).x, 0f);
  }

  /** A challenge link sends the challenge: the stand-in makes the game, and the match-up shows its player. */
  @Test public void aChallengeLinkChallengesThePlayerOnTheTopic() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    activity.deepLinkManager.handleIncomingUri(Uri.parse("solvotec://send_game_challenge/p2/history"));
    ProgramRun.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    final GameScene game = Robolectric.buildActivity(GameScene.class, started.intent).setup().get();
    final View root = game.getWindow().getDecorView();
    ProgramRun.waitFor(() -> showsText(root, "Quiz Bot"));
  }

  /** Another player's profile challenges them: its play button opens the play popup, whose topic starts the challenge. */
  @Test public void aPlayersProfileChallengesThemOnATopicPickedInThePlayPopup() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.waitFor(() -> activity.walletManager.getCharges() != null);
    ProgramRun.open(activity, ProfileScene.class, activity.bundler.createPlayerBundle("p2"));
    ProgramRun.waitFor(() -> showsText(activity.getWindow().getDecorView(), "Ben") && activity.findViewById(R.id.play_btn) != null);
    ProgramRun.view(activity, R.id.play_btn).performClick();
    ProgramRun.waitFor(() -> activity.findViewById(R.id.fullscreen_popup_play_user_scene) != null
        && topic(activity.findViewById(R.id.fullscreen_popup_play_user_scene), "History") != null);
    topic(activity.findViewById(R.id.fullscreen_popup_play_user_scene), "History").performClick();
    ProgramRun.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    Bundle challenge = shadowOf(activity).peekNextStartedActivityForResult().intent.getExtras();
    assertEquals("history", challenge.getString("TopicSlug"));
    assertEquals("p2", challenge.getString("OpponentId"));
    final GameScene game = Robolectric.buildActivity(GameScene.class,
        shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
    ProgramRun.waitFor(() -> showsText(game.getWindow().getDecorView(), "Quiz Bot"));
  }

  /** The shown topic icon titled title under view, or null. */
  static View topic(View view, String title) {
    Object data = view.getTag(R.id.icon_dataui_key);
    if (data instanceof IconDataUi && title.equals(((IconDataUi) data).title) && view.isShown()) {
      return view;
    }
    View found = null;
    for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      found = topic(((ViewGroup) view).getChildAt(i), title);
    }
    return found;
  }

  /** A challenge pushed to the player pops up over the main scene; accepting it plays the challenge's topic. */
  @Test public void anIncomingChallengeIsAcceptedAndPlayed() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    Robolectric.setupService(SolvoTecFCMService.class).onMessageReceived(new RemoteMessage.Builder("solvotec@fcm")
        .addData("id", "n-challenge").addData("type", "challenge_request").addData("text", "Ben challenged you").build());
    ProgramRun.waitFor(() -> activity.findViewById(R.id.accept_challenge) != null
        && activity.findViewById(R.id.accept_challenge).isShown());
    assertEquals("Ben", ProgramRun.<TextView>view(activity, R.id.challenger_name).getText().toString());
    assertEquals("Science", ProgramRun.<TextView>view(activity, R.id.topic_title).getText().toString());
    ProgramRun.view(activity, R.id.accept_challenge).performClick();
    ProgramRun.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    final GameScene game = Robolectric.buildActivity(GameScene.class,
        shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
    final View root = game.getWindow().getDecorView();
    // The accepted game's first round comes after the match-up, in real time.
    for (int i = 0; i < 600 && !showsText(root, "What is the chemical symbol for gold?"); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(50);
    }
    assertTrue(showsText(root, "What is the chemical symbol for gold?"));
  }

  /** The TV topics list (as the network home's box opens it) shows the stand-in's topics; play-along takes the screen. */
  @Test public void theTvTopicsListShowsTheServersTopicsAndPlayAlongKeepsTheScreenOn() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    Bundle box = activity.bundler.createTvTopicListBundle("en");
    box.putParcelable("arg_network_box_state", new NetworkBoxStateUi(PlayAlongPhase.QUALIFICATION_GOING_ON));
    ProgramRun.open(activity, TvTopicsListScene.class, box);
    final View root = activity.getWindow().getDecorView();
    ProgramRun.waitFor(() -> showsText(root, "Science"));

    ProgramRun.open(activity, PlayAlongScene.class, null);
    assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
  }

  /** A TV topic row that travels in a parcel (between screens, in saved state) keeps the show's phase. */
  @Test public void aTvTopicRowKeepsThePhaseThroughAParcel() {
    Parcel parcel = Parcel.obtain();
    new TopicRowQualifiedDataUi("science", "Science", "", "", "", 0, TopicRowQualifiedDataUi.CheckBoxState.QUALIFIED,
        "0", null, PlayAlongPhase.PLAY_ALONG_GOING_ON, 0).writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    TopicRowQualifiedDataUi row = (TopicRowQualifiedDataUi) TopicRowQualifiedDataUi.CREATOR.createFromParcel(parcel);
    assertEquals(PlayAlongPhase.PLAY_ALONG_GOING_ON, row.networkBoxState);
  }
}
