/*
 * Boots the program with its server started once per class, logs in, and takes the tier handler
 * that the main activity's object graph injects into a tier scene. Reflection then reaches the
 * handler's private fields: the router is swapped for a recording proxy, and the inventory cache
 * is seeded before onCreateScene runs. Results arrive asynchronously. Both fakes put the first
 * argument of setTierData or showFullScreenPopup into the synchronized list shown, and next()
 * waits for the earliest entry and takes it. The tests read tier button states, the upsell bundle
 * opened on a shortfall, and the wallet after a craft.
 */
package com.solvotec.logic.quizzy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.client.activity.MainActivity;
import com.solvotec.ui.client.activity.ProgramRun;
import com.solvotec.ui.play.fullscreen.FullScreenSceneWrapper;
import com.solvotec.ui.quizzy.entity.QuizzyTierDataUi;
import com.solvotec.ui.quizzy.tier.QuizzyTierSceneAdapter;
import com.solvotec.ui.quizzy.tier.QuizzyTierScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.upsell.UpsellType;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events.IronBankCache;
import app.events.UnlockedTierData;

/**
 * Crafting a quizzy's tiers, with the tier handler the main activity's graph makes, against the
 * server's stand-in: the next tier is craftable once all its parts are in, for the currency and
 * cost of the bundled quizzy config (level quizzy 1_0: tier 2 costs 10 gems, tier 4 5 tickets).
 */
@RunWith(RobolectricTestRunner.class)
public class QuizzyTierHandlerTest {
  /**
   * One server for the whole class, stopped after the last test.
   */
  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  /**
   * Shared between the test thread and whatever thread invokes the fakes, hence synchronized.
   */
  private final List<Object> shown = Collections.synchronizedList(new ArrayList<Object>());
  private QuizzyTierHandler handler;
  private WalletManager wallet;

  @SuppressWarnings("unchecked")
  private <T> T fake(Class<T> type) {
    // An int-returning method gets -1, because a null result cannot unbox to int; every other
    // method returns null.
    return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
      @Override public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("setTierData") || method.getName().equals("showFullScreenPopup")) {
          shown.add(args[0]);
        }
        return method.getReturnType() == int.class ? Integer.valueOf(-1) : null;
      }
    });
  }

  /**
   * getDeclaredField looks only at the runtime class, so the field must be declared there rather
   * than inherited.
   */
  private static Object field(Object owner, String name) throws Exception {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  private Object next() throws Exception {
    // Blocks until the handler has shown something, then takes the entries first in, first out.
    ProgramRun.waitFor(() -> !shown.isEmpty());
    return shown.remove(0);
  }

  /** Opens quizzy 1_0's tiers with tierUnlocked tiers crafted and every part of the next one. */
  @SuppressWarnings("unchecked")
  private List<QuizzyTierDataUi> open(int tierUnlocked) throws Exception {
    // The first thing shown after the scene is created is the tier list.
    create("1_0", tierUnlocked);
    return (List<QuizzyTierDataUi>) next();
  }

  @SuppressWarnings("unchecked")
  private void create(String quizzyId, int tierUnlocked) throws Exception {
    MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // The tier scene's handler, as the main activity's graph injects it.
    QuizzyTierScene tierScene = new QuizzyTierScene();
    // Injection fills the scene's handler exactly as the running program does.
    activity.getObjectGraph().inject(tierScene);
    handler = (QuizzyTierHandler) field(tierScene, "sceneHandler");
    wallet = (WalletManager) field(handler, "walletManager");
    Field router = QuizzyTierHandler.class.getDeclaredField("router");
    router.setAccessible(true);
    // The fake router records upsell popups instead of opening them.
    router.set(handler, fake(Router.class));
    HashMap<String, UnlockedTierData> inventory = new HashMap<>();
    // The tierUnlocked argument is the only value these tests vary.
    inventory.put(quizzyId, new UnlockedTierData(5, 5, 5, 5, tierUnlocked));
    ((IronBankCache<InventoryResponse>) field(handler, "inventoryCache")).storeInCache("my_quizzy_inventory_key",
        new InventoryResponse(inventory, new HashMap<String, UnlockedTierData>(), new HashMap<String, app.events.EquippedQuizzy>()));
    Bundle args = new Bundle();
    args.putString("QuizzyID", quizzyId);
    // Must come after the cache is seeded, so that the scene reads this inventory.
    handler.onCreateScene(fake(QuizzyTierSceneAdapter.class), args);
  }

  private static String buttons(List<QuizzyTierDataUi> tiers) {
    List<String> states = new ArrayList<>();
    // Joins each tier's button state name, for a one-line comparison.
    for (QuizzyTierDataUi tier : tiers) states.add(tier.getButtonState().name());
    return states.toString();
  }

  private Bundle upsell() throws Exception {
    // The next shown item is expected to be the upsell popup wrapper.
    return ((FullScreenSceneWrapper) next()).getArguments();
  }

  @Test public void theNextTierIsCraftedForGemsAndAShortfallOpensTheGemsUpsell() throws Exception {
    // With tier 1 crafted, tier 1 can be equipped, tier 2 can be crafted with gems, and the higher
    // tiers stay locked.
    assertEquals("[EQUIP, CRAFT_WITH_GEMS, CRAFT_LOCKED, CRAFT_LOCKED]", buttons(open(1)));

    wallet.setGems(4, false);
    handler.craftQuizzy(2);
    Bundle upsell = upsell();
    assertEquals(UpsellType.Gems.getValue(), upsell.getInt(BundleKeys.UP_SELL_TYPE));
    // 4 gems against a cost of 10 leaves a shortfall of 6.
    assertEquals(6, upsell.getInt(BundleKeys.UP_SELL_REQUIREMENT_VALUE));

    wallet.setGems(25, false);
    handler.craftQuizzy(2);
    // With 25 gems the craft succeeds and the balance drops to 15.
    ProgramRun.waitFor(() -> wallet.getRewardCount() == 25 - 10);
  }

  @Test public void aQuizzyTheConfigLacksOpensWithNoTiersInsteadOfCrashing() throws Exception {
    List<Throwable> crashes = new ArrayList<>();
    Thread main = Thread.currentThread();
    Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
    // Captures anything thrown on the main thread instead of letting it end the run.
    main.setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
    try {
      create("9_9", 1);
      // Runs the main looper for 500 ms, so any work the scene posted gets executed.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    } finally {
      // Restored in finally, so later tests keep the original handler even if create fails.
      main.setUncaughtExceptionHandler(before);
    }
    assertEquals("[]", crashes.toString());
    // An unknown quizzy shows no tier list and no popup.
    assertEquals(0, shown.size());
  }

  @Test public void theLastTierCostsTicketsAndAShortfallOpensTheTicketsUpsell() throws Exception {
    // With three tiers crafted, only the last is left, and it costs tickets.
    assertEquals("[EQUIP, EQUIP, EQUIP, CRAFT_WITH_TICKETS]", buttons(open(3)));

    wallet.setTickets(2, false);
    handler.craftQuizzy(4);
    Bundle upsell = upsell();
    assertEquals(UpsellType.Tickets.getValue(), upsell.getInt(BundleKeys.UP_SELL_TYPE));
    // 2 tickets against a cost of 5 leaves a shortfall of 3.
    assertEquals(3, upsell.getInt(BundleKeys.UP_SELL_REQUIREMENT_VALUE));
  }
}
