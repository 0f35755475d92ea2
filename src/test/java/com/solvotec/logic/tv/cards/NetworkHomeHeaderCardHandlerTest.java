package com.solvotec.logic.tv.cards;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.solvotec.ui.card.tv.NetworkHomeHeaderCard;
import com.solvotec.ui.card.tv.entity.NetworkHomeHeaderDataUi;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import app.events.PlayAlongPhase;

/** The network home's box walks the show's phases as their countdowns end. */
@RunWith(RobolectricTestRunner.class)
public class NetworkHomeHeaderCardHandlerTest {

  @Test public void whenPlayAlongEndsTheBoxShowsTheNextQualification() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    final List<PlayAlongPhase> shown = new ArrayList<>();
    NetworkHomeHeaderCard card = new NetworkHomeHeaderCard(context, null, null) {
      @Override public void showNetworkBoxState(PlayAlongPhase phase) { shown.add(phase); }
      @Override public void setQualifyCountDown(String text) { }
      @Override public void setPlayAlongCountDown(String text) { }
    };
    NetworkHomeHeaderCardHandler handler = new NetworkHomeHeaderCardHandler(null, null, null, context,
        null, new TimeUtilities(new TranslationHandler(context)));
    long now = System.currentTimeMillis();
    // Qualified two hours ago for half an hour, the show began an hour ago, the next qualification starts in half a second.
    NetworkHomeHeaderDataUi data = new NetworkHomeHeaderDataUi("tv", true, new Date(now - 3600000),
        new Date(now - 7200000), new Date(now + 500), 1800);
    handler.setOriginalNetworkBoxState(data);
    handler.onAddCard(card);

    Thread.sleep(600);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(Arrays.asList(PlayAlongPhase.PLAY_ALONG_GOING_ON, PlayAlongPhase.NEXT_QUALIFICATION_GOING_ON), shown);
  }
}
