/*
 * Tests how the tournament rankings handler maps a top percentage onto ascending reward brackets,
 * and what the base filter handler reports about tournament hosting. A percentage belongs to the
 * first bracket that is at least as large, which decides both its crown icon and its message. A
 * percentage past every bracket gets no icon, and an empty bracket list gives no message.
 */
package com.solvotec.logic.rankings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.solvotec.core.R;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.card.rankings.RankingsFilterHandler;
import com.solvotec.ui.core.translation.TranslationHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TournamentRankingsHandlerTest {

  @Test public void aTopPercentageFallsInTheFirstBracketThatCoversIt() {
    // Only the translation handler is real, because the message lookups need string resources.
    TournamentRankingsHandler rankings = new TournamentRankingsHandler(null, null, null, null,
        new TranslationHandler(RuntimeEnvironment.getApplication()), null, null, null, null, null, null, null, null,
        null, null, null);
    // Set directly on the field, since the constructor was given null for everything else.
    rankings.tournamentManager = new TournamentManager(null, null, null);
    // Ascending brackets: the gold crown for 10, silver for 25 and bronze for 50.
    List<Integer> brackets = Arrays.asList(10, 25, 50);

    assertEquals(R.drawable.crown_gold, rankings.getRewardIconRes(10, brackets));
    // 18 is above 10 but within 25, so it earns silver.
    assertEquals(R.drawable.crown_silver, rankings.getRewardIconRes(18, brackets));
    assertEquals(R.drawable.crown_bronze, rankings.getRewardIconRes(50, brackets));
    assertEquals("past every bracket", 0, rankings.getRewardIconRes(51, brackets));
    // 18 falls in the 25 bracket, so it gets the same message as 25 itself.
    assertEquals(rankings.getTopPercentageMessage(25, brackets), rankings.getTopPercentageMessage(18, brackets));
    // Past every bracket, 60 and 99 share one message.
    assertEquals(rankings.getTopPercentageMessage(60, brackets), rankings.getTopPercentageMessage(99, brackets));
    assertNull("already in the best bracket", rankings.getNextPercentageMessage(7, 200, brackets));
    // With no brackets there is no message.
    assertNull(rankings.getTopPercentageMessage(18, Collections.<Integer>emptyList()));
  }

  @Test public void theBaseFilterHandlerAnswersThatNoTournamentIsHosted() {
    // The base handler reports false.
    assertFalse(new RankingsFilterHandler().getIsTournamentHosted());
  }
}
