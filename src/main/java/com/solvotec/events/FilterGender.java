/*
 * Three gender filter values whose toString returns the capitalized label, so FEMALE prints as
 * "Female", with a static map filled from values() and keyed by label.
 */
package com.solvotec.events;

import java.util.HashMap;
import java.util.Map;

public enum FilterGender {
	FEMALE("Female"),
	MALE("Male"),
	OTHER("Other");

	private static Map<String, FilterGender> valuesByLabel
		= new HashMap<String, FilterGender>();

	static {
		for (FilterGender filterGender : values()) {
			valuesByLabel.put(filterGender.label, filterGender);
		}
	}

	private final String label;

	FilterGender(final String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
