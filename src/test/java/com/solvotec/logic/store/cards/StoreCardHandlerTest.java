/*
 * Tests buying a booster with gems through StoreCardHandler, using a real WalletManager backed by
 * a proxy WalletService. Every call to that service is logged and answered with one
 * PublishSubject. The popup layer is replaced so that shown cards are collected, and a store event
 * listener records traded categories. With 40 gems the booster is refused with a cannot-afford
 * popup and no request. With 100 gems a trade request goes out, and the gems stay until the
 * subject emits. After the main looper runs, the wallet holds 50, the listener has the booster's
 * category and a trade-complete popup follows.
 */
package com.solvotec.logic.store.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.solvotec.logic.notifications.AlarmReceiver;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.wallet.api.WalletService;
import com.solvotec.service.model.wallet.api.response.WalletStatusResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.AnalyticsProvider;
import com.solvotec.ui.card.store.BaseStoreCardHandler;
import com.solvotec.ui.card.store.StoreCard;
import com.solvotec.ui.card.store.entity.StoreDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.CannotAffordGemPurchasePopup;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.TradeCompletePopup;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.events.ProductCategory;
import app.events.ProductType;
import app.events.RgbColor;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class StoreCardHandlerTest {

  @Test public void aGemProductIsBoughtOnlyWhenTheGemsCoverItAndTheServerAgrees() {
    Application app = RuntimeEnvironment.getApplication();
    // One subject answers every server call, so the test decides when the trade's answer arrives
    // by calling onNext.
    final PublishSubject<WalletStatusResponse> serverAnswer = PublishSubject.create();
    final List<Object> trades = new ArrayList<>();
    WalletService server = (WalletService) Proxy.newProxyInstance(WalletService.class.getClassLoader(),
        new Class<?>[] {WalletService.class}, (proxy, method, args) -> {
          // Logged as the method name plus the first argument, which gives "trade booster_2" for
          // the purchase.
          trades.add(method.getName() + " " + args[0]);
          return serverAnswer;
        });
    // An empty provider array passes no analytics providers to the manager.
    AnalyticsManager analytics = new AnalyticsManager(new AnalyticsProvider[0], app, null, false);
    WalletManager wallet = new WalletManager(analytics, new TrackingNavigationInfo(new NavigationInfo(), analytics, null),
        server, app.getSharedPreferences("solvotec-2.0", Context.MODE_PRIVATE), new AlarmReceiver(), app);
    Router router = (Router) Proxy.newProxyInstance(Router.class.getClassLoader(), new Class<?>[] {Router.class},
        (proxy, method, args) -> null);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<PopupNotification> shown = new ArrayList<>();
    PopupNotificationsLayerAdapter popups = new PopupNotificationsLayerAdapter(activity, null);
    // Overriding showNotificationCard collects each popup instead of displaying it, so the test
    // can check their order and type.
    popups.popupNotificationsLayer = new PopupNotificationsLayer(activity, null, null) {
      @Override public void showNotificationCard(PopupNotification card) {
        shown.add(card);
      }
    };
    // Dependencies that the trade path doesn't touch are null; the translation handler and event
    // listener are set as fields afterwards.
    final StoreCardHandler handler = new StoreCardHandler(null, activity, router, wallet, null, popups, null, null);
    handler.translationHandler = new TranslationHandler(app);
    final List<ProductCategory> traded = new ArrayList<>();
    handler.eventListener = new StoreEventListener() {
      @Override public void onProductTraded(ProductCategory category, StoreCard card) { traded.add(category); }
      @Override public void onActivationRunningOut(ProductCategory category, String slug) {}
      @Override public void onWatchRewardedAd(int rewardedEntries, String placement, String planId) {}
      @Override public void onRequestOfferWall(String itemType) {}
      @Override public void onGemPurchaseDeclined(String currency) {}
    };
    // The slug "booster_2" matches the one traded below, and the asserts expect the purchase to
    // cost 50 gems: 100 minus 50 leaves the 50 checked later.
    StoreDataUi booster = new StoreDataUi(false, null, "Booster", null, false, null, null, null, "booster_2", true,
        ProductCategory.Booster, 0, 3600, new RgbColor(), false, "booster", 50, null, 0, 0, ProductType.Booster, null, 0,
        false, null, wallet, false, null, null, 0, 0, null, 0);
    StoreCard card = new StoreCard(activity, booster, new BaseCardHandlerProvider<BaseStoreCardHandler>() {
      // The provider returns the tested handler, so the card and the test share one handler.
      @Override public BaseStoreCardHandler getCardHandler(BaseCardView cardView) { return handler; }
    }, 0);

    // 40 gems fall short of the 50-gem price, so the trade must stop before any server call.
    wallet.setGems(40, false);
    handler.onTrade("booster_2", ProductCategory.Booster, card);
    assertTrue(shown.get(0) instanceof CannotAffordGemPurchasePopup);
    assertTrue(trades.isEmpty());

    wallet.setGems(100, false);
    handler.onTrade("booster_2", ProductCategory.Booster, card);
    assertEquals("[trade booster_2]", trades.toString());
    assertEquals("nothing is spent before the server agrees", 100, wallet.getRewardCount());
    serverAnswer.onNext(new WalletStatusResponse());
    // The wallet update and popup are applied through the main looper, so idling it is needed
    // before the gems drop.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(50, wallet.getRewardCount());
    assertEquals(Collections.singletonList(ProductCategory.Booster), traded);
    // Index 1, because the cannot-afford popup from the first attempt sits at index 0.
    assertTrue(shown.get(1) instanceof TradeCompletePopup);
  }
}
