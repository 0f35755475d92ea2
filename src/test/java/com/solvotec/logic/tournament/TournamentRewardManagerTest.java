/*
 * Drives the tournament reward manager against stubs: a server returning three decoded rewards, a
 * PlayerService proxy, a player manager with a version-1 disk cache, and a notifications layer
 * that records cards instead of showing them. The test checks three things in order. Tournaments
 * stay disabled until a player with an id exists. Claiming shows one popup per unclaimed reward. A
 * fresh check is then time-locked until resetTimeLock. Immediate schedulers make each call finish
 * before the next assertion.
 */
package com.solvotec.logic.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.tournamentreward.api.TournamentRewardService;
import com.solvotec.service.model.tournamentreward.api.response.TournamentRewardResponse;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.TournamentRewardClaimPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class TournamentRewardManagerTest {

  @Test public void unclaimedRewardsEachGetAClaimPopupOnceTheTimeLockAllows() {
    Application app = RuntimeEnvironment.getApplication();
    // Two of the three rewards have claimed false, one paying coins and one gems. The claimed
    // Music entry is the one the popup count must leave out.
    final TournamentRewardResponse rewards = new Gson().fromJson("{\"tournamentRewards\":["
        + "{\"topicName\":\"Movies\",\"tournamentName\":\"Weekly\",\"coinvalue\":\"50\",\"claimed\":false},"
        + "{\"topicName\":\"Music\",\"tournamentName\":\"Weekly\",\"coinvalue\":\"20\",\"claimed\":true},"
        + "{\"topicName\":\"Science\",\"tournamentName\":\"Elite\",\"gemvalue\":\"5\",\"claimed\":false}]}",
        TournamentRewardResponse.class);
    TournamentRewardService server = new TournamentRewardService() {
      @Override public Observable<TournamentRewardResponse> getTournamentRewardStatus() {
        return Observable.just(rewards);
      }
    };
    // A dynamic proxy whose every method returns null, so the player manager can be built without
    // a real service.
    PlayerService noCalls = (PlayerService) Proxy.newProxyInstance(PlayerService.class.getClassLoader(),
        new Class<?>[] {PlayerService.class}, (proxy, method, args) -> null);
    PlayerManager players = new PlayerManager(null, noCalls, null, null, null, null, null, null, null, null, null,
        Schedulers.immediate(), new DiskCacheFactory(1, app.getCacheDir(), new Gson()), null);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<PopupNotification> shown = new ArrayList<>();
    PopupNotificationsLayerAdapter popups = new PopupNotificationsLayerAdapter(activity, null);
    // Overriding showNotificationCard collects each card in shown, so the test can count popups
    // without rendering them.
    popups.popupNotificationsLayer = new PopupNotificationsLayer(activity, null, null) {
      @Override public void showNotificationCard(PopupNotification card) {
        shown.add(card);
      }
    };
    TournamentRewardManager manager = new TournamentRewardManager(server, popups, null, null, players,
        new PictureChooser(app, null), activity, Schedulers.immediate());

    assertFalse("nobody is signed in", manager.shouldTournamentEnable());
    // Creating a sign-up player and giving it an id is what turns the enable check from false to
    // true here.
    players.createSignUpPlayer();
    players.getPlayer().id = "me";
    assertTrue(manager.shouldTournamentEnable());

    manager.showTournamentClaimPopup();
    assertEquals("the claimed one is skipped", 2, shown.size());
    assertTrue(shown.get(0) instanceof TournamentRewardClaimPopup);
    // Right after a check, the time lock keeps the next check false until resetTimeLock clears it.
    assertFalse("checked a moment ago", manager.shouldTournamentEnable());
    manager.resetTimeLock();
    assertTrue(manager.shouldTournamentEnable());
  }
}
