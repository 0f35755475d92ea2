/*
 * Exercises the wallet manager's gem and ticket balances, server trades and charge refills under
 * Robolectric. It uses an in-memory wallet service, real shared preferences, analytics with no
 * providers and the alarm receiver. The stub service records each traded product id and answers
 * with whatever observable tradeAnswer holds, so a test can switch it to an error between trades.
 * Trade results are observed through the trade result subject. The tests idle the main looper
 * before asserting on them, and charge refills advance only as the looper's clock is moved
 * forward.
 */
package com.solvotec.logic.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.solvotec.logic.PurchasePopupListener.PopupSource;
import com.solvotec.logic.notifications.AlarmReceiver;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.wallet.api.WalletService;
import com.solvotec.service.model.wallet.api.request.BuffWithdrawRequest;
import com.solvotec.service.model.wallet.api.request.WalletRequest;
import com.solvotec.service.model.wallet.api.response.BuffWithdrawResponse;
import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.service.model.wallet.api.response.WalletRemaningStatusResponse;
import com.solvotec.service.model.wallet.api.response.WalletStatusResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.AnalyticsProvider;
import com.solvotec.ui.router.NavigationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.events.TicketPurchaseEvent;
import app.events.ProductCategory;
import rx.Observable;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class WalletManagerTest {

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * This preferences file is handed to the manager, and the charge test reads the scheduled
   * notification time back from it.
   */
  private final SharedPreferences prefs = app.getSharedPreferences("solvotec-2.0", Context.MODE_PRIVATE);
  private final List<String> traded = new ArrayList<>();
  /**
   * Swapped per test: a single empty response by default, later an error or a chosen response.
   */
  private Observable<WalletStatusResponse> tradeAnswer = Observable.just(new WalletStatusResponse());
  private WalletManager wallet;

  @Before public void setUp() {
    AnalyticsManager analytics = new AnalyticsManager(new AnalyticsProvider[0], app, null, false);
    WalletService server = new WalletService() {
      @Override public Observable<WalletStatusResponse> trade(String productId) {
        traded.add(productId);
        return tradeAnswer;
      }
      // Ticket trades go through trade, so both kinds are recorded in the same list and share the
      // same answer.
      @Override public Observable<WalletStatusResponse> ticketsTrade(String productId) { return trade(productId); }
      @Override public Observable<BuffWithdrawResponse> buffWithDraw(BuffWithdrawRequest request) { return null; }
      @Override public Observable<WalletStatusResponse> getCurrencyStatus(String userId) { return null; }
      @Override public Observable<WalletRemaningStatusResponse> updateCurrencyStatus(String currency, String playerId,
          WalletRequest request) { return null; }
    };
    wallet = new WalletManager(analytics, new TrackingNavigationInfo(new NavigationInfo(), analytics, null), server,
        prefs, new AlarmReceiver(), app);
  }

  @Test public void gemsAndTicketsAreSpentOnlyWhenTheBalanceCoversThePrice() {
    // With 50 gems, a price of 51 is refused and leaves the balance alone, while exactly 50 is
    // accepted and spends it to 0. getLastGems still returns the 50 held before the spend.
    wallet.setGems(50, false);
    assertFalse(wallet.shouldOfferPurchase(51, PopupSource.MYSTERY_BOX, "", "box"));
    assertEquals(50, wallet.getRewardCount());
    assertTrue(wallet.shouldOfferPurchase(50, PopupSource.MYSTERY_BOX, "", "box"));
    assertEquals(0, wallet.getRewardCount());
    assertEquals(50, wallet.getLastGems());
    // Setting -1 leaves the balance at 0 rather than negative.
    wallet.setGems(-1, false);
    assertEquals("a negative balance is refused", 0, wallet.getRewardCount());

    // Tickets follow the same rule: 6 out of 5 fails, and 5 out of 5 succeeds and leaves 0.
    wallet.setTickets(5, false);
    assertFalse(wallet.tryTicketPurchase(6, TicketPurchaseEvent.ProductType.MYSTERY_BOX, "", "box"));
    assertTrue(wallet.tryTicketPurchase(5, TicketPurchaseEvent.ProductType.MYSTERY_BOX, "", "box"));
    assertEquals(0, wallet.getCount());
  }

  @Test public void aTradeSpendsTheGemsOnlyOnceTheServerAcceptsIt() {
    wallet.setGems(100, false);
    final List<Integer> balanceSeenByResult = new ArrayList<>();
    final List<Throwable> errors = new ArrayList<>();
    // The success handler records the balance at the moment a result is published, which shows
    // whether the gems were already deducted. The error handler counts failures.
    wallet.getTradeResultSubject().subscribe(new Action1<WalletStatusResponse>() {
      @Override public void call(WalletStatusResponse response) {
        balanceSeenByResult.add(wallet.getRewardCount());
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable error) {
        errors.add(error);
      }
    });

    wallet.tradeProduct("mystery_box_1", 30, "store", ProductCategory.MysteryBox);
    // Idling the main looper lets the trade's pending work run before the assertions.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("mystery_box_1", traded.get(0));
    // 100 - 30 = 70, seen from inside the result handler, so the deduction happens before the
    // result is published.
    assertEquals("the result comes after the deduction", 70, (int) balanceSeenByResult.get(0));

    // With the server failing, the error reaches the error handler exactly once and the balance
    // stays at 70, so a refused trade deducts nothing.
    tradeAnswer = Observable.error(new IOException("refused"));
    wallet.tradeProduct("mystery_box_1", 30, "store", ProductCategory.MysteryBox);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, errors.size());
    assertEquals(70, wallet.getRewardCount());
  }

  @Test public void aTradeOfACategoryWithoutAPopupSourceSpendsTheGemsAndHandsOnTheAnswer() {
    wallet.setGems(51, false);
    WalletStatusResponse answer = new WalletStatusResponse();
    tradeAnswer = Observable.just(answer);
    final List<WalletStatusResponse> answers = new ArrayList<>();
    final List<Throwable> errors = new ArrayList<>();
    wallet.getTradeResultSubject().subscribe(answers::add, errors::add);

    // A QuizCoin trade: 51 - 20 = 31, and the subject delivers the very response object the server
    // returned.
    wallet.tradeProduct("quizcoin_pack_500", 20, "store", ProductCategory.QuizCoin);
    shadowOf(Looper.getMainLooper()).idle();
    // Comparing the string form puts any unexpected throwable into the failure message.
    assertEquals("[]", errors.toString());
    assertEquals(answer, answers.get(0));
    assertEquals(31, wallet.getRewardCount());
  }

  @Test public void chargesRefillOneAtATimeUntilFull() {
    final List<Integer> balances = new ArrayList<>();
    // The observer records the balance at each emission, giving the sequence of refill steps.
    wallet.getChargesObservable().subscribe(new Action1<app.events.WalletChargeInfo>() {
      @Override public void call(app.events.WalletChargeInfo info) {
        balances.add(wallet.getCharges().getBalance());
      }
    });
    // Per the assertions, these charges start at a balance of 3 and are full at 5. The saved
    // trigger time is 8000, two charges at 4 s each, and an alarm is scheduled with the alarm
    // manager.
    wallet.setCharges(new Charges(2, 3, 4, 5), false);
    assertEquals("time to full: 2 charges of 4 s", 8000, prefs.getLong("local_notification_trigger_time", 0));
    assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());

    // After 2 s one charge has arrived (4). After 4 more the wallet is full at 5, and the extra 10
    // s add nothing, so the observer saw exactly 3, 4 and 5.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(4, wallet.getCharges().getBalance());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertEquals(5, wallet.getCharges().getBalance());
    assertEquals("[3, 4, 5]", balances.toString());
  }
}
