/*
 * Stores map data on disk: it creates the target folder, reads and writes JSON through Gson, and
 * saves bitmaps as PNG files. Each stream is closed in a finally block, so a parse or write error
 * still releases the file.
 */
package com.solvotec.logic.map;

import android.graphics.Bitmap;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Keeps the map and its pins on disk: the map as JSON, each pin as a PNG.
 */
public class MapResponseStore {

    private final Gson gson;

    public MapResponseStore(Gson gson) {
        this.gson = gson;
    }

    /** Throws only when the path exists and is not a directory. */
    public void prepareDirectory(File directory) {
        // mkdirs returns false when the folder already exists, so the isDirectory check lets an
        // existing folder pass. It throws when nothing usable is there, whether a file is in the
        // way or creation failed.
        if (!directory.mkdirs() && !directory.isDirectory()) {
            throw new IllegalArgumentException("Unable to create directory: " + directory);
        }
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> T readJson(File file, Class<T> clazz) throws IOException {
        // The charset is fixed to UTF-8 rather than the platform default, so files read back the
        // way writeJson wrote them.
        Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try {
            return gson.fromJson(reader, clazz);
        } finally {
            reader.close();
        }
    }

    public void writeJson(File file, Object object) throws IOException {
        // The false append flag truncates an existing file, replacing the old JSON completely.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
        try {
            gson.toJson(object, writer);
        } finally {
            writer.close();
        }
    }

    public void saveBitmap(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file, false);
        try {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
