/*
 * Defines four gender constants with labels like Other and No Genders, the same as GendersTo but
 * as its own type. A static block records each label against its constant.
 */
package com.solvotec.events;

import java.util.HashMap;
import java.util.Map;

public enum GendersToList {
    FEMALE("Female"),
    MALE("Male"),
    OTHER("Other"),
    NO_GENDERS("No Genders");

    private static Map<String, GendersToList> valuesByLabel = new HashMap<String, GendersToList>();

    static {
        for (GendersToList value : values()) {
            valuesByLabel.put(value.label, value);
        }
    }

    private final String label;

    private GendersToList(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
