/*
 * Same five constants and labels as FilterChange but a separate type, so values do not convert
 * between the two; toString yields the label, so TOPICS prints as "Topics".
 */
package com.solvotec.events;

import java.util.HashMap;
import java.util.Map;

public enum FilterChangesList {
	AGE("Age"),
	DISTANCE("Distance"),
	GENDER("Gender"),
	NO_CHANGE("No Change"),
	TOPICS("Topics");

	private static Map<String, FilterChangesList> valuesByLabel
		= new HashMap<String, FilterChangesList>();

	static {
		for (FilterChangesList type : values()) {
			valuesByLabel.put(type.label, type);
		}
	}

	private final String label;

	FilterChangesList(final String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
