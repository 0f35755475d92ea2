/*
 * Defines a fixed set of four gender values whose toString gives a display label, such as No
 * Genders for NO_GENDERS. A static map from each label back to its constant is filled when the
 * enum initializes.
 */
package com.solvotec.events;

import java.util.HashMap;
import java.util.Map;

public enum GendersFrom {
    FEMALE("Female"),
    MALE("Male"),
    OTHER("Other"),
    NO_GENDERS("No Genders");

    private static Map<String, GendersFrom> valuesByLabel = new HashMap<String, GendersFrom>();

    static {
        for (GendersFrom value : values()) {
            valuesByLabel.put(value.label, value);
        }
    }

    private final String label;

    private GendersFrom(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
