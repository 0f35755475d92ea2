/*
 * Enumerates the kinds of filter change, each printing its label through toString, so NO_CHANGE
 * prints as "No Change"; the static map keys the constants by those labels.
 */
package com.solvotec.events;

import java.util.HashMap;
import java.util.Map;

public enum FilterChange {
	AGE("Age"),
	DISTANCE("Distance"),
	GENDER("Gender"),
	NO_CHANGE("No Change"),
	TOPICS("Topics");

	private static Map<String, FilterChange> valuesByLabel
		= new HashMap<String, FilterChange>();

	static {
		for (FilterChange filterChange : values()) {
			valuesByLabel.put(filterChange.label, filterChange);
		}
	}

	private final String label;

	FilterChange(final String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
