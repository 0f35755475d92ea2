/*
 * Turns detector alarm events into one-line log text and keeps a count, across calls, of audio
 * signals that arrived without a timestamp, logging the reason for each payload type;
 * resetInvalidSignalCount starts the count again.
 */
package com.solvotec.logic.playalong.audio;

import android.util.Log;

import com.kantarmedia.syncnow.AwmSyncDetectorListener;
import com.solvotec.logic.playalong.PlayAlongHandler;

import javax.inject.Inject;

/**
 * This helper class groups some utility methods like timestamp missed counting
 *
 */
public class AudioHandlerHelper {

    private static final String logTag = AudioHandlerHelper.class.getSimpleName();
    /**
     * Running total shared by reportMissingTimestamp and resetInvalidSignalCount; it returns to
     * zero only through the reset.
     */
    protected int invalidSignalCount = 0;

    @Inject
    public AudioHandlerHelper() {
    }

    /**
     * ev must be non-null. Only the confidence-info and license-error pairs get special text: a
     * confidence info with message 0.8 yields [OnAlarm] - Confidence:0.8, and any other pair falls
     * back to alert: plus the message.
     */
    public String describeAlarm(AwmSyncDetectorListener.AlarmEvent ev) {
        final StringBuilder sb = new StringBuilder("[OnAlarm] - ");
        if ((AwmSyncDetectorListener.AlarmEventType.TYPE_INFO == ev.type) && (AwmSyncDetectorListener.AlarmEventCode.INFO_CONFIDENCE_VALUE == ev.code)) {
            sb.append("Confidence:").append(ev.message);
        } else if ((AwmSyncDetectorListener.AlarmEventType.TYPE_ERROR == ev.type) && (AwmSyncDetectorListener.AlarmEventCode.ERROR_LICENSE == ev.code)) {
            sb.append("error: license");
        } else {
            sb.append("alert: ").append(ev.message);
        }
        return sb.toString();
    }


    /**
     * increase invalidSignalCount counter and log why no timestamp was detected
     *
     * @param payloadType type of the payload that carried no timestamp
     */
    public void reportMissingTimestamp(AwmSyncDetectorListener.PayloadType payloadType) {
        String className = PlayAlongHandler.class.getSimpleName();
        // Pre-increment, so the first missing timestamp logs count 1; messages use the
        // PlayAlongHandler tag rather than logTag.
        Log.w(className, "Timestamp from audio NOT detected - Invalid audio signal count: " + ++invalidSignalCount);
        // Other payload types get only the warning above.
        if (AwmSyncDetectorListener.PayloadType.TYPE_NOT_IDENTIFIED == payloadType) {
            Log.w(className, "Content not marked");
        } else if (AwmSyncDetectorListener.PayloadType.TYPE_MARKED_BUT_NOT_IDENTIFIED == payloadType) {
            Log.w(className, "Content marked but not identified");
        }
    }

    public void resetInvalidSignalCount() {
        invalidSignalCount = 0;
    }
}
