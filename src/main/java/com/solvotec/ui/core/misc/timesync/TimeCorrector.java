/*
 * Queries SNTP servers on a background thread and records the offset between server time and the
 * device clock, which correctTime applies to timestamps. querySntpServers returns at once, so
 * until a query succeeds timeDiff stays null, correctTime returns its input and getSntpTime
 * returns null.
 */
package com.solvotec.ui.core.misc.timesync;

import android.os.SystemClock;
import android.util.Log;

import java.util.Date;

public class TimeCorrector {
    // NTP timeserver pool (ntp.org), unless the setting solvotec.ntp.hosts names others (comma-separated)
    private static final String[] ntpServers = System.getProperty("solvotec.ntp.hosts") != null
            ? System.getProperty("solvotec.ntp.hosts").split(",") : new String[]{
            "0.europe.pool.ntp.org",
            "1.europe.pool.ntp.org",
            "2.europe.pool.ntp.org",
            "3.europe.pool.ntp.org",
            "0.se.pool.ntp.org",
            "1.se.pool.ntp.org",
    };

    private static final int NTP_QUERY_TIMEOUT = 2000;
    private static final int NTP_QUERY_RETRIES = 5;
    private static final String LOGTAG = "TimeCorrector";

    private Long timeDiff;
    private Date sntpTime;

    public void querySntpServers() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SntpClient client = new SntpClient();
                // Cleared so the loop runs even after an earlier success; timeDiff is not cleared,
                // so an earlier offset stays in use until a new query succeeds.
                sntpTime = null;
                int count = 0;

                // Up to 5 rounds, each trying the servers in order and stopping at the first
                // success; with the six default hosts that is at most 30 requests.
                while (count++ < NTP_QUERY_RETRIES && sntpTime == null) {
                    Log.d(LOGTAG, "Try #" + count);
                    for (int i = 0; i < ntpServers.length && sntpTime == null; i++) {
                        Log.d(LOGTAG, "NtpServer : " + ntpServers[i]);
                        if (client.requestTime(ntpServers[i], NTP_QUERY_TIMEOUT)) {
                            // Adds the elapsedRealtime passed since the client's reference value
                            // to the NTP time it reported.
                            sntpTime = new Date(client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference());
                            Date systemTime = new Date();

                            timeDiff = sntpTime.getTime() - systemTime.getTime();
                            Log.d(LOGTAG, "SNTP = " + sntpTime + ", SYSTEM = " + systemTime + ", DIFF MS = " + timeDiff);
                        } else {
                            Log.d(LOGTAG, ntpServers[i] + " timeout");
                        }
                    }
                }
            }
        };
        new Thread(runnable).start();
    }

    public long correctTime(long currentMs) {
        if (timeDiff == null) {
            return currentMs;
        } else {
            // For example, with timeDiff 1500, correctTime(10000) returns 8500.
            return currentMs - timeDiff;
        }
    }

    public Date getSntpTime() {
        return sntpTime;
    }
}
