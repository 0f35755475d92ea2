/*
 * Drives social actions through a logged-in MainActivity and checks two things: the text on
 * screen, and the server's record read through ContentJobTest.standIn on a path such as a topic
 * feed, a story's comments or a chat timeline. Every wait is a lambda handed to ProgramRun.waitFor
 * and re-checked until it holds. postOnHome and storyId work together: the first publishes from
 * the home composer, the second finds the new post's id in the feed JSON so its comments path can
 * be built. The live-chat test binds the Paho MQTT service into Robolectric before the activity
 * starts. The last test needs no server; it drives a CardRecyclerAdapter by hand with cards from
 * linkPost. The h4000dp qualifier gives the device a 4000dp-tall screen.
 */
package com.solvotec.ui.client.activity;

import static com.solvotec.ui.client.activity.ContentJobTest.card;
import static com.solvotec.ui.client.activity.ContentJobTest.shows;
import static com.solvotec.ui.client.activity.ContentJobTest.standIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.feed.BaseFeedCard;
import com.solvotec.ui.card.feed.BaseFeedCardHandler;
import com.solvotec.ui.card.feed.FeedCard;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.card.feed.entity.LinkPostFeedItemUi;
import com.solvotec.ui.chat.ChatScene;
import com.solvotec.ui.comments.CommentsScene;
import com.solvotec.ui.comments.LikersScene;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.home.HomeScene;
import com.solvotec.ui.livechat.LiveChatScene;
import com.solvotec.ui.post.ComposerScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.topic.TopicScene;

