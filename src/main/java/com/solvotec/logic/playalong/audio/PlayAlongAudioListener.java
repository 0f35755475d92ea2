package com.solvotec.logic.playalong.audio;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.kantarmedia.syncnow.AwmSyncDetector;
import com.kantarmedia.syncnow.AwmSyncDetectorFactory;
import com.kantarmedia.syncnow.AwmSyncDetectorListener;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;

/**
 * Listens to the audio watermark detector and forwards its payloads and alarms to an event sink.
 */
public class PlayAlongAudioListener implements AwmSyncDetectorListener {

    /**
     * tag use in system Log
     */
    private static final String logTag = PlayAlongAudioListener.class.getSimpleName();
    /**
     * Observable event sink
     */
    private AudioEventSink eventHandler;

    private final Context context;
    /**
     * number of bits for identifiers
     */
    static int numIdentifierBits = 16;

    /**
     * number of bits for timestamps
     */
    static int numTimeStampBits = 16;

    /**
     * use of loop during timestamp computation
     */
    static boolean timeStampLoop = false;

    private boolean logEnabled = false;

    private String licenseKey = "YOUR_SYNCNOW_LICENSE_KEY";

    private String logFilePath = Environment.getExternalStorageDirectory() + File.separator + "SyncNow_1.txt";

    AwmSyncDetector detector = null;

    public Thread detectorThread = null;

    /**
     * last created instance
     */
    private static PlayAlongAudioListener instance = null;

    /**
     * message id used to log
     * sent in message data (msg.what)
     * set to 1
     */
    private static int logMessageWhat = 1;

    /**
     * Every construction overwrites the static instance, and logMessage always posts through the
     * latest instance's handler, not necessarily this one's.
     */
    @Inject
    public PlayAlongAudioListener(Activity activity) {
        instance = this;
        this.context = activity;
    }

    /**
     * The sink is set before detection starts because onPayload and onAlarm dereference it on
     * every callback.
     */
    public void start(AudioEventSink syncEventSink) {
        this.eventHandler = syncEventSink;
        startDetection();
    }

    /**
     * Method called on debug message
     */
    @Override
    public void onDebug(String mess) {
        logMessage("[OnDebug] " + mess);
    }

    /**
     * This method is called when a new timestamp is detected
     *
     * @param payloadEvent timestamp informations
     */
    @Override
    public void onPayload(PayloadEvent payloadEvent) {
        // Each payload is wrapped in a single-item Observable.
        eventHandler.onPayloadReceived(Observable.just(payloadEvent));
    }

    /**
     * Method executed when a new alert is detected
     */
    @Override
    public void onAlarm(AlarmEvent alarmEvent) {
        // don't report info level alarm (confidence of media info)
        if (!((AwmSyncDetectorListener.AlarmEventType.TYPE_INFO == alarmEvent.type) &&
                (AwmSyncDetectorListener.AlarmEventCode.INFO_CONFIDENCE_VALUE == alarmEvent.code))) {
            eventHandler.onAlarmReceived(Observable.just(alarmEvent));
        }
    }

    /**
     * find next avaliable filename e.g. SyncNow_1.txt -> SyncNow_2.txt -> ... SyncNow_10.txt
     *
     * @param filename base file name
     * @param extension extension
     * @return new file name
     */
    private String nextAvailableFilename(String filename, String extension) {
        File f = new File(filename);
        int i = 1;
        // Precondition: once the file exists, the path must contain "_", because the name is cut
        // at its first "_". The first pass rebuilds "_1", so if _1 and _2 exist it returns "_3".
        while (f.exists()) {
            filename = filename.substring(0, filename.indexOf("_")) + "_" + Integer.toString(i) + extension;
            f = new File(filename);
            i += 1;
        }
        f.delete();
        return filename;
    }

