/*
 * Reports play-along audio sync timing once per instance. The first logTimeSpent call records a
 * starting timestamp. The second sends a PlayAlongAudioSyncEvent with both values rounded to two
 * decimals and marks the instance synced. Later calls do nothing, because this class never clears
 * synced.
 */
package com.solvotec.tracking;

import com.solvotec.logic.playalong.PlayAlongAnalyticsHandler;
import com.solvotec.logic.Utils;

import javax.inject.Inject;

import com.solvotec.events.PlayAlongAudioSyncEvent;

public class PlayAlongHandlerAnalytics implements PlayAlongAnalyticsHandler {


    protected Double firstTimestamp;
    protected int sampleCount;
    protected boolean synced;
    private final AnalyticsManager analyticsManager;

    @Inject
    public PlayAlongHandlerAnalytics(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
        this.sampleCount = 0;
        this.synced = false;
    }

    @Override
    public void logTimeSpent(Double timestamp) {
        if (firstTimestamp == null) {
            firstTimestamp = timestamp;
        } else if (!synced) {
            sampleCount++;
            // sampleCount is always 1 at this point, so the average equals the raw gap: a first
            // timestamp of 10.0 followed by 14.5 gives 4.5.
            Double averageTimeDelta = (timestamp - firstTimestamp) / sampleCount;
            PlayAlongAudioSyncEvent event = new PlayAlongAudioSyncEvent()
                    .setFirstTimestamp(Utils.roundTwoDecimals(firstTimestamp))
                    .setAverageDelta(Utils.roundTwoDecimals(averageTimeDelta));

            analyticsManager.trackEvent(EventNames.PLAY_ALONG_AUDIO_SYNC, event);

            synced = true;
            sampleCount = 0;
        }
    }
}
