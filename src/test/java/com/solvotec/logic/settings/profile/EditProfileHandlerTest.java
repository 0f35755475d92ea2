/*
 * Tests profile editing through EditProfileHandler with a real PlayerStore whose put only records
 * players, preferences in a settings file, and one proxy answering for every other collaborator.
 * open builds the handler, creates its scene and sets the top bar. save presses SAVE, then idles
 * the main looper so work posted there runs before the assertions. The proxy logs each call and
 * captures the name in each UpdateRequest. It makes update fail with an IOException while
 * serverDown is set.
 */
package com.solvotec.logic.settings.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;
import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.PlayerProfileUtilities;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.player.api.request.UpdateRequest;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.profile.EditProfileSceneAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetEvent;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.Location;
import app.events.Player;
import retrofit.client.Header;
import retrofit.client.Response;
import rx.Observable;

/** Settings: editing the profile checks the fields, sends only the changes and keeps them until the server takes them. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileHandlerTest {

  /**
   * Gives the disk cache a fresh directory for each test; the rule deletes it afterwards.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private final List<String> calls = new ArrayList<>();
  private final List<String> namesSent = new ArrayList<>();
  private final List<Player> stored = new ArrayList<>();
  /**
   * Switched on and off by the second test around its first save, to make that one update fail.
   */
  private boolean serverDown;

  @SuppressWarnings("unchecked")
  private <T> T fake(Class<T> type) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      calls.add(method.getName());
      switch (method.getName()) {
        case "update":
          // Recording the name of every request lets the tests count the sends and see the trimmed
          // value that went out.
          namesSent.add(((UpdateRequest) args[0]).name);
          return serverDown ? Observable.error(new IOException("offline"))
              : Observable.just(new Response("http://x", 200, "", new ArrayList<Header>(), null));
        case "showError":
        case "handleError":
          // Answering true reports an error as handled or shown.
          return true;
        default:
          // Methods returning primitive boolean need a non-null answer, since unboxing null would
          // throw; every other method gets null.
          return method.getReturnType() == boolean.class ? false : null;
      }
    });
  }

  private Player player;

  private EditProfileHandler open() throws Exception {
    player = new Player();
    player.name = "Ann";
    player.location = new Location();
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    // Overriding put keeps stored players in memory for the assertions; the disk cache is still
    // built on the temporary folder.
    PlayerStore store = new PlayerStore(null, null, new DiskCacheFactory(1, folder.newFolder(), new Gson())) {
      @Override public void put(Player p) {
        stored.add(p);
      }
    };
    EditProfileHandler handler = new EditProfileHandler(fake(TopBarWidgetAdapter.class), player, fake(ProfileService.class),
        fake(ErrorHandler.class), fake(Router.class), null, new StringPreference(prefs, "title"),
        new StringPreference(prefs, "country_name"), new StringPreference(prefs, "country_code"),
        new StringPreference(prefs, "region_name"), new StringPreference(prefs, "region_code"),
        new PlayerProfileUtilities(), new PictureUploadHelper(RuntimeEnvironment.getApplication()), null, store, new Reformatter());
    handler.onCreateScene(fake(EditProfileSceneAdapter.class), null);
    handler.onSetTopBar();
    return handler;
  }

  private void save(EditProfileHandler handler) {
    handler.onTopBarEvent(TopBarWidgetEvent.SAVE, null, fake(Router.class));
    // The update's result is handled through the main looper, so idling it lets success or failure
    // take effect before the test checks anything.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void aOneLetterNameIsRefusedAndNothingIsSent() throws Exception {
    EditProfileHandler handler = open();
    // " A " trims to a single letter, which the handler refuses before building any request.
    handler.onNameChanged(" A ");
    save(handler);
    assertTrue(calls.contains("showError"));
    assertTrue(namesSent.isEmpty());
    assertFalse(calls.contains("popFromStack"));
  }

  @Test public void aRefusedSaveKeepsTheChangeAndTheNextSaveSendsItStoresThePlayerAndCloses() throws Exception {
    EditProfileHandler handler = open();
    // The trailing space is trimmed, so both sends carry the name without it.
    handler.onNameChanged("Annie ");
    serverDown = true;
    save(handler);
    // The failed save leaves the player object and the store untouched and the scene open.
    assertEquals("Ann", player.name);
    assertTrue(stored.isEmpty());
    assertFalse(calls.contains("popFromStack"));
    serverDown = false;
    save(handler);
    // Two entries show that the second save sent the kept change again rather than dropping it
    // after the failure.
    assertEquals("[Annie, Annie]", namesSent.toString());
    assertEquals("Annie", player.name);
    assertEquals(1, stored.size());
    assertTrue(calls.contains("popFromStack"));
  }
}
