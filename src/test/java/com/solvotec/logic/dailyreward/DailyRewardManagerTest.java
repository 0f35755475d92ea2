/*
 * Checks when DailyRewardManager shows the daily reward popup. A DailyRewardHelper sits on a stub
 * server that counts requests and always answers with today, and a popup layer records each card
 * instead of showing it. Popups are requested with showDailyRewardPopup. A time lock keeps repeat
 * calls from reaching the server until resetTimeLock clears it. Fetching the same streak again
 * shows no new card, while a longer streak does.
 */
package com.solvotec.logic.dailyreward;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.solvotec.logic.store.StoreAnalyticsHandler;
import com.solvotec.service.model.dailyreward.api.DailyRewardService;
import com.solvotec.service.model.dailyreward.api.response.DailyRewardResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.AnalyticsProvider;
import com.solvotec.ui.dailyreward.DailyRewardType;
import com.solvotec.ui.popupnotifications.DailyRewardPopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardManagerTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final List<PopupNotification> shown = new ArrayList<>();
  /**
   * Changed by the test between calls, so each request sees the current streak.
   */
  private final DailyRewardResponse today = new DailyRewardResponse();
  /**
   * Counts server requests, which shows whether the time lock let a call through.
   */
  private int requests;

  private DailyRewardManager manager() {
    // Built with no analytics providers, so tracking calls have nowhere to report.
    AnalyticsManager analytics = new AnalyticsManager(new AnalyticsProvider[0], app, null, false);
    DailyRewardService server = new DailyRewardService() {
      @Override public Observable<DailyRewardResponse> getDailyRewardStatus(String timeZone) {
        requests++;
        return Observable.just(today);
      }
    };
    // Store tracking does nothing, and the booster check answers false.
    StoreAnalyticsHandler storeAnalytics = new StoreAnalyticsHandler() {
      @Override public void trackStoreView() {}
      @Override public void trackPurchaseResult(boolean success, String skuId) {}
      @Override public void trackBoosterActivated(double v) {}
      @Override public void setBoosterState(double v, boolean b) {}
      @Override public boolean isBoosterEnabled() { return false; }
      @Override public void trackBoosterExpired(double v) {}
      @Override public void setBoosterDisplayed(double v, boolean b) {}
    };
    // The helper keeps its state in the app's shared preferences.
    DailyRewardHelper helper = new DailyRewardHelper(server, storeAnalytics, analytics,
        app.getSharedPreferences("solvotec-2.0", Context.MODE_PRIVATE));
    // A started activity from Robolectric gives the popup adapter and layer their context.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PopupNotificationsLayerAdapter popups = new PopupNotificationsLayerAdapter(activity, null);
    popups.popupNotificationsLayer = new PopupNotificationsLayer(activity, null, null) {
      @Override public void showNotificationCard(PopupNotification card) {
        shown.add(card);
      }
    };
    // The immediate scheduler makes the request and any popup complete within
    // showDailyRewardPopup.
    return new DailyRewardManager(null, popups, null, null, helper, null, null, Schedulers.immediate(), null,
        activity, null, null, analytics, null, null, null);
  }

  private DailyRewardType lastType() {
    // Type of the most recent card; the cast fails if that card is not a daily reward popup.
    return ((DailyRewardPopupNotification) shown.get(shown.size() - 1)).getDailyRewardType();
  }

  @Test public void aGrowingStreakShowsItsDayAtMostOnceAMinute() {
    DailyRewardManager manager = manager();
    today.consecutiveDays = 1;
    today.boosterLevel = 1f;
    manager.showDailyRewardPopup(false);
    assertEquals(1, shown.size());
    assertEquals(DailyRewardType.FIRST_DAY, lastType());

    // Inside the lock the server is not asked again, so requests stays at 1.
    manager.showDailyRewardPopup(false);
    assertEquals("locked for a minute", 1, requests);

    manager.resetTimeLock();
    manager.showDailyRewardPopup(false);
    assertEquals(2, requests);
    // The same one-day streak is fetched again, but no second card appears.
    assertEquals("the same streak again shows nothing", 1, shown.size());

    manager.resetTimeLock();
    today.consecutiveDays = 2;
    manager.showDailyRewardPopup(false);
    assertEquals(2, shown.size());
    // Day two of the streak shows the regular DAILY card.
    assertEquals(DailyRewardType.DAILY, lastType());
  }
}
