/*
 * Wraps file I/O for the map cache: it writes a Bitmap as a PNG, writes an object through the gson
 * field as text, reads one back into a given class, and creates the cache directory. Output files
 * are overwritten, not appended. Each method closes its stream in a finally block through
 * closeQuietly, so checked close failures are dropped. The exception is writeToGsonFile, which
 * closes explicitly first.
 */
package com.solvotec.logic.map;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import o.u1d4f;
import o.u1d61;
import o.ue32;

class IOUtils {

    private final ue32 gson;

    IOUtils(ue32 gson) {
        this.gson = gson;
    }

    /**
     * Overwrites file with a PNG of image. PNG is lossless, so the quality value 100 has no
     * effect. A FileNotFoundException from opening the file is the only checked exception that
     * escapes.
     */
    public void writeToFile(Bitmap image, File file) throws FileNotFoundException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    public void writeToGsonFile(File file, Object object) throws IOException {
        OutputStreamWriter outputStreamWriter = null;
        try {
            FileOutputStream fos = new FileOutputStream(file, false);
            outputStreamWriter = new OutputStreamWriter(fos);
            u1d61 jsonWriter = new u1d61(outputStreamWriter);
            jsonWriter.ˎ = false;
            if (object != null) {
                gson.ˊ(object, object.getClass(), jsonWriter);
            } else {
                // a null object is written as a JSON null
                gson.ˊ(u1d4f.ˊ, jsonWriter);
            }
            // Closing here, inside the try, lets a failed flush or close reach the caller as an
            // IOException. The finally call then only matters when an earlier step threw.
            outputStreamWriter.close();

        } finally {
            closeQuietly(outputStreamWriter);
        }
    }

    /**
     * Opens file, hands the reader and clazz to gson, and returns its result. The reader is closed
     * even if reading throws, and a missing file surfaces as FileNotFoundException.
     */
    public <T> T readFromGsonFile(File file, Class<? extends T> clazz)
            throws FileNotFoundException, IllegalAccessException, NoSuchFieldException {

        InputStreamReader inputStreamReader = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fis);
            T object = gson.ˊ(inputStreamReader, clazz);
            return object;

        } finally {
            closeQuietly(inputStreamReader);
        }
    }

    /**
     * Null is ignored. Runtime exceptions from close are rethrown; checked ones are swallowed.
     */
    public void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
                // nop
            }
        }
    }

    /**
     * mkdir returns false when the path already exists, so an existing directory passes. The
     * exception is raised only when the path exists and is not a directory, such as a plain file
     * with that name. If mkdir fails and nothing exists there, the method returns without error.
     */
    public void ensureDirectory(File cacheDir) {
        if (!cacheDir.mkdir() && cacheDir.exists() && !cacheDir.isDirectory()) {
            throw new IllegalArgumentException("Unable to create directory: " + cacheDir);
        }
    }
}
