/*
 * Sends a "First 2.0 Open" analytics event only while the first_v2_opening preference, which
 * defaults to true, is still set. The constructor builds the event and an attribute object.
 * setEnterThrough$42715b8 fills one attribute field, and track fills two more before submitting
 * the event to the AnalyticsManager executor. It then clears the flag and drops the event, so
 * setEnterThrough$42715b8 must be called before track.
 */
package com.solvotec.logic.login;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.solvotec.tracking.AnalyticsManager;
import o.TrackEventTask;

import unnamed.DexLoader1;

@Singleton
public class First20OpenEventAnalytics {

  private final SharedPreferences preferences;
  private final AnalyticsManager analyticsManager;
  // The event classes are loaded at runtime, so the event is built and filled in through reflection.
  private Object event;

  @Inject
  public First20OpenEventAnalytics(SharedPreferences preferences, AnalyticsManager analyticsManager) {
    this.preferences = preferences;
    this.analyticsManager = analyticsManager;
    try {
      Object newEvent;
      try {
        newEvent = DexLoader1.findClass("o.\u14f5").getDeclaredConstructor().newInstance();
      } catch (Throwable e) {
        // Unwraps the exception that reflection puts around a constructor failure, so the
        // constructor's own error propagates.
        throw e.getCause();
      }
      Object attribute;
      try {
        attribute = DexLoader1.findClass("o.\u217d").getDeclaredConstructor().newInstance();
      } catch (Throwable e) {
        throw e.getCause();
      }
      // Links the attribute object into the event, so later calls reach it through this same
      // field.
      DexLoader1.findClass("o.\u14f5").getField("\u02ca").set(newEvent, attribute);
      this.event = newEvent;
    } catch (Throwable throwable) {
      // Any failure, checked or not, leaves the constructor unchecked through rethrow, so
      // construction fails rather than leaving event unset.
      throw rethrow(throwable);
    }
  }

  /**
   * Copies a value read from the given enum constant into the event's attribute object; once track
   * has sent the event, event is null and the reflective read throws NullPointerException.
   */
  public void setEnterThrough$42715b8(Enum enterThrough) throws IllegalAccessException, NoSuchFieldException {
    Object attribute = DexLoader1.findClass("o.\u14f5").getField("\u02ca").get(event);
    Object value = DexLoader1.findClass("o.\u14f5$If").getField("\u02cf").get(enterThrough);
    DexLoader1.findClass("o.\u217d").getField("\u02ce").set(attribute, value);
  }

  public void track() {
    try {
      if (isFirstTimeOpeningV2()) {
        Object firstConstant = DexLoader1.findClass("o.\u14f5$if").getField("\u02ca").get(null);
        Object attribute = DexLoader1.findClass("o.\u14f5").getField("\u02ca").get(event);
        Object firstValue = DexLoader1.findClass("o.\u14f5$if").getField("\u02cb").get(firstConstant);
        DexLoader1.findClass("o.\u217d").getField("\u02ca").set(attribute, firstValue);
        Object secondConstant = DexLoader1.findClass("o.\u14f5$\u02ca").getField("\u02ca").get(null);
        Object sameAttribute = DexLoader1.findClass("o.\u14f5").getField("\u02ca").get(event);
        Object secondValue = DexLoader1.findClass("o.\u14f5$\u02ca").getField("\u02cb").get(secondConstant);
        DexLoader1.findClass("o.\u217d").getField("\u02cb").set(sameAttribute, secondValue);
        analyticsManager.executor.submit(new TrackEventTask(analyticsManager, event, "First 2.0 Open"));
        // Clearing the flag after submission turns later track calls into no-ops; apply writes the
        // change asynchronously.
        preferences.edit().putBoolean("first_v2_opening", false).apply();
        // Drops the event so this instance cannot submit it again.
        event = null;
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private boolean isFirstTimeOpeningV2() {
    // A missing key counts as a first opening.
    return preferences.getBoolean("first_v2_opening", true);
  }

  // Throws the given throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets any Throwable be thrown without a throws clause; no RuntimeException
    // is ever returned, and the return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }

}
