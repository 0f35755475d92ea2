/*
 * Defines four gender constants whose toString returns a title-case label such as Female. Each
 * label is stored with its constant in a static map that is filled when the class is initialized.
 */
package com.solvotec.events;

import java.util.HashMap;
import java.util.Map;

public enum GendersTo {
    FEMALE("Female"),
    MALE("Male"),
    OTHER("Other"),
    NO_GENDERS("No Genders");

    private static Map<String, GendersTo> valuesByLabel = new HashMap<String, GendersTo>();

    static {
        for (GendersTo value : values()) {
            valuesByLabel.put(value.label, value);
        }
    }

    private final String label;

    private GendersTo(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
