/*
 * Formats timestamps as friendly relative text and second counts as clock or day strings. Building
 * an instance starts SNTP queries in its TimeCorrector, and getRelativeTimeSpanString applies that
 * correction. The detailed variant uses the raw time. Most methods take a TranslationHandler as a
 * parameter, but the duration formatter with the "time left" suffix uses the injected one.
 */
package com.solvotec.ui.core.misc;

import android.content.Context;
import android.text.format.DateUtils;

import com.solvotec.ui.core.misc.timesync.TimeCorrector;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimeUtilities {

	private TimeCorrector timeCorrector = new TimeCorrector();

	private TranslationHandler translationHandler;

	public static final long DAY_IN_SEC = TimeUnit.DAYS.toSeconds(1);
	public static final long TWO_DAYS_IN_MILLIS = TimeUnit.DAYS.toMillis(2);
	/**
	 * 364 times 2, that is 728 days, not 730.
	 */
	public static final long TWO_YEARS_IN_MILLIS = TimeUnit.DAYS.toMillis(364 * 2);

	@Inject
	public TimeUtilities(TranslationHandler translationHandler) {
		// Query the SNTP servers for time correction
		timeCorrector.querySntpServers();
		this.translationHandler = translationHandler;
	}

	public String getRelativeTimeSpanString(TranslationHandler translationHandler, long time) {

		final long now = System.currentTimeMillis();
		// The correction is applied before the span is measured, so spans are computed against
		// corrected time.
		final long corrected = timeCorrector.correctTime(time);

		final long span = now - corrected;

		// Negative spans, that is future times, also count as "just now".
		if (span < 60000L) { // deemed still to be recent
			return translationHandler.translate("[[friendly-time-stamp.just-now]]").toString();
		}

		// A minimum resolution of one minute keeps the output in minutes or coarser, with
		// abbreviated units.
		return DateUtils.getRelativeTimeSpanString(corrected, now, 60000, DateUtils.FORMAT_ABBREV_ALL).toString();
	}

	public String getDetailedRelativeTimeSpanString(Context context, TranslationHandler translationHandler, long time) {
		final long now = System.currentTimeMillis();
		final long span = now - time;

		// The tiers are: under a minute, under a day, under two days, under 364 days, under 728
		// days, and older.
		if (span < DateUtils.MINUTE_IN_MILLIS) {
			return translationHandler.translate("[[friendly-time-stamp.just-now]]").toString();
		} else if (span < DateUtils.DAY_IN_MILLIS) {
			return DateUtils.getRelativeTimeSpanString(time).toString();
		} else if (span < TWO_DAYS_IN_MILLIS) {
			int flags = 0;
			// With a week as the transition resolution, times in this tier are still shown as a
			// relative day plus the time.
			return DateUtils.getRelativeDateTimeString(context, time, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, flags).toString();
		} else if (span < DateUtils.WEEK_IN_MILLIS * 52) {
			int flags = 0;
			// With a day as the transition resolution, times older than a day show their absolute
			// date and time.
			return DateUtils.getRelativeDateTimeString(context, time, DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS, flags).toString();
		}

		// This could be tied into the translationHandler
		String dateStr = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
		String timeStr = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME);

		if (span < TWO_YEARS_IN_MILLIS) {
			return translationHandler.translate("[[friendly-time-stamp.year-ago]]").toString() + ", " + dateStr + ", " + timeStr;
		} else {
			// The year count divides by 364 days and truncates; for example 1000 days gives 2.
			return translationHandler.translate("[[friendly-time-stamp.years-ago]]", (span / (DateUtils.WEEK_IN_MILLIS * 52)))
					+ ", " + dateStr + ", " + timeStr;
		}

	}

	/**
	 * Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
	 */
	public String getTimeAsStringWithHours(long timeInSec) {
		long secs = timeInSec % 60;
		long mins = (timeInSec / 60) % 60;
		long hours = timeInSec / 3600;
		return String.format("%02d:%02d:%02d", hours, mins, secs);
	}

	/**
	 * Only the two largest nonzero units are shown: 90061 gives "1d 01h", 3600 gives "01h" and 45
	 * gives "45sec".
	 */
	public String getTimeAsStringWithDaysHoursMinsSeconds(long timeInSec, boolean appendTimeLeftTranslation) {
		long secs = timeInSec % 60;
		long mins = (timeInSec / 60) % 60;
		long hours = (timeInSec / 3600) % 24;
		long days = timeInSec / DAY_IN_SEC;
		String output;

		// The translation is looked up even when it is not appended.
		String timeLeftString = " " + translationHandler.translate("[[store-scene.time-left]]").toString();

		if (days > 0) {
			if (hours > 0) {
				output = String.format("%dd %02dh", days, hours);
			} else {
				output = String.format("%dd", days);
			}
		} else if (hours > 0) {
			if (mins > 0) {
				output = String.format("%02dh %02dm", hours, mins);
			} else {
				output = String.format("%02dh", hours);
			}
		} else if (mins > 0) {
			output = String.format("%02dm %02ds", mins, secs);
		} else {
			output = String.format("%02dsec", secs);
		}

		if (appendTimeLeftTranslation) {
			output += timeLeftString;
		}
		return output;
	}
	/**
	 * Under an hour the result is "mm:ss", for example 125 gives "02:05"; otherwise it is the full
	 * hour form.
	 */
	public String getTimeAsStringUpWithMinutesOrHours(long timeInSec) {
		long secs = timeInSec % 60;
		long mins = (timeInSec / 60) % 60;
		long hours = timeInSec / 3600;
		if (hours > 0) {
			return getTimeAsStringWithHours(timeInSec);
		}
		return String.format("%02d:%02d", mins, secs);
	}

	public String getTimeAsStringUpWithDaysOrMinutes(long timeInSec) {
		// From an hour up, only the day count rounded up is returned: 3600 gives "1" and 90000
		// gives "2".
		if(timeInSec < 3600) {
			return getTimeAsStringUpWithMinutesOrHours(timeInSec);
		} else {
			// Days, rounded up
			return String.valueOf((int) Math.ceil(timeInSec / (double) DAY_IN_SEC));
		}
	}

	public long getDaysLeft(long timeInSec) {

		// Rounds down, unlike the method above: 172799 seconds give 1.
		return (timeInSec / DAY_IN_SEC);
	}
}
