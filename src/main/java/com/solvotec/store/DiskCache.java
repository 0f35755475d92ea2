/*
 * Persists values in a DiskLruCache under caller-chosen keys, each entry using only value index 0.
 * Raw bytes go through storeBytes and readBytes, while other objects are serialized to UTF-8 JSON
 * by Gson in store and parsed back into a given class by read. Writes open an editor, write
 * through an Okio sink and then commit. Reads take a snapshot, read its whole source and always
 * close the snapshot. An entry that fails to read is removed from the cache.
 */
package com.solvotec.store;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.internal.DiskLruCache;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * In-disk LRU cache for persisting Gson-able objects.
 */
public class DiskCache {

    private static final int SNAPSHOT_INDEX = 0;
    private final DiskLruCache cache;

    private final Gson gson;

    public DiskCache(Gson gson, DiskLruCache cache) {
        this.gson = gson;
        this.cache = cache;
    }

    public void storeBytes(String key, byte[] bytes) throws IOException, InterruptedIOException, ProtocolException {
        // edit returns null while another editor is open for this key, so a second writer to the
        // same key fails here instead of interleaving.
        DiskLruCache.Editor edit = cache.edit(key);
        if (edit == null) {
            throw new IOException("Entry is already being edited: " + key);
        }
        BufferedSink buffer = Okio.buffer(edit.newSink(SNAPSHOT_INDEX));
        buffer.write(bytes);
        // Closing the sink flushes buffered bytes before commit publishes the entry; committing
        // first could publish incomplete data.
        buffer.close();
        edit.commit();
    }

    public byte[] readBytes(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        byte[] data = null;

        if (snapshot == null) {
            return null;
        }

        try {
            BufferedSource source = Okio.buffer(snapshot.getSource(SNAPSHOT_INDEX));
            data = source.readByteArray();
            source.close();
        } catch (Exception e) {
            // Dropping the entry makes later reads miss instead of failing the same way, and the
            // original exception still reaches the caller.
            cache.remove(key);
            throw e;
        } finally {
            snapshot.close();
        }

        return data;
    }

    /**
     * Copies until read returns -1, in chunks of up to 1024 bytes; the stream is left open for the
     * caller to close.
     */
    public static ByteArrayOutputStream inputStreamToByteArrayStream (InputStream source) throws IOException {

        ByteArrayOutputStream destination = new ByteArrayOutputStream();
        byte[] arr = new byte[1024];
        int length;

        while ((length = source.read(arr)) != -1) {
            destination.write(arr, 0, length);
        }
        return destination;
    }

    public void store(String key, Object data) throws IOException {
        try {
            String json = gson.toJson(data);
            DiskLruCache.Editor edit = cache.edit(key);
            if (edit == null) {
                throw new IOException("Entry is already being edited: " + key);
            }
            BufferedSink buffer = Okio.buffer(edit.newSink(SNAPSHOT_INDEX));
            buffer.writeUtf8(json);
            buffer.close();
            edit.commit();
        } catch (JsonParseException e) {
            // Wrapping the Gson failure means callers only have to handle IOException.
            throw new IOException(e);
        }
    }

    public <T> T read(String key, Class<T> dataClass) throws IOException, InterruptedIOException, ProtocolException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot == null) {
            return null;
        }

        T data = null;
        try {
            BufferedSource source = Okio.buffer(snapshot.getSource(SNAPSHOT_INDEX));
            String json = source.readUtf8();
            data = gson.fromJson(json, dataClass);
        } catch (Exception e) {
            cache.remove(key);
            return null;
        } finally {
            snapshot.close();
        }
        return data;
    }

    public boolean removeKey(String key) throws IOException, InterruptedIOException, ProtocolException {
        return cache.remove(key);
    }
}
