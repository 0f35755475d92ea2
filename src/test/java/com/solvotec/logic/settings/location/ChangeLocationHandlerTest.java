/*
 * Tests the location picker handler against real shared preferences and proxy fakes of its top
 * bar, router and scene. Each test builds a handler through open, which sets a translation handler
 * after construction and before onCreateScene. Whichever fake is asked for getStringFromJson
 * returns a two-country list for countries.json and a one-region list for any other file. The
 * scene's showList call drops the offered name-to-code map into shown. The tests then call
 * onItemClick and check which of the four stored preferences were written and whether the router
 * was asked to pop.
 */
package com.solvotec.logic.settings.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.location.ChangeLocationSceneAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

/** Settings: picking the player's country, or region, from the bundled lists. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLocationHandlerTest {

  /**
   * All four preferences share the one "location" file, and the assertNull checks rely on nothing
   * being stored there when a test starts.
   */
  private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("location", 0);
  private final StringPreference countryName = new StringPreference(prefs, "country_name");
  private final StringPreference countryCode = new StringPreference(prefs, "country_code");
  private final StringPreference regionName = new StringPreference(prefs, "region_name");
  private final StringPreference regionCode = new StringPreference(prefs, "region_code");
  /**
   * Names of every call that falls to the proxy's default branch, such as the router's
   * popFromStack.
   */
  private final List<String> calls = new ArrayList<>();
  private final Map<String, String> shown = new HashMap<>();

  @SuppressWarnings("unchecked")
  private <T> T fake(Class<T> type) {
    // One handler serves every interface and answers by method name alone. Every call other than
    // the two handled ones is recorded and gets null.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      switch (method.getName()) {
        case "getStringFromJson":
          // The countries list has two entries, which is why the first test expects shown to hold
          // exactly 2.
          return "countries.json".equals(args[0]) ? "{\"DE\":\"Germany\",\"FR\":\"France\"}" : "{\"CA\":\"California\"}";
        case "showList":
          // The map is keyed by display name with the code as value, so shown.get("France") yields
          // "FR".
          shown.putAll((Map<String, String>) args[0]);
          return null;
        default:
          calls.add(method.getName());
          return null;
      }
    });
  }

  private ChangeLocationHandler open(Bundle arguments) {
    ChangeLocationHandler handler = new ChangeLocationHandler(fake(TopBarWidgetAdapter.class), fake(Router.class),
        countryName, countryCode, regionName, regionCode);
    handler.translationHandler = new TranslationHandler(RuntimeEnvironment.getApplication());
    handler.onCreateScene(fake(ChangeLocationSceneAdapter.class), arguments);
    return handler;
  }

  @Test public void pickingACountryStoresItsCodeAndNameAndGoesBack() {
    // A null bundle opens the country picker rather than the region one.
    ChangeLocationHandler handler = open(null);
    assertEquals("FR", shown.get("France"));
    assertEquals(2, shown.size());

    handler.onItemClick("France", shown.get("France"));

    assertEquals("FR", countryCode.get());
    assertEquals("France", countryName.get());
    // Choosing a country writes only the country pair, so the region code stays unset.
    assertNull(regionCode.get());
    assertTrue(calls.contains("popFromStack"));
  }

  @Test public void theRegionPickerListsRegionsAndStoresOnlyTheRegion() {
    Bundle arguments = new Bundle();
    // The is_region flag switches the picker to regions, so the other JSON file is read and
    // California is offered.
    arguments.putBoolean("is_region", true);
    ChangeLocationHandler handler = open(arguments);
    assertEquals("CA", shown.get("California"));

    handler.onItemClick("California", "CA");

    assertEquals("CA", regionCode.get());
    assertEquals("California", regionName.get());
    assertNull(countryCode.get());
  }
}
