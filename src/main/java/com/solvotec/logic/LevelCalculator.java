/*
 * Maps between level thresholds and their positions in an ordered list read from the levels.json
 * asset. loadLevels parses the asset with Gson and passes the list to setLevels. setLevels
 * rebuilds a threshold-to-index TreeMap and an index-to-threshold array under the instance lock,
 * and lookups then read those two maps.
 */
package com.solvotec.logic;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.SparseIntArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LevelCalculator {

	private final TreeMap<Integer, Integer> indexByLevel = new TreeMap<>();
	private final SparseIntArray levelByIndex = new SparseIntArray(1000);

	@Inject
	public LevelCalculator() {
	}

	public void loadLevels(Context context) {
		try {
			String levelsAsString = readLevelsAsset(context);
			Gson gson = new Gson();
			Type listType = new TypeToken<List<Integer>>() {
			}.getType();
			List<Integer> levels = gson.fromJson(levelsAsString, listType);

			setLevels(levels);
		} catch (Exception e) {
			Log.e("LevelCalculator", "Error loading level data", e);
		}
	}

	private String readLevelsAsset(Context context) throws IOException {
		AssetManager assets = context.getAssets();
		InputStream in = assets.open("levels.json");
		int size = in.available();
		byte[] buffer = new byte[size];
		in.read(buffer);
		in.close();
		return new String(buffer);
	}

	public void setLevels(List<Integer> levels) {
		synchronized (this) {
			indexByLevel.clear();
			levelByIndex.clear();
			for (int i = 0; i < levels.size(); i++) {
				Integer level = levels.get(i);
				// If a threshold repeats, the later index wins in indexByLevel, while levelByIndex
				// still keeps every position.
				indexByLevel.put(level, i);
				levelByIndex.put(i, level);
			}
		}
	}

	public synchronized int getLevelIndex(int level) {
		// floorEntry picks the greatest threshold at or below level; e.g. thresholds [0, 100, 250]
		// with level 180 give index 1, and a level below the first threshold gives 0.
		if (indexByLevel.floorEntry(level) != null) {
			return indexByLevel.floorEntry(level).getValue();
		}
		return 0;
	}

	public int getLevelAt(int index) {
		// SparseIntArray.get returns 0 for an index that was never set.
		return levelByIndex.get(index);
	}

	public int findFirstAbove(int value, List<Integer> items) {
		for (Integer item : items) {
			if (item > value) {
				return item;
			}
		}
		return 0;
	}
}
