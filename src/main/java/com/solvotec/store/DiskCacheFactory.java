package com.solvotec.store;

import com.google.gson.Gson;
import com.solvotec.annotations.VersionCode;
import com.squareup.okhttp.internal.DiskLruCache;
import com.squareup.okhttp.internal.io.FileSystem;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens the one disk cache that the file stores share, in the cache directory. A new app version
 * starts with an empty cache.
 */
@Singleton
public class DiskCacheFactory {
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private final int appVersion;
    private final File directory;
    private final Gson gson;
    private DiskCache diskCache;

    @Inject
    public DiskCacheFactory(@VersionCode int appVersion, File directory, Gson gson) {
        this.appVersion = appVersion;
        this.directory = directory;
        this.gson = gson;
    }

    public synchronized DiskCache getDiskCache() {
        if (diskCache == null) {
            // Each entry holds one value, see DiskCache.
            diskCache = new DiskCache(gson, DiskLruCache.create(FileSystem.SYSTEM, directory, appVersion, 1, MAX_SIZE));
        }
        return diskCache;
    }
}
