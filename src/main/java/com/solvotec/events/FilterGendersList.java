/*
 * Mirrors FilterGender constant for constant, but as a distinct enum its values cannot stand in
 * for FilterGender ones; toString returns the label, such as "Other".
 */
package com.solvotec.events;

import java.util.HashMap;
import java.util.Map;

public enum FilterGendersList {
	FEMALE("Female"),
	MALE("Male"),
	OTHER("Other");

	private static Map<String, FilterGendersList> valuesByLabel
		= new HashMap<String, FilterGendersList>();

	static {
		for (FilterGendersList filterGender : values()) {
			valuesByLabel.put(filterGender.label, filterGender);
		}
	}

	private final String label;

	FilterGendersList(final String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
