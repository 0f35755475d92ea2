// Stand-in for Glu analytics' Kinesis record stream (analytics SDK; AWS can't be reached from here): records are appended, one JSON line each, to a file per stream in the app's directory.
package com.nordanix.plugins.gluanalytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class KinesisRecorderStream implements IRecordStream {
    private final String name;
    private final Handler handler;
    private final File directory;

    private KinesisRecorderStream(String name, Handler handler, File directory) {
        this.name = name;
        this.handler = handler;
        this.directory = directory;
    }

    public static KinesisRecorderStream create(Context context, String name, Looper looper, AwsProperties aws, String directory) {
        return new KinesisRecorderStream(name, new Handler(looper), context.getDir(directory, Context.MODE_PRIVATE));
    }

    @Override
    public void saveRecord(final String record, final String streamName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try (OutputStream out = new FileOutputStream(new File(directory, streamName), true)) {
                    out.write((record + "\n").getBytes(Charset.forName("UTF-8")));
                } catch (IOException e) {
                    Log.w("KinesisRecorderStream", name + ": record not saved", e);
                }
            }
        });
    }
}
