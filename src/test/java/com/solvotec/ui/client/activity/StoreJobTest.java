package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.play.PlayTopicHandler;
import com.solvotec.service.model.wallet.api.response.WalletStatusResponse;
import com.solvotec.ui.R;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.topic.PlayTopicScene;
import com.solvotec.ui.quizzy.QuizzyInventoryScene;
import com.solvotec.ui.quizzy.tier.QuizzyTierScene;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.store.StoreScene;

import java.util.ArrayList;
import java.util.List;

import app.events.ProductCategory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The store, the wallet, a gem trade, a mystery box, its upsell and the gems upsell of a short
 * wallet, an unpaid Play purchase and the store's rewarded ad, from the start against the
 * stand-ins; Play prices the stand-in's one Play product and sells nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobTest {

  private static final int COINS = 1;
  private static final int GEMS = 2;
  private static final int TICKETS = 3;
  private static final int BOOSTERS = 4;
  private static final int MYSTERY_BOXES = 5;

  /** Whether the program has taken the tournament reward that this class's stand-in hands out once. */
  private static boolean rewardTaken;

  /** Play prices the stand-in's Play product; buying stays unpaid (BILLING_UNAVAILABLE). */
  static class PlayPricesGemPack extends IInAppBillingService.Unpaid {
    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
      ArrayList<String> details = new ArrayList<>();
      if (skus.getStringArrayList("ITEM_ID_LIST").contains("gem_pack_1")) {
        details.add("{\"productId\":\"gem_pack_1\",\"price\":\"0,99 EUR\",\"price_currency_code\":\"EUR\","
            + "\"price_amount_micros\":\"990000\"}");
      }
      Bundle bundle = new Bundle();
      bundle.putInt("RESPONSE_CODE", 0);
      bundle.putStringArrayList("DETAILS_LIST", details);
      return bundle;
    }
  }

  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  @Before public void playPricesGemPack() {
    IInAppBillingService.Stub.setServiceForTest(new PlayPricesGemPack());
  }

  /** Opens the store through the navigator, up to the wallet's counts on its tabs. */
  private static void openStore(final MainActivity activity) throws Exception {
    ProgramRun.view(activity, R.id.store_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, StoreScene.class) && count(activity, GEMS) >= 0);
  }

  /**
   * Logs in, up to the main scene and the stand-in's wallet in the program's; the first time in the
   * class, a main scene comes on top, which asks for the tournament rewards, until the reward's card
   * has bound. The stand-in grants the reward as it hands it out and the program adds it as its card
   * binds: a wallet fetched in between (the store fetches one as it opens) would hold it twice or not
   * at all. The store's tabs show the wallet that the program holds as its products come.
   */
  private static MainActivity logIn() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    ProgramRun.waitFor(() -> ContentJobTest.standInGems() == activity.walletManager.getRewardCount());
    if (!rewardTaken) {
      ProgramRun.view(activity, R.id.topics_btn).performClick();
      ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.tournament_reward_claim_close_btn) != null);
      rewardTaken = true;
    }
    return activity;
  }

  /** Logs in and opens the store, up to the stand-in's gems on its tab. */
  private static MainActivity logInAndOpenStore() throws Exception {
    MainActivity activity = logIn();
    openStore(activity);
    ProgramRun.waitFor(() -> ContentJobTest.standInGems() == count(activity, GEMS));
    return activity;
  }

  private static TextView tab(MainActivity activity, int index) {
    return (TextView) ProgramRun.<ViewGroup>view(activity, R.id.store_tabs).getChildAt(index);
  }

  /** The balance that the tab shows under its title, -1 before the wallet is in. */
  private static int count(MainActivity activity, int tab) {
    String[] lines = tab(activity, tab).getText().toString().split("\n");
    return lines.length < 2 ? -1 : Integer.parseInt(lines[1]);
  }

  /** Waits for the text in the scene's card list, laid out tall (Robolectric's screen is 470 px), so each card binds. */
  private static TextView listed(MainActivity activity, final String text) throws Exception {
    final ViewGroup cards = ProgramRun.view(activity, R.id.cards);
    ProgramRun.waitFor(() -> {
      ProgramRun.layOutTall(cards);
      return find(cards, text) != null;
    });
    return find(cards, text);
  }

  /** Shows the tab and waits for the card whose title is given. */
  private static View card(MainActivity activity, int tab, String title) throws Exception {
    tab(activity, tab).performClick();
    View item = listed(activity, title);
    while (item.getParent() != ProgramRun.view(activity, R.id.cards)) {
      item = (View) item.getParent();
    }
    return item;
  }

  private static void tap(MainActivity activity, int tab, String title) throws Exception {
    card(activity, tab, title).findViewById(R.id.store_card).performClick();
  }

  @Test public void theStoreShowsTheServersProductsInTheirSectionsAndTheWallet() throws Exception {
    MainActivity activity = logInAndOpenStore();
    // The wallet that the program fetched from the stand-in heads the tabs.
    assertEquals(activity.walletManager.getCoins(), count(activity, COINS));
    assertEquals(activity.walletManager.getRewardCount(), count(activity, GEMS));
    assertEquals(activity.walletManager.getCount(), count(activity, TICKETS));
    assertNotNull(card(activity, COINS, "500 coins"));
    assertNotNull(card(activity, GEMS, "100 gems"));
    assertNotNull(card(activity, GEMS, "Free gems"));
    assertNotNull(card(activity, BOOSTERS, "5 two picks"));
    assertNotNull(card(activity, MYSTERY_BOXES, "Mystery box"));
  }

  @Test public void aGemTradeIsKeptByTheServerAndTheWalletShowsWhatWasBought() throws Exception {
    final MainActivity activity = logInAndOpenStore();
    final int gems = count(activity, GEMS);
    final long fiftyFifties = activity.walletManager.getConsumables();
    tap(activity, BOOSTERS, "5 fifty-fifty");
    // The stand-in takes the booster's 10 gems; the gems tab shows the new balance at once.
    ProgramRun.waitFor(() -> count(activity, GEMS) == gems - 10);
    // Back in the store, the wallet comes again from the stand-in, with the 5 fifty-fifties bought.
    ProgramRun.view(activity, R.id.solvotec_btn).performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, SolvoTecScene.class));
    openStore(activity);
    ProgramRun.waitFor(() -> activity.walletManager.getConsumables() == fiftyFifties + 5);
  }

  @Test public void aMysteryBoxBoughtWithGemsOpensInItsPopup() throws Exception {
    final MainActivity activity = logInAndOpenStore();
    final int gems = count(activity, GEMS);
    final int tickets = count(activity, TICKETS);
    tap(activity, MYSTERY_BOXES, "Mystery box");
    // The stand-in takes 20 gems and hands the traded box, whose popup the program shows.
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.mb_anim) != null);
    assertEquals(gems - 20, activity.walletManager.getRewardCount());
    ProgramRun.view(activity, R.id.mb_anim).performClick();
    // Opened by the stand-in: its rewards (20 gems, 2 tickets) are listed, then claimed into the wallet.
    ProgramRun.waitFor(() -> ProgramRun.<ViewGroup>view(activity, R.id.rv_mb_items).getChildCount() == 2);
    ProgramRun.view(activity, R.id.claim_mysteryBox).performClick();
    assertEquals(gems, activity.walletManager.getRewardCount());
    assertEquals(tickets + 2, activity.walletManager.getCount());
  }

  /** Logs in and finds the first level quizzy's pieces, up to the mystery box upsell's offers. */
  private static MainActivity logInAndOpenMysteryBoxUpsell() throws Exception {
    final MainActivity activity = logIn();
    ProgramRun.open(activity, QuizzyInventoryScene.class, null);
    // The first level quizzy's tier scene has no pieces yet: its button finds them.
    View quizzy = listed(activity, "Rookie");
    while (quizzy.getTag() == null) {
      quizzy = (View) quizzy.getParent();
    }
    quizzy.performClick();
    ProgramRun.waitFor(() -> ProgramRun.shows(activity, QuizzyTierScene.class)
        && ProgramRun.view(activity, R.id.quizzy_tier_button_view).getTag(R.id.quizzy_tier_index) != null);
    ProgramRun.view(activity, R.id.quizzy_tier_button_view).performClick();
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.promotional_product_title) != null);
    return activity;
  }

  @Test public void findingAQuizzysPiecesOffersTheMysteryBoxUpsell() throws Exception {
    final MainActivity activity = logInAndOpenMysteryBoxUpsell();
    // The upsell lists the stand-in's mystery box; buying it with gems opens the box's popup.
    assertEquals("Mystery box", ProgramRun.<TextView>view(activity, R.id.promotional_product_title).getText().toString());
    ProgramRun.view(activity, R.id.promotional_product_button).performClick();
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.mb_anim) != null);
  }

  @Test public void aSecondBoxBoughtFromTheUpsellIsToldOfOnce() throws Exception {
    final MainActivity activity = logInAndOpenMysteryBoxUpsell();
    // Each trade from the upsell toasts its success once, also the second from the same upsell.
    final View buy = ProgramRun.view(activity, R.id.promotional_product_button);
    buy.performClick();
    ProgramRun.waitFor(() -> ShadowToast.shownToastCount() == 1);
    buy.performClick();
    ProgramRun.waitFor(() -> ShadowToast.shownToastCount() >= 2);
    ProgramRun.waitFor(() -> true);
    // The two boxes took 40 of the stand-in's 50 gems: a fresh stand-in serves the other tests.
    ProgramRun.stopServer();
    ProgramRun.startServer();
    assertEquals(2, ShadowToast.shownToastCount());
  }

  /** Opens a topic to play with the fifty-fifty's buy-another time run out, up to its promotion's new button. */
  private static View boosterPromotion(final MainActivity activity, final View before) throws Exception {
    activity.getSharedPreferences("buy-another-product-notification", Context.MODE_PRIVATE).edit()
        .putLong("fifty-fifty-5", 1).commit();
    activity.router.showFullScreenPopup(new PlayTopicScene.FullScreen(PlayTopicHandler.createTopicBundle(
        new TopicUi("science", "Science", "Science", null, "", 2, 1))));
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.promotional_product_button) != null
        && ProgramRun.view(activity, R.id.promotional_product_button) != before);
    return ProgramRun.view(activity, R.id.promotional_product_button);
  }

  @Test public void aSecondBoosterTradedFromItsPromotionIsToldOfOnce() throws Exception {
    final MainActivity activity = logInAndOpenStore();
    final View first = boosterPromotion(activity, null);
    first.performClick();
    ProgramRun.waitFor(() -> ShadowToast.shownToastCount() == 1);
    activity.router.dismissFullScreenPopup();
    boosterPromotion(activity, first).performClick();
    ProgramRun.waitFor(() -> ShadowToast.shownToastCount() >= 2);
    ProgramRun.waitFor(() -> true);
    // The two boosters took 20 of the stand-in's gems: a fresh stand-in serves the other tests.
    ProgramRun.stopServer();
    ProgramRun.startServer();
    assertEquals(2, ShadowToast.shownToastCount());
  }

  @Test public void aBoxDearerThanTheWalletOffersTheGemPacksThatMakeUpTheShortfall() throws Exception {
    final MainActivity activity = logInAndOpenMysteryBoxUpsell();
    // The emerald box costs 100 gems, more than the wallet holds just before the tap.
    View content = activity.findViewById(android.R.id.content);
    int gems = activity.walletManager.getRewardCount();
    ((View) find(content, "Emerald box").getParent()).findViewById(R.id.promotional_product_button).performClick();
    // The gems upsell, under its translated title, names the shortfall and offers the Play gem pack
    // that covers it, at Play's price.
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.promotional_product_amount) != null);
    assertNotNull(find(content, "Popup upsell continue streak"));
    assertNotNull(find(content, "Popup upsell need gems: " + (100 - gems)));
    View pack = (View) ProgramRun.view(activity, R.id.promotional_product_amount).getParent();
    assertEquals("0,99 EUR", ((TextView) pack.findViewById(R.id.promotional_product_button)).getText().toString());
  }

  @Test public void aPlayStorePurchaseStaysUnpaid() throws Exception {
    final MainActivity activity = logInAndOpenStore();
    int gems = count(activity, GEMS);
    tap(activity, GEMS, "100 gems");
    // Play answers BILLING_UNAVAILABLE: the player is told, and no gems come.
    ProgramRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(gems, count(activity, GEMS));
  }

  @Test public void aRewardedAdThatDoesNotFillShowsTheNoAdPopup() throws Exception {
    final MainActivity activity = logInAndOpenStore();
    tap(activity, GEMS, "Free gems");
    // The ad stand-in never fills: the store offers the offer wall instead and stays open.
    ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.no_rewarded_ad_available_close_btn) != null);
    assertTrue(ProgramRun.shows(activity, StoreScene.class));
  }

  static TextView find(View view, String text) {
    return ProgramRun.text(view, t -> t.getText().toString().contains(text));
  }

  @Test public void aBatchOfMysteryBoxesShowsTheNextBoxOnceOneIsClaimed() throws Exception {
    final MainActivity activity = logIn();
    final int gems = ContentJobTest.standInGems();
    // Two boxes bought with 40 of the stand-in's gems wait in its wallet; the program shows such a batch (a
    // game's drops, the wallet's waiting boxes) one popup at a time.
    final List<WalletStatusResponse> trades = new ArrayList<>();
    activity.walletManager.getTradeResultSubject().subscribe(trades::add);
    activity.walletManager.tradeProduct("STORE_DIAMOND", 20, "store", ProductCategory.MysteryBox);
    ProgramRun.waitFor(() -> trades.size() == 1);
    // One trade after the other: the second's answer names both waiting boxes.
    activity.walletManager.tradeProduct("STORE_DIAMOND", 20, "store", ProductCategory.MysteryBox);
    ProgramRun.waitFor(() -> trades.size() == 2);
    activity.getObjectGraph().get(MysteryBoxManager.class).showMysteryBoxes(trades.get(1).mysteryBoxes, null);
    for (int box = 0; box < 2; box++) {
      // Each box opens at the stand-in; its claim closes its popup and brings on the next box's.
      ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.mb_anim) != null
          && ProgramRun.view(activity, R.id.mb_anim).isEnabled());
      ProgramRun.view(activity, R.id.mb_anim).performClick();
      ProgramRun.waitFor(() -> ProgramRun.view(activity, R.id.claim_mysteryBox).isShown());
      ProgramRun.view(activity, R.id.claim_mysteryBox).performClick();
    }
    // Both boxes' 20 gems came back.
    ProgramRun.waitFor(() -> ContentJobTest.standInGems() == gems);
  }
}
