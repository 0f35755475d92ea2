package com.solvotec.ui.client.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.solvotec.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stand-in's unclaimed tournament reward from the start. The stand-in hands a reward out once a
 * run, so this job has a stand-in of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentRewardJobTest {

  @BeforeClass public static void startServer() throws Exception {
    ProgramRun.startServer();
  }

  @AfterClass public static void stopServer() {
    ProgramRun.stopServer();
  }

  @Test public void anUnclaimedTournamentRewardGetsItsClaimPopup() throws Exception {
    final MainActivity activity = ProgramRun.start();
    ProgramRun.logIn(activity);
    // A main scene that comes on top asks for the unclaimed tournament rewards.
    ProgramRun.view(activity, R.id.topics_btn).performClick();
    // GET /me/tournamentrewards: Science Cup, not claimed, 100 coins.
    ProgramRun.waitFor(() -> RewardsJobTest.shown(activity, "Science Cup") != null);
    assertEquals("100", ((TextView) activity.findViewById(R.id.coin_count)).getText().toString());
    // The stand-in granted the reward as it handed it out, and the popup added it once: closed, the
    // program's wallet, which the store shows, holds the stand-in's gems.
    ProgramRun.view(activity, R.id.tournament_reward_claim_close_btn).performClick();
    assertEquals(ContentJobTest.standInGems(), activity.walletManager.getRewardCount());
  }
}
