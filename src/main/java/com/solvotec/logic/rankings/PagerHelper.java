package com.solvotec.logic.rankings;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import app.events.Leaderboard;

/**
 * Pages through leaderboard periods: page 0 is the running week or month, each page to the left
 * one period earlier, and the page right of the running one is all-time.
 */
public class PagerHelper {

    private Leaderboard.TimePeriod timeFilter = Leaderboard.TimePeriod.WEEKLY;
    private int page;

    @Inject
    public PagerHelper() {
    }

    public void setTimeFilter(Leaderboard.TimePeriod timeFilter) {
        this.timeFilter = timeFilter;
    }

    public void resetPager() {
        page = 0;
    }

    public void previousPage() {
        page--;
    }

    public void nextPage() {
        if (page < 1) page++;
    }

    private boolean isAllTime() {
        return page > 0 || timeFilter == Leaderboard.TimePeriod.ALL_TIME;
    }

    /** The start of the shown period; null on the all-time page. */
    public Date getCurrentDate() {
        return isAllTime() ? null : periodStart(page).getTime();
    }

    /** The start of the period left of the shown one. */
    public Calendar getStartCalendar() {
        if (timeFilter == Leaderboard.TimePeriod.ALL_TIME) return null;
        return periodStart(Math.min(page, 1) - 1);
    }

    /** The start of the period right of the shown one; null when that is the all-time page. */
    public Calendar getEndCalendar() {
        return isAllTime() || page == 0 ? null : periodStart(page + 1);
    }

    /** Seconds until the running period ends, on its page; 0 on any other. */
    public long getTimeRemaining() {
        if (isAllTime() || page != 0) return 0;
        long remaining = periodStart(1).getTimeInMillis() - System.currentTimeMillis();
        return Math.max(0, remaining / 1000);
    }

    /** Midnight of the given day (1 to 7) of the shown week; 0 on the all-time page. */
    public long getDayBoundary(int day) {
        if (isAllTime()) return 0;
        Calendar calendar = periodStart(page);
        calendar.add(Calendar.DAY_OF_YEAR, day - 1);
        return calendar.getTimeInMillis();
    }

    /** When the shown period closes, while it is still running; null once it has closed. */
    public Date getCutoffDate() {
        if (isAllTime() || page != 0) return null;
        return periodStart(1).getTime();
    }

    /** The first midnight of the period that lies the given number of periods from the running one. */
    Calendar periodStart(int offset) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (timeFilter == Leaderboard.TimePeriod.MONTHLY) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, offset);
        } else {
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            calendar.add(Calendar.WEEK_OF_YEAR, offset);
        }
        return calendar;
    }
}
