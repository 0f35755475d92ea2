/*
 * Holds the header data for a rankings pager: next and previous labels, a title, and a countdown.
 * createTimeLeftText turns the remaining time into localized text. It measures the countdown from
 * when the object was constructed, so a new instance restarts the clock from timeLeftMs. It picks
 * the largest non-zero unit among days, hours, minutes and seconds. It returns null once no unit
 * is positive.
 */
package com.solvotec.ui.card.rankings;

import com.solvotec.ui.core.translation.TranslationHandler;

public class RankingsPagerData {
    public String next;
    public String previous;
    public String title;
    public long timeLeftMs;
    /**
     * Wall-clock time at construction. createTimeLeftText subtracts it so the displayed countdown
     * keeps shrinking while the same instance is reused.
     */
    private final long creationTime;

    public RankingsPagerData(String next, String previous, String title, long timeLeftMs) {
        this.next = next;
        this.previous = previous;
        this.title = title;
        this.timeLeftMs = timeLeftMs;
        this.creationTime = System.currentTimeMillis();
    }

    public String createTimeLeftText(final TranslationHandler handler) {

        // For example, with timeLeftMs = 90000 and 30000 ms since construction, 60000 ms are
        // passed to PartitionedTime.
        final long elapsedMs = System.currentTimeMillis() - creationTime;
        final PartitionedTime partitionedTime = new PartitionedTime(timeLeftMs - elapsedMs);
        if (partitionedTime.getDays() > 0) {
            return handler.translate("[[time-left.days-hours-minutes]]", partitionedTime.getDays(), partitionedTime.getHours(), partitionedTime.getMinutes(), partitionedTime.getSeconds());
        } else if (partitionedTime.getHours() > 0) {
            return handler.translate("[[time-left.hours-minutes]]", partitionedTime.getHours(), partitionedTime.getMinutes(), partitionedTime.getSeconds());
        } else if (partitionedTime.getMinutes() > 0) {
            return handler.translate("[[time-left.minutes]]", partitionedTime.getMinutes(), partitionedTime.getSeconds());
        } else if (partitionedTime.getSeconds() > 0) {
            return handler.translate("[[time-left.seconds]]", partitionedTime.getSeconds());
        } else {
            // Reached when days, hours, minutes and seconds are all zero or less, so callers must
            // handle a null text.
            return null;
        }

    }
}
