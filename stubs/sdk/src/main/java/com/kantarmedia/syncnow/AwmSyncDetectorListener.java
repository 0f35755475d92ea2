// Stand-in for Kantar's SyncNow audio watermark SDK listener (not served): the events a detector reports.
package com.kantarmedia.syncnow;

public interface AwmSyncDetectorListener {

    enum AlarmEventType { TYPE_INFO, TYPE_ERROR }

    enum AlarmEventCode { INFO_CONFIDENCE_VALUE, ERROR_LICENSE }

    enum PayloadType { TYPE_NOT_IDENTIFIED, TYPE_MARKED_BUT_NOT_IDENTIFIED }

    class AlarmEvent {
        public AlarmEventType type;
        public AlarmEventCode code;
        public String message;
    }

    class PayloadEvent {
    }

    void onPayload(PayloadEvent payloadEvent);

    void onAlarm(AlarmEvent alarmEvent);
}
