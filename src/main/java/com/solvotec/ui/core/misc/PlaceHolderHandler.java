/*
 * Caches generated placeholder bitmaps at two levels: an in-memory LruCache and a DiskLruCache of
 * PNG files under the app's cache directory. getCachedBitmap checks memory first, then disk, and
 * calls the generator only when both miss, writing the result back to whichever caches exist. Both
 * caches key entries by the decimal string of the name's hashCode, so two names with equal hashes
 * share one entry. If the disk cache fails to open, the field stays null and every lookup uses
 * memory only.
 */
package com.solvotec.ui.core.misc;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.solvotec.ui.core.RandomColor;
import com.solvotec.ui.core.imgfilter.PlaceHolderHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

public class PlaceHolderHandler implements PlaceHolderHelper {

	private static final String TAG = PlaceHolderHandler.class.getSimpleName();

	private final static int APP_VERSION = 1;
	private DiskLruCache diskLruCache = null;
	private LruCache<String, Bitmap> memoryLruCache;

	/**
	 * Heap limit in kilobytes, for example a 256 MB heap gives 262144, so the memory cache gets
	 * 32768 KB.
	 */
	private final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
	private final int memoryCacheSize = maxMemory / 8;

	/**
	 * 10 MiB, that is 10485760 bytes, as the disk cache's byte limit.
	 */
	private static final long DEFAULT_MAX_SIZE = 1024 * 1024 * 10;

	@Inject
	public PlaceHolderHandler(Application application) {

		File cacheDir = new File(application.getCacheDir() + "/place-holder-cache");
		cacheDir.mkdirs();
		// First up, Disk

		diskLruCache = null;
		try {
			// One value per entry, so every entry holds a single file at index 0, which the read
			// and write helpers use; a different APP_VERSION makes DiskLruCache discard the
			// existing entries on open.
			diskLruCache = DiskLruCache.open(cacheDir, APP_VERSION, 1, DEFAULT_MAX_SIZE);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			diskLruCache = null;
		}

		// Second, Memory heap cache
		memoryLruCache = new LruCache<String, Bitmap>(memoryCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Sizes are reported in kilobytes to match the capacity's unit, so the cache
				// evicts once the decoded bitmaps exceed an eighth of the heap.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	@Override
	public BitmapDrawable getCachedBitmapDrawable(Context context, final String cacheName, final BitmapGenerator bitmapGenerator) {
		// The name gets "_" plus the index from RandomColor, so each index value becomes its own
		// cache entry.
		final Bitmap bitmap = getCachedBitmap(context, cacheName + "_" + RandomColor.getRandomPaletteIndex(), bitmapGenerator);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	@Override
	public Bitmap getCachedBitmap(Context context, final String cacheName, final BitmapGenerator bitmapGenerator) {

		Bitmap newBitmap = getBitmapFromMemoryCache(cacheName);

		if (newBitmap == null) {

			if (diskLruCache != null) {

				newBitmap = readDiskCacheToBitmap(cacheName);

				if (newBitmap != null) {
					// DISK_CACHED
					writeBitmapToMemoryCache(cacheName, newBitmap);

				} else {
					// GENERATED OFFLINE
					newBitmap = bitmapGenerator.generate();
					// A freshly generated bitmap goes into memory and onto disk, so a later
					// process can load it from disk without regenerating it.
					writeBitmapToMemoryCache(cacheName, newBitmap);
					writeBitmapToDiskCache(newBitmap, cacheName);
				}

			} else {

				// GENERATED IN MEMORY ONLY (worst case scenario)
				newBitmap = bitmapGenerator.generate();
				// With no disk cache, this bitmap lives only in memory and is generated again
				// after eviction.
				writeBitmapToMemoryCache(cacheName, newBitmap);
			}
		}

		// CACHED
		return newBitmap;
	}

	private void writeBitmapToMemoryCache(String key, Bitmap bitmap) {

		// Put only when absent, so an entry already in the cache is never replaced.
		if (getBitmapFromMemoryCache(key) == null) {
			// The key is the hash as a string, for example "a" becomes "97".
			memoryLruCache.put("" + key.hashCode(), bitmap);
		}
	}

	private Bitmap getBitmapFromMemoryCache(String key) {
		return memoryLruCache.get("" + key.hashCode());
	}

	private boolean writeBitmapToDiskCache(Bitmap bitmap, String cacheName) {
		boolean success = false;
		try {
			// edit returns null while another edit of the same key is open; then nothing is
			// written and false is returned.
			DiskLruCache.Editor editor = diskLruCache.edit("" + cacheName.hashCode());
			if (editor != null) {
				boolean finished = false;
				try {
					final OutputStream ous = editor.newOutputStream(0);
					try {
						// PNG is lossless, so the quality value 90 has no effect on the output.
						success = bitmap.compress(Bitmap.CompressFormat.PNG, 90, ous);
					} finally {
						ous.close();
					}
					// Reached only if compressing and closing did not throw; otherwise the finally
					// block aborts the edit so the entry is not left open.
					finished = true;
					if (success) {
						editor.commit();
					} else {
						editor.abort();
					}
				} finally {
					if (!finished) {
						success = false;
						editor.abort();
					}
				}
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
		}
		return success;
	}

	private Bitmap readDiskCacheToBitmap(String key) {
		Bitmap bitmap = null;
		InputStream stream = readDiskCacheToInputStream(key);
		if (stream != null) {
			try {
				// decodeStream yields null for undecodable data, which getCachedBitmap treats as a
				// miss and regenerates.
				bitmap = BitmapFactory.decodeStream(stream);
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage());
				}
			}
		}
		return bitmap;
	}

	private InputStream readDiskCacheToInputStream(String key) {
		DiskLruCache.Snapshot snapshot = null;
		try {
			snapshot = diskLruCache.get("" + key.hashCode());
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
		}
		// Null on a miss or on an I/O error, which the caller treats alike.
		return (snapshot != null) ? snapshot.getInputStream(0) : null;
	}

}
