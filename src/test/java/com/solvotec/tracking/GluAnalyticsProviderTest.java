/*
 * Starts the analytics provider with an app key and waits for it to start. It then tracks one
 * event, waits for the record file in the app's private directory, and expects the key to appear
 * in the written text.
 */
package com.solvotec.tracking;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GluAnalyticsProviderTest {

  @Test public void eventsAreRecordedUnderTheSuppliedAppKey() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    GluAnalyticsProvider provider = new GluAnalyticsProvider(app, "QuizAppKey", false);
    provider.start();
    // Each wait polls every 50 ms for at most 200 rounds, about 10 s.
    for (int i = 0; i < 200 && !provider.isStarted(); i++) Thread.sleep(50);
    Map<String, String> none = Collections.emptyMap();
    provider.trackEvent("Tap", "HOME", (Integer) null, none, none, null);

    File records = new File(app.getDir("glukinesis", Context.MODE_PRIVATE), "glu_mobile_kinesis_prod");
    for (int i = 0; i < 200 && !records.exists(); i++) Thread.sleep(50);
    String text = new String(Files.readAllBytes(records.toPath()), StandardCharsets.UTF_8);
    // The file's text is the assertion message, so a failure shows what was written.
    assertTrue(text, text.contains("QuizAppKey"));
  }
}
