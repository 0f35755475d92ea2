// Stand-in for Kantar's SyncNow audio watermark detector (a licensed detector, not served): its licence check always refuses.
package com.kantarmedia.syncnow;

/**
 * Stores only the listener: the parameter and log-file setters keep nothing and always return
 * false.
 */
public class AwmSyncDetector {

    public enum SdkDetectorType { DETECTOR_TYPE_ERROR, DETECTOR_TYPE_SYNCNOW, DETECTOR_TYPE_SNAP }

    public static class DetectorParameters {
        public int mNumIdentifierBits;
        public int mNumTimeStampBits;
        public int mMode;
        public boolean mTimeStampLoop;
    }

    public static class SnapDetectorParameters {
        public int mMode;
        public boolean mTimeStampLoop;
    }

    private AwmSyncDetectorListener listener;

    public String getVersion() {
        return "stand-in";
    }

    public void setListener(AwmSyncDetectorListener listener) {
        this.listener = listener;
    }

    public SdkDetectorType setLicense(String license) {
        if (listener != null) {
            AwmSyncDetectorListener.AlarmEvent event = new AwmSyncDetectorListener.AlarmEvent();
            event.type = AwmSyncDetectorListener.AlarmEventType.TYPE_ERROR;
            event.code = AwmSyncDetectorListener.AlarmEventCode.ERROR_LICENSE;
            event.message = "license refused";
            listener.onAlarm(event);
        }
        return SdkDetectorType.DETECTOR_TYPE_ERROR;
    }

    public boolean setDetectorParameters(DetectorParameters parameters) {
        return false;
    }

    public boolean setSnapDetectorParameters(SnapDetectorParameters parameters) {
        return false;
    }

    public boolean setLogFilename(String path) {
        return false;
    }
}