import org.eclipse.paho.android.service.MqttService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Posts, comments, likes and likers, blocking, chat and live chat, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SocialJobTest {

  /**
   * JUnit runs this once before the first test, so all tests here share one server and whatever
   * earlier tests stored on it.
   */
  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  /**
   * Runs once after every test of the class has finished.
   */
  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  /** Posts text to the player's own feed from the home scene's composer; the post's card. */
  private static View postOnHome(final MainActivity activity, final String text) throws Exception {
    // The helper logs in itself, so a caller only has to start the activity.
    ProgramRun.logIn(activity);
    ProgramRun.view(activity, R.id.feed_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, HomeScene.class));
    // The scene's function button opens the composer while the home scene is up.
    ProgramRun.view(activity, R.id.scene_functionality_btn).performClick();
    // The field gets its height: no picture above it takes all the room.
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, ComposerScene.class)
        && ProgramRun.view(activity, R.id.post_input).getHeight() > 0);
    ProgramRun.<TextView>view(activity, R.id.post_input).setText(text);
    ProgramRun.view(activity, R.id.publish_btn).performClick();
    // Both conditions must hold: the program is back on the home scene and the new text is
    // visible. Only then can card find the post's view.
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, HomeScene.class) && shows(activity, text));
    return card(activity, text);
  }

  /** The id of the stand-in's story whose text is text. */
  private static String storyId(String text) throws Exception {
    // The feed JSON is an object holding a "stories" array. Each story has an "id" and a "body"
    // with a "text". The text must match exactly.
    for (JsonElement story : JsonParser.parseString(standIn("/stream/players/feed")).getAsJsonObject().getAsJsonArray("stories")) {
      if (story.getAsJsonObject().getAsJsonObject("body").get("text").getAsString().equals(text)) {
        return story.getAsJsonObject().get("id").getAsString();
      }
    }
    // Returned when no story's text matches.
    return null;
  }

  /**
   * The post counts only when the server's science feed holds its text and the topic scene shows
   * it again afterwards.
   */
  @Test public void aPostToATopicIsKeptAndShownInItsFeed() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, TopicScene.class, activity.bundler.createTopicBundle("science"));
    ProgramRun.waitFor(() -> shows(activity, "Science"));
    ProgramRun.view(activity, R.id.scene_functionality_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, ComposerScene.class));
    ProgramRun.<TextView>view(activity, R.id.post_input).setText("Atoms are mostly empty space");
    ProgramRun.view(activity, R.id.publish_btn).performClick();
    // The server check comes first: the scene is checked only once the server has stored the post.
    ProgramRun.waitFor(() -> standIn("/stream/topics/science/feed").contains("Atoms are mostly empty space"));
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, TopicScene.class) && shows(activity, "Atoms are mostly empty space"));
  }

  @Test public void aCommentIsKeptAndShown() throws Exception {
    final MainActivity activity = ProgramRun.start();
    // The returned card is the new post's own card, so its comment button opens that post's
    // comments.
    postOnHome(activity, "Which element do you like best?").findViewById(R.id.comment_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, CommentsScene.class));
    ProgramRun.<TextView>view(activity, R.id.input).setText("Carbon, clearly");
    ProgramRun.view(activity, R.id.enabled_send_btn).performClick();
    // The story id is looked up only after publishing, since the post must already be in the
    // server's feed.
    final String path = "/comments/" + storyId("Which element do you like best?");
    ProgramRun.waitFor(() -> standIn(path).contains("Carbon, clearly") && shows(activity, "Carbon, clearly"));
    // A comment on the post stands one level in: its words start inside the list, not cut off at its left.
    View comment = card(activity, "Carbon, clearly");
    // getLeft is relative to each view's parent, so this adds the card's offset in the list to the
    // text view's offset in its parent. Example: a card at -12 with text at 8 gives -4 and fails.
    assertTrue(comment.getLeft() + ContentJobTest.shown(comment, "Carbon, clearly").getLeft() >= 0);
  }


  /**
   * The like is checked on the server under story s1's likes, then through the comments scene's
   * see-all button, which must show the liker Ada.
   */
  @Test public void aLikeIsKeptAndItsLikerListed() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.view(activity, R.id.feed_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, HomeScene.class) && shows(activity, "Which element is your favourite?"));
    card(activity, "Which element is your favourite?").findViewById(R.id.like_btn).performClick();
    // The quotes make this match the JSON string "Ada" as a whole value, so a longer name that
    // merely contains Ada does not count.
    ProgramRun.waitFor(() -> standIn("/stream/events/s1/likes").contains("\"Ada\""));
    card(activity, "Which element is your favourite?").findViewById(R.id.comment_btn).performClick();
    // The see-all button may appear after the comments scene does, so the wait covers both before
    // the click.
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, CommentsScene.class) && ProgramRun.view(activity, R.id.see_all_btn) != null);
    ProgramRun.view(activity, R.id.see_all_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, LikersScene.class) && shows(activity, "Ada"));
  }

  @Test public void aChatMessageIsCarriedAndKept() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // Opens the chat with player p2 straight from the router, with no screen leading to it.
    activity.router.displayChat("p2", false);
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, ChatScene.class) && shows(activity, "Ben")
        && ProgramRun.view(activity, R.id.send_btn).isEnabled());
    ProgramRun.<TextView>view(activity, R.id.input).setText("Rematch tonight?");
    ProgramRun.view(activity, R.id.send_btn).performClick();
    // The message must reach p2's chat timeline on the server and also appear in the chat.
    ProgramRun.waitFor(() -> standIn("/chat/p2/timeline").contains("Rematch tonight?") && shows(activity, "Rematch tonight?"));
  }

  @Test public void aPlayerBlockedFromTheirProfileStaysBlockedAfterANewLogIn() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, ProfileScene.class, activity.bundler.createPlayerBundle("p2"));
    ProgramRun.waitFor(() -> shows(activity, "Ben") && ProgramRun.view(activity, R.id.report_btn) != null);
    ProgramRun.view(activity, R.id.report_btn).performClick();
    // Confirms the report through the positive button of the most recently shown alert dialog.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // The block counts once the player manager reports p2 as blocked.
    ProgramRun.waitFor(() -> activity.playerManager.isBlocked("p2"));
    // The program takes the blocked players from the log-in's player.
    ProgramRun.logIn(activity);
    assertTrue(activity.playerManager.isBlocked("p2"));
  }

  @Test public void aTopicsLiveChatShowsItsMessages() throws Exception {
    // Robolectric binds no service by itself: it hands out the Paho service as a device would.
    Application app = RuntimeEnvironment.getApplication();
    // The binder from a set-up MqttService is registered for that component before the activity
    // starts. Any bindService call for MqttService then gets it.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
        Robolectric.setupService(MqttService.class).onBind(new Intent()));
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.open(activity, TopicScene.class, activity.bundler.createTopicBundle("history"));
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.livechat_btn_tv) != null);
    ProgramRun.view(activity, R.id.livechat_btn_tv).performClick();
    // Live chat opens only after the warning's positive button is pressed, so the test waits for
    // that button first.
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.live_chat_warning_positive_btn) != null);
    ProgramRun.view(activity, R.id.live_chat_warning_positive_btn).performClick();
    // Both must hold: the live-chat scene is up and the join message "Ada joined" is shown.
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, LiveChatScene.class) && shows(activity, "Ada joined"));
    ProgramRun.<TextView>view(activity, R.id.input).setText("Who else loves the Romans?");
    ProgramRun.view(activity, R.id.send_btn).performClick();
    ProgramRun.waitFor(() -> shows(activity, "Who else loves the Romans?"));
  }

  /** A home feed card for a post that links to a page titled title; the feed's one handler. */
  private static FeedCard linkPost(MainActivity activity, String title, BaseFeedCardHandler handler) {
    // The title forms the link's address at example.org, so the two cards built here differ in
    // title and address.
    FeedItemUi post = new LinkPostFeedItemUi(new StyledText("Ben", null), null, null,
        "https://example.org/" + title, FeedItemUi.ContentType.LINK, title, "https://example.org/" + title, "", null);
    post.commentCount = 0;
    post.likeCount = 0;
    // The lambda gives every card the same handler.
    return new FeedCard(activity, post, card -> handler, BaseFeedCard.Origin.HOME);
  }

  @Test public void aFeedCardScrolledBackShowsItsOwnLinkAfterItsViewShowedAnother() throws Exception {
    final MainActivity activity = ProgramRun.start();
    BaseFeedCardHandler handler = new BaseFeedCardHandler();
    CardRecyclerAdapter feed = new CardRecyclerAdapter(activity,
        new BaseCardView[]{linkPost(activity, "Atoms", handler), linkPost(activity, "Stars", handler)});
    // A single holder is created, for item 0's view type, and reused for both positions.
    RecyclerView.ViewHolder view = feed.onCreateViewHolder(new FrameLayout(activity), feed.getItemViewType(0));
    // The list hands the one view to each post in turn as they scroll out and in.
    for (int position : new int[]{0, 1, 0}) {
      // Detach, bind and attach run in this order for each position, as when a view scrolls out
      // and back in.
      feed.onViewDetachedFromWindow(view);
      feed.onBindViewHolder(view, position);
      feed.onViewAttachedToWindow(view);
    }
    // After the last bind, to position 0, the link must carry the Atoms title, not Stars.
    assertEquals("Atoms", ((FeedCard.ViewHolder) view).linkView.getTitle().getText().toString());
  }
}
