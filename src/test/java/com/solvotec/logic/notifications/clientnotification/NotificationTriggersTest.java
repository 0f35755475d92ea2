/*
 * Tests client notification triggers over Robolectric shared preferences. Two triggers switch off
 * for good once their button is pressed: the state is persisted through a BooleanPreference, so a
 * fresh instance reading the same key stays off. A session timer adds up only the time spent
 * resumed, across sessions, on a TestScheduler, and stores the total so a new instance sees it.
 * Finally, the topic-creation manager raises one unseen notification once its trigger is on.
 */
package com.solvotec.logic.notifications.clientnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.solvotec.logic.notifications.clientnotification.rateme.RateMeDismissedTrigger;
import com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationGotItTrigger;
import com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.AnalyticsProvider;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.NavigationInfo;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class NotificationTriggersTest {

  private SharedPreferences prefs;

  @Before public void setUp() {
    // The triggers read and write through this preferences file.
    prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
  }

  @Test public void rateMeStopsForGoodOnceDismissedButNotOnLovesIt() {
    // Defaults to false, so a new trigger starts on after the app opens.
    BooleanPreference dismissed = new BooleanPreference(prefs, "dismissed", false);
    RateMeDismissedTrigger trigger = new RateMeDismissedTrigger(dismissed);
    trigger.onEvent(ClientNotificationEvent.APP_OPENED);
    assertTrue(trigger.isTriggered());
    trigger.onEvent(ClientNotificationEvent.USER_PRESSED_LOVES_IT);
    // "Loves it" leaves the trigger on; only a dismissal turns it off.
    assertTrue(trigger.isTriggered());
    trigger.onEvent(ClientNotificationEvent.USER_PRESSED_DISMISSED);
    assertFalse(trigger.isTriggered());

    RateMeDismissedTrigger nextLaunch = new RateMeDismissedTrigger(dismissed);
    nextLaunch.onEvent(ClientNotificationEvent.APP_OPENED);
    // A new instance over the same preference stays off, which shows the dismissal was persisted.
    assertFalse(nextLaunch.isTriggered());
  }

  @Test public void topicCreationEndsWithGotIt() {
    BooleanPreference gotIt = new BooleanPreference(prefs, "got_it", false);
    TopicCreationGotItTrigger trigger = new TopicCreationGotItTrigger(gotIt);
    trigger.onEvent(ClientNotificationEvent.APP_OPENED);
    assertTrue(trigger.isTriggered());
    trigger.onEvent(ClientNotificationEvent.USER_PRESSED_GOT_IT);
    assertFalse(trigger.isTriggered());
    TopicCreationGotItTrigger nextLaunch = new TopicCreationGotItTrigger(gotIt);
    // As with rate-me, pressing "got it" is remembered for later launches.
    nextLaunch.onEvent(ClientNotificationEvent.APP_OPENED);
    assertFalse(nextLaunch.isTriggered());
  }

  @Test public void sessionTimerCountsUseOverSessionsAndOnlyWhileResumed() {
    TestScheduler scheduler = new TestScheduler();
    // The TestScheduler moves only when advanced, so the test controls the clock exactly; the
    // third argument is the threshold.
    SessionTimerTrigger trigger = new SessionTimerTrigger(prefs, scheduler, 2);
    trigger.onEvent(ClientNotificationEvent.MAIN_ACTIVITY_RESUMED);
    scheduler.advanceTimeBy(1, TimeUnit.MINUTES);
    trigger.onEvent(ClientNotificationEvent.APP_PAUSED);
    scheduler.advanceTimeBy(10, TimeUnit.MINUTES);
    // One resumed minute is counted, while the ten paused minutes are not, so the threshold of 2
    // is not yet met.
    assertFalse(trigger.isTriggered());

    trigger.onEvent(ClientNotificationEvent.MAIN_ACTIVITY_RESUMED);
    scheduler.advanceTimeBy(1, TimeUnit.MINUTES);
    // A second resumed minute brings the total to 2, which meets the threshold.
    assertTrue(trigger.isTriggered());
    // A new timer reads the stored total of 2 from preferences: it triggers at threshold 2 but not
    // at 3.
    assertTrue(new SessionTimerTrigger(prefs, scheduler, 2).isTriggered());
    assertFalse(new SessionTimerTrigger(prefs, scheduler, 3).isTriggered());
  }

  @Test public void aClientNotificationShowsInAReleaseBuildOnceItsTriggersAreOn() {
    Application app = RuntimeEnvironment.getApplication();
    // The immediate scheduler makes the unseen count update synchronously.
    NotificationManager notifications = new NotificationManager(null, null, null, Schedulers.immediate());
    // Built without providers, so tracking calls go nowhere.
    AnalyticsManager analytics = new AnalyticsManager(new AnalyticsProvider[0], app, null, false);
    TopicCreationGotItTrigger gotIt = new TopicCreationGotItTrigger(new BooleanPreference(prefs, "got_it", false));
    // The program hands the managers its IsDebug flag, false in a release build.
    TopicCreationNotificationManager manager = new TopicCreationNotificationManager(notifications, analytics,
        new TrackingNavigationInfo(new NavigationInfo(), analytics, null), new TranslationHandler(app),
        Collections.<NotificationTrigger>singletonList(gotIt), false);
    // Opening the app turns the got-it trigger on, and with every trigger on, the manager posts
    // its notification.
    manager.onEvent(ClientNotificationEvent.APP_OPENED);
    assertEquals(1, notifications.getUnseenNotifications());
  }
}