    /**
     * start detector with default parameters
     *
     * @return true if no error and false otherwise
     */
    private synchronized boolean startDetector() {

        AwmSyncDetector.SdkDetectorType ret = AwmSyncDetector.SdkDetectorType.DETECTOR_TYPE_ERROR;

        // create SDK instance
        detector = AwmSyncDetectorFactory.createAwmSyncDetector(context);

        // With no detector, false is returned and no worker thread is started.
        if (null == detector) {
            Log.e(logTag, "SDK error.\nSDK can not be instantiated.");
            Log.e(logTag, "## createAwmSyncDetector() failure");
            return false;
        }

        // This goes through logMessage so the same path works from the detector thread.
        logMessage("Version: " + detector.getVersion());

        // set listener instance
        detector.setListener(this);

        // check that all parameters are okay before starting the detection
        ret = detector.setLicense(licenseKey);
        // The license result decides the detector type, and each type takes its own parameter
        // object. Only the SYNCNOW type receives the bit counts.
        if (AwmSyncDetector.SdkDetectorType.DETECTOR_TYPE_ERROR == ret) {
            Log.e(logTag, "License error: please check license value");
            Log.e(logTag, "## setLicense() returned DETECTOR_TYPE_ERROR");
            return false;
        } else if (AwmSyncDetector.SdkDetectorType.DETECTOR_TYPE_SYNCNOW == ret) {
            AwmSyncDetector.DetectorParameters p = new AwmSyncDetector.DetectorParameters();
            p.mNumIdentifierBits = numIdentifierBits;
            p.mNumTimeStampBits = numTimeStampBits;
            p.mMode = 2;
            p.mTimeStampLoop = timeStampLoop;
            if (!detector.setDetectorParameters(p)) {
                Log.e(logTag, "Detection parameters error: please check your settings");
                return false;
            }
        } else if (AwmSyncDetector.SdkDetectorType.DETECTOR_TYPE_SNAP == ret) {
            AwmSyncDetector.SnapDetectorParameters p = new AwmSyncDetector.SnapDetectorParameters();
            p.mMode = 2;
            p.mTimeStampLoop = timeStampLoop;
            if (!detector.setSnapDetectorParameters(p)) {
                Log.e(logTag, "SNAP detection parameters error: please check your settings");
                return false;
            }
        } else {
            Log.e(logTag, "## unknown return code from setLicense()");
            return false;
        }

        // A file log is only set up when logEnabled is true. A failed setLogFilename is logged but
        // does not stop detection.
        if (logEnabled) {
            logFilePath = nextAvailableFilename(logFilePath, ".txt");

            // open log file
            if (logFilePath != null) {
                logResult("Log: " + logFilePath);
                if (!detector.setLogFilename(logFilePath)) {
                    Log.e(logTag, "## set log file failure");
                }
            }
        }
        // Detection runs on its own max-priority thread. true is returned once that thread is
        // launched.
        detectorThread = new DetectorThread(detector);
        detectorThread.setPriority(Thread.MAX_PRIORITY);
        detectorThread.start();

        return true;
    }

    /**
     * The result is only logged, so callers of start get no failure signal.
     */
    private void startDetection() {
        synchronized (this) {
            synchronized (this) {
                boolean ret = startDetector();
                if (true == ret) {
                    Log.i(logTag, "## start detection worked");
                } else {
                    Log.e(logTag, "## start detection failure");
                }
            }
        }
    }

    /**
     * stop detection worker thread
     */
    public void stop() {
        synchronized (this) {
            synchronized (this) {
                // The worker is interrupted and waited for before the detector is destroyed.
                // Clearing detector lets a later start create a new one.
                detectorThread = stopDetectorThread();
                AwmSyncDetectorFactory.destroy(detector);
                detector = null;
            }
        }
    }

    /**
     * stop detection worker thread
     * 
     * @return the cleared thread reference
     */
    private synchronized Thread stopDetectorThread() {
        // This always returns null, so the caller clears its thread field either way.
        if (detectorThread != null) {
            detectorThread.interrupt();

            if (detectorThread != null && detectorThread.isAlive()) {
                try {
                    // This blocks the caller until the worker ends. If the caller is interrupted,
                    // the wait ends early and the reference is still cleared.
                    detectorThread.join();
                } catch (InterruptedException e) {
                }
            }
            detectorThread = null;
        }
        return detectorThread;
    }

    /**
     * handle log (message from thread)
     */
    private final Handler logHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Only log messages with a non-null obj are handled. Anything else returns false and
            // is passed on.
            if (null != msg && null != msg.obj && logMessageWhat == msg.what) {
                logResult(msg.obj.toString());
                return true;
            } else {
                return false;
            }
        }
    });

    // Posts a log message to the handler of the current instance
    public void logMessage(String mess) {
        // Null messages are dropped, and so is everything when no instance exists. Posting lets
        // detector-thread callers log on the handler's thread.
        if (mess != null) {
            Message msg = new Message();
            msg.obj = mess;
            msg.what = logMessageWhat;
            if ((instance != null) && (instance.logHandler != null)) {
                instance.logHandler.sendMessage(msg);
            }
        }
    }

    /**
     * debug print result to log
     *
     * @param obj Object to display in Log
     * @return string send to println (for test)
     */
    public static String logResult(Object obj) {
        String s;

        // A null argument gives "<null>". The string is returned even when nothing is written to
        // Log because no instance exists.
        if (obj == null) {
            s = "<null>";
        } else {
            s = obj.toString();
        }
        if (instance != null) {
            Log.i(logTag, "res in println: " + s);
        }
        return s;
    }

}
