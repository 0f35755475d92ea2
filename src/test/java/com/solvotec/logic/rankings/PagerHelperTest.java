/*
 * Tests leaderboard paging by time period. For the running week, the next page is the all-time
 * view, which has no current date and starts where the week starts; paging back returns to the
 * week. For a past month, the page starts on day 1, ends where the current month begins, has no
 * time left and no cutoff date.
 */
package com.solvotec.logic.rankings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

import app.events.Leaderboard;

public class PagerHelperTest {

  @Test public void rightOfTheRunningWeekIsAllTimeAndNothingBeyond() {
    PagerHelper pager = new PagerHelper();
    pager.setTimeFilter(Leaderboard.TimePeriod.WEEKLY);
    // Resetting puts the pager on the running period, which has a start but no end yet.
    pager.resetPager();
    Date thisWeek = pager.getCurrentDate();
    assertNotNull(thisWeek);
    assertNull(pager.getEndCalendar());
    assertTrue(pager.getTimeRemaining() > 0);
    // Day 1 and day 7 of the week are six days apart, with an hour's tolerance for a
    // daylight-saving shift.
    assertEquals(6L * 24 * 3600 * 1000, pager.getDayBoundary(7) - pager.getDayBoundary(1), 3600 * 1000);

    pager.nextPage();
    // The page after the running week is the all-time view, which has no current date.
    assertNull(pager.getCurrentDate());
    assertEquals(thisWeek, pager.getStartCalendar().getTime());
    pager.nextPage();
    // Paging past the all-time view and back lands on the running week again.
    pager.previousPage();
    assertEquals(thisWeek, pager.getCurrentDate());
  }

  @Test public void pastMonthsPointBothWaysAndHaveNoTimeLeft() {
    PagerHelper pager = new PagerHelper();
    pager.setTimeFilter(Leaderboard.TimePeriod.MONTHLY);
    pager.resetPager();
    Date thisMonth = pager.getCurrentDate();
    pager.previousPage();
    Calendar shown = Calendar.getInstance();
    shown.setTime(pager.getCurrentDate());
    // A month page starts on the first day of that month.
    assertEquals(1, shown.get(Calendar.DAY_OF_MONTH));
    // The previous month ends where the current month starts.
    assertEquals(thisMonth, pager.getEndCalendar().getTime());
    assertEquals(0, pager.getTimeRemaining());
    assertNull(pager.getCutoffDate());
  }
}
