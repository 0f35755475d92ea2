/*
 * Tests the buy-another cooldowns kept in a private shared-preferences file. startCooldown takes a
 * product, a duration and the full product list, and isExpired answers per slug. Two gem packs and
 * a booster show that a newer cooldown replaces an older one of the same category and that one in
 * another category is kept. They also show that an expired cooldown reports true on the first
 * check and false after that.
 */
package com.solvotec.logic.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.events.ProductCategory;
import app.events.StoreProduct;

@RunWith(RobolectricTestRunner.class)
public class BuyAnotherNotificationPreferencesTest {

  private static StoreProduct product(String slug, ProductCategory category) {
    StoreProduct product = new StoreProduct();
    product.slug = slug;
    product.category = category;
    return product;
  }

  @Test public void aCooldownExpiresOnceAndOnlyOneStandsPerCategory() {
    SharedPreferences prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("buy-another", Context.MODE_PRIVATE);
    BuyAnotherNotificationPreferences cooldowns = new BuyAnotherNotificationPreferences(prefs);
    StoreProduct smallGems = product("gems_small", ProductCategory.GemPack);
    StoreProduct bigGems = product("gems_big", ProductCategory.GemPack);
    StoreProduct booster = product("booster", ProductCategory.Booster);
    List<StoreProduct> all = Arrays.asList(smallGems, bigGems, booster);

    assertFalse("no cooldown yet", cooldowns.isExpired("gems_small"));
    // A duration of -10 puts the end in the past, so the cooldown is over as soon as it starts.
    cooldowns.startCooldown(smallGems, -10, all);
    cooldowns.startCooldown(booster, -10, all);
    // Started last with 3600, the big gems' cooldown replaces the small gems' one because both are
    // GemPack; the booster's is untouched.
    cooldowns.startCooldown(bigGems, 3600, all);
    assertFalse("replaced by the same category's newer cooldown", cooldowns.isExpired("gems_small"));
    assertFalse("still running", cooldowns.isExpired("gems_big"));
    assertTrue("other category kept, and over", cooldowns.isExpired("booster"));
    assertFalse("an expired cooldown is reported once", cooldowns.isExpired("booster"));
  }
}
