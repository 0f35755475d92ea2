/*
 * Stores an integer sort order per item id in a dedicated SharedPreferences file, and returns -1
 * for any item with no stored value.
 */
package com.solvotec.logic.feed;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton public class FeedSortPreferences {
	private final SharedPreferences preferences;

	@Inject public FeedSortPreferences(@Named("feed-sorting-preferences") SharedPreferences sharedPreferences) {
		preferences = sharedPreferences;
	}

	public int getSortOrder(String itemId) {
		return preferences.getInt(itemId, -1);
	}

	public void setSortOrder(String itemId, int sortOrder) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(itemId, sortOrder);
		// apply updates the in-memory value at once and writes to disk in the background, so a
		// following getSortOrder already sees the new value.
		edit.apply();
	}
}
