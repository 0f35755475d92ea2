package com.solvotec.schemas;

import java.util.HashMap;

/**
 * Maps event keys to their mapping entries
 */
public class GluMapping extends HashMap<String, GluMapping.Entry> {
    /**
     * One mapping value; Gson fills these fields from JSON keys of the same name.
     */
    public static class Entry {
        public String name;

        public String st1;

        public String st2;

        public String st3;
    }
}
