package com.solvotec.logic.tv.cards;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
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

  private final List<PlayAlongPhase> shown = new ArrayList<>();
  private NetworkHomeHeaderCard card;
  private NetworkHomeHeaderCardHandler handler;

  @Before public void setUp() {
    Context context = RuntimeEnvironment.getApplication();
    card = new NetworkHomeHeaderCard(context, null, null) {
      @Override public void showNetworkBoxState(PlayAlongPhase phase) { shown.add(phase); }
      @Override public void setQualifyCountDown(String text) { }
      @Override public void setPlayAlongCountDown(String text) { }
    };
    handler = new NetworkHomeHeaderCardHandler(null, null, null, context, null,
        new TimeUtilities(new TranslationHandler(context)));
  }

  /** Shows the box for these times, from now in milliseconds, and lets 600 ms pass. */
  private void showFor(long showTime, long qualifyStart, long nextQualifyStart, int qualificationSec, boolean thenRemoved) throws Exception {
    long now = System.currentTimeMillis();
    handler.setOriginalNetworkBoxState(new NetworkHomeHeaderDataUi("tv", true, new Date(now + showTime),
        new Date(now + qualifyStart), new Date(now + nextQualifyStart), qualificationSec));
    handler.onAddCard(card);
    if (thenRemoved) {
      handler.onRemoveCard();
    }
    Thread.sleep(600);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
  }

  @Test public void whenPlayAlongEndsTheBoxShowsTheNextQualification() throws Exception {
    // Qualified two hours ago for half an hour, the show began an hour ago, the next qualification starts in half a second.
    showFor(-3600000, -7200000, 500, 1800, false);
    assertEquals(Arrays.asList(PlayAlongPhase.PLAY_ALONG_GOING_ON, PlayAlongPhase.NEXT_QUALIFICATION_GOING_ON), shown);
  }

  @Test public void aCountdownEndingAfterItsCardWentOffScreenChangesNothing() throws Exception {
    // The qualification ends in half a second.
    showFor(3600000, -1800000 + 500, 7200000, 1800, true);
    assertEquals(Arrays.asList(PlayAlongPhase.QUALIFICATION_GOING_ON), shown);
  }
}
