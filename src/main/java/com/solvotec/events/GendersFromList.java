/*
 * Defines four gender constants with display labels, the same labels as GendersFrom but as a
 * distinct type. A label-to-constant map is built once in a static block.
 */
package com.solvotec.events;

import java.util.HashMap;
import java.util.Map;

public enum GendersFromList {
    FEMALE("Female"),
    MALE("Male"),
    OTHER("Other"),
    NO_GENDERS("No Genders");

    private static Map<String, GendersFromList> valuesByLabel = new HashMap<String, GendersFromList>();

    static {
        for (GendersFromList value : values()) {
            valuesByLabel.put(value.label, value);
        }
    }

    private final String label;

    private GendersFromList(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
