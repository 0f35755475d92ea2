/*
 * Checks how Analytics relays lifecycle calls to one child IAnalytics, built as a proxy that logs
 * the name of each method it receives. The expected log shows three things: after init, a resume
 * followed by a pause never reaches the child; the next pause and resume each arrive once; and
 * destroy delivers a pause before its own destroy.
 */
package com.nordanix.plugins.gluanalytics;

import static org.junit.Assert.assertEquals;

import com.nordanix.plugins.gluanalytics.util.DummyEventBus;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

  @Test public void nestedResumeAndPauseReachTheSubAnalyticsOnce() {
    final List<String> calls = new ArrayList<>();
    IAnalytics child = (IAnalytics) Proxy.newProxyInstance(IAnalytics.class.getClassLoader(),
        new Class<?>[] {IAnalytics.class}, new InvocationHandler() {
          // Logs only the name, so the assertions compare the order and count of calls, not their
          // arguments.
          @Override public Object invoke(Object proxy, Method method, Object[] args) {
            calls.add(method.getName());
            return null;
          }
        });
    Analytics analytics = new Analytics(Collections.singletonList(child), null, DummyEventBus.INSTANCE);
    analytics.init(null);
    analytics.onResume();
    analytics.onPause();
    assertEquals(Arrays.asList("init"), calls);
    analytics.onPause();
    analytics.onResume();
    analytics.destroy();
    assertEquals(Arrays.asList("init", "onPause", "onResume", "onPause", "destroy"), calls);
  }
}
