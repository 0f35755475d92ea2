/*
 * Runs the whole application under Robolectric against the local server that ProgramRun starts
 * once for the class. It checks that server data reaches the screens for daily rewards, quests,
 * daily challenges, achievements, tournaments and rankings, and it covers the forced-update path
 * and the plug-in's web and permission activities. Each screen test builds a fresh launcher
 * activity, logs in, then polls with ProgramRun.waitFor until an expected text appears, because
 * answers arrive on other threads. The shown helper finds a text view anywhere in the window,
 * laying out RecyclerViews tall first, and row climbs from such a view to its list item.
 */
package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordanix.plugins.ajavatools.WebActivity;
import com.nordanix.plugins.ajavatools.permissions.Permissions;
import com.nordanix.plugins.ajavatools.permissions.PermissionsActivity;
import com.solvotec.logic.play.PlayTopicHandler;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.card.play.PlayTopicTournamentCard;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.topic.PlayTopicScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.quests.QuestView;
import com.solvotec.ui.rankings.RankingsTabScene;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topics.TopicsScene;
import com.solvotec.ui.update.ForceUpdateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;

/** Rankings, daily rewards, quests, daily challenges, achievements and tournaments from the start; the plug-in's web and permission activities. */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobTest {

  /**
   * Runs once before any test, so every test in the class talks to the same server instance and
   * sees whatever earlier tests changed on it.
   */
  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  @Test public void afterLogInTheDailyRewardPopupShowsTheServersBooster() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // A main scene that comes on top asks for the day's reward.
    ProgramRun.view(activity, R.id.topics_btn).performClick();
    // GET /me/dailyrewards: booster_level 1.0, consecutive_days 1.
    ProgramRun.waitFor(() -> shown(activity, "1.0x XP Booster") != null);
    // Its card, a row of the popup layer, draws an opaque background over what lies beneath.
    assertEquals(PixelFormat.OPAQUE, row(shown(activity, "1.0x XP Booster")).getBackground().getOpacity());
  }

  @Test public void theHomeSceneShowsTheServersQuestAndItsRewardIsClaimed() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // GET /android/screens/home: current_quest "name", its mission "name", which can be claimed.
    ProgramRun.waitFor(() -> {
      // A "name" text only counts when its direct parent is a QuestView, which ties the match to
      // the quest card; the claim button is then looked up inside that same card.
      TextView name = shown(activity, "name");
      return name != null && name.getParent() instanceof QuestView;
    });
    // The balance is read before the claim, so the check is for an increase of exactly one,
    // whatever earlier claims against the shared server left in the wallet.
    int gems = ContentJobTest.standInGems();
    ((View) shown(activity, "name").getParent()).findViewById(R.id.progress_claim).performClick();
    // POST /android/quests/claim: 1 gem, which the stand-in adds to its wallet.
    ProgramRun.waitFor(() -> shown(activity, "1 gems") != null);
    assertEquals(gems + 1, ContentJobTest.standInGems());
  }


  @Test public void theHomeSceneShowsTheServersDailyChallengeAndItsPopup() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // GET /challenges/{playerId}: "Win 3 games", for a player with the daily challenges feature flag.
    ProgramRun.waitFor(() -> shown(activity, "Win 3 games") != null);
    ProgramRun.view(activity, R.id.challenge_card).performClick();
    ProgramRun.waitFor(() -> shown(activity, "Win three games in any topic.") != null);
  }

  /**
   * The h4000dp qualifier makes Robolectric's screen 4000 dp tall, so cards far down the profile
   * are laid out and can be found by their text without scrolling.
   */
  @Config(qualifiers = "h4000dp")
  @Test public void theProfilesAchievementsOpenTheServersList() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, ProfileScene.class, null);
    // The stand-in's Ada has unlocked "First win"; GET /achievements/{player_id} lists it.
    ProgramRun.waitFor(() -> ContentJobTest.shows(activity, "Latest achievements"));
    // Searching under the achievements card picks that card's own see-all button; findViewById on
    // the activity would return the first button with this id, whichever card holds it.
    ContentJobTest.card(activity, "Latest achievements").findViewById(R.id.see_all_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, TopicsScene.class) && ContentJobTest.shows(activity, "Won a game."));
  }

  @Config(qualifiers = "h4000dp")
  @Test public void theHomeScenesTournamentOpensItsPageOnTheTopic() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // GET /android/activetournament: "History Blitz" (single-player tournaments come first), shown once the player has played a game.
    ProgramRun.waitFor(() -> ContentJobTest.shows(activity, "Tournaments"));
    // As with the achievements, the icon is taken from inside the Tournaments card so that another
    // card's view with the same id is not clicked.
    ContentJobTest.card(activity, "Tournaments").findViewById(R.id.scrollable_icon).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, TopicScene.class) && ContentJobTest.shows(activity, "History Blitz"));
  }

  @Test public void theRankingsSceneShowsTheTopicsLeaderboard() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, RankingsTabScene.class, new Bundler().createTopicBundle("science"));
    // The stand-in's leaderboard of the topic: Ben (p2) on top.
    ProgramRun.waitFor(() -> shown(activity, "Ben") != null);
  }

  @Test public void theRankingsSceneShowsTheTournamentsLeaderboard() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // Geography's rankings, as its topic page opens them: the first tab is its running tournament's, Geography Week.
    ProgramRun.open(activity, RankingsTabScene.class, new Bundler().createTopicBundle("geography"));
    final View screen = activity.getWindow().getDecorView();
    final View pages = ProgramRun.view(activity, R.id.rankings_view_pager);
    final Predicate<TextView> error = t -> t.getText().toString().startsWith("Something went wrong");
    final Predicate<TextView> percentage =
        t -> t.getId() == R.id.tournament_reward_bucket && t.getText().toString().contains("percentage message");
    // Each poll lays the pager out tall again so its adapter binds rows that have just arrived.
    // The wait ends on either the error text or the percentage row, so a failed request stops it
    // early and the assertNull reports the error dialog rather than a timeout.
    ProgramRun.waitFor(() -> {
      ProgramRun.layOutTall(pages);
      return ProgramRun.text(screen, error) != null || ProgramRun.text(pages, percentage) != null;
    });
    assertNull("the error dialog shows", ProgramRun.text(screen, error));
    // GET /tournaments/{tournament_id}/leaderboard: Ben (p2) on top, then the divider with Ada's top percentage
    // and Ada's row, as she is ranked below the top.
    View line = row(ProgramRun.text(pages, percentage));
    // The item holding the percentage text is a direct child of the leaderboard's RecyclerView,
    // whose adapter positions give the rows' order independent of their pixel positions.
    RecyclerView list = (RecyclerView) line.getParent();
    int divider = list.getChildAdapterPosition(line);
    // Ben must sit above the divider and Ada below it; for example, with the divider at position
    // 1, Ben at 0 and Ada at 2 pass.
    assertTrue(list.getChildAdapterPosition(row(shown(list, "Ben"))) < divider);
    assertNotNull("Ada's row", shown(list, "Ada"));
    assertTrue(list.getChildAdapterPosition(row(shown(list, "Ada"))) > divider);
  }

  @Test public void aTooOldClientGetsTheForcedUpdateScreen() throws Exception {
    MainActivity activity = ProgramRun.start();
    // The server's answer to a client it no longer serves: 415 with the store's address.
    String body = "{\"upgrade_url\":\"market://details?id=com.solvotec.ui\"}";
    // The 415 response carries a JSON body with upgrade_url; building the error with a
    // GsonConverter lets the handler read that body.
    Response tooOld = new Response("http://127.0.0.1/me", 415, "Unsupported", new ArrayList<Header>(),
        new TypedByteArray("application/json", body.getBytes("UTF-8")));
    // handleError must report the error as handled and must already have started the update
    // activity, which the next step takes from the shadow's queue.
    assertTrue(activity.errorHandler.handleError(
        RetrofitError.httpError("http://127.0.0.1/me", tooOld, new GsonConverter(new Gson()), Object.class)));
    Intent started = shadowOf(activity).getNextStartedActivity();
    ForceUpdateActivity update = Robolectric.buildActivity(ForceUpdateActivity.class, started).setup().get();
    update.findViewById(R.id.update).performClick();
    // The address the update button opens is the one from the response body, so the same store
    // link appears at both ends of the path.
    assertEquals("market://details?id=com.solvotec.ui", shadowOf(update).getNextStartedActivity().getDataString());
  }

  @Test public void theWebActivityShowsThePageItIsHanded() throws Exception {
    Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/help.html"));
    WebActivity activity = Robolectric.buildActivity(WebActivity.class, page).setup().get();
    // The WebView is taken as the first child of the content frame; Robolectric's WebView shadow
    // only records the last URL it was asked to load, so no page is fetched.
    View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("http://127.0.0.1/help.html", shadowOf((WebView) content).getLastLoadedUrl());
  }

  @Test public void aPermissionIsAskedForAndReported() throws Exception {
    // A bare Activity serves as the host from which the Permissions helper starts its dialog
    // activity.
    final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> granted = new ArrayList<>();
    // The callback records a permission only when it is reported as granted, so the list holds
    // CAMERA only if the dialog passes the grant on.
    Permissions permissions = new Permissions(() -> game, game, null, (permission, yes) -> {
      if (yes) {
        granted.add(permission);
      }
    });
    permissions.requestPermissions(new String[] {Manifest.permission.CAMERA}, "Camera", "", "");
    Intent started = shadowOf(game).getNextStartedActivity();
    PermissionsActivity dialog = Robolectric.buildActivity(PermissionsActivity.class, started).setup().get();
    // Robolectric shows no system prompt, so the grant is fed straight into the dialog's result
    // callback; after reporting it, the dialog has to finish itself.
    dialog.onRequestPermissionsResult(27562, new String[] {Manifest.permission.CAMERA},
        new int[] {PackageManager.PERMISSION_GRANTED});
    assertEquals(Manifest.permission.CAMERA, granted.get(0));
    assertTrue(dialog.isFinishing());
  }

  /** The view showing exactly the text; lists are laid out tall for the check, so each item binds. */
  static TextView shown(View view, String text) {
    // The whole text must be equal, so a label such as "1.0x XP Booster" does not match a view
    // that shows it inside a longer sentence.
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
      return (TextView) view;
    }
    // A RecyclerView with zero height or a pending layout has not bound its items yet, so it is
    // measured to 320 by 4000 px and laid out before its children are searched; the search
    // therefore changes that list's layout.
    if (view instanceof android.support.v7.widget.RecyclerView && (view.getHeight() == 0 || view.isLayoutRequested())) {
      ProgramRun.layOutTall(view);
    }
    // Children are searched depth first in index order and the first match is returned; null means
    // "not shown yet", which the waitFor loops treat as a reason to poll again.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = shown(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static TextView shown(MainActivity activity, String text) {
    // The search starts at the decor view, so it covers the activity's whole window rather than
    // only its content view.
    return shown(activity.getWindow().getDecorView(), text);
  }

  /** The list item that holds the view: its ancestor whose parent is the list. */
  private static View row(View view) {
    // The view must lie inside a RecyclerView. The walk stops at the ancestor whose parent is the
    // list, so a view that is itself a list item comes back unchanged.
    while (!(view.getParent() instanceof RecyclerView)) {
      view = (View) view.getParent();
    }
    return view;
  }

  @Config(qualifiers = "h4000dp")
  @Test public void aTournamentsPlayPopupCrownsEachLeagueBucketWithItsLeaguesCrown() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.waitFor(() -> ContentJobTest.shows(activity, "Tournaments"));
    activity.router.showFullScreenPopup(new PlayTopicScene.FullScreen(PlayTopicHandler.createTopicBundle(
        new TopicUi("geography", "Geography", "Geography", null, "", 2, 1))));
    // Geography Week's fees 50 and 100 make two buckets: the bronze league, then the silver one.
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.buckets_viewpager) != null
        && ProgramRun.<ViewGroup>view(activity, R.id.buckets_viewpager).getChildCount() == 2);
    ViewGroup buckets = ProgramRun.view(activity, R.id.buckets_viewpager);
    // Each bucket's league label maps to the resource id its crown drawable was created from, so
    // the checks do not depend on the order of the pager's children.
    Map<String, Integer> crowns = new HashMap<>();
    // The bound of 2 matches the child count that the wait above required.
    for (int i = 0; i < 2; i++) {
      View bucket = buckets.getChildAt(i);
      crowns.put(((TextView) bucket.findViewById(R.id.bucket_league_text)).getText().toString(),
          shadowOf(((ImageView) bucket.findViewById(R.id.league_crown_image)).getDrawable()).getCreatedFromResId());
    }
    assertEquals(R.drawable.league_crown_bronze, (int) crowns.get("Bronze league"));
    assertEquals(R.drawable.league_crown_silver, (int) crowns.get("Silver league"));
  }

  @Config(qualifiers = "h4000dp")
  @Test public void aClosedTournamentsPlayPopupStopsItsCardsTimer() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.waitFor(() -> ContentJobTest.shows(activity, "Tournaments"));
    activity.router.showFullScreenPopup(new PlayTopicScene.FullScreen(PlayTopicHandler.createTopicBundle(
        new TopicUi("geography", "Geography", "Geography", null, "", 2, 1))));
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.buckets_viewpager) != null);
    // The pager sits inside a tournament card, a RecyclerView item, so its ViewHolder is reached
    // through the list and cast to the card's ViewHolder type to get its timer.
    View card = row(ProgramRun.view(activity, R.id.buckets_viewpager));
    CountDownTimer timer = ((PlayTopicTournamentCard.ViewHolder) ((RecyclerView) card.getParent())
        .getChildViewHolder(card)).countDownTimer;
    // The card counts down to Geography Week's end; closing the popup stops it writing to the closed card.
    activity.router.dismissFullScreenPopup();
    // Waiting until the pager is gone from the window means the popup has been torn down; only
    // then is the timer's cancelled state checked through Robolectric's CountDownTimer shadow.
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.buckets_viewpager) == null);
    assertTrue(shadowOf(timer).isCancelled());
  }
}
