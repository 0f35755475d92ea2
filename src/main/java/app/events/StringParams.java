/*
 * Wraps a string map that is stored as given, not copied; merge writes the other map's entries
 * into it, overriding equal keys.
 */
package app.events;

import java.util.Map;

public class StringParams {
    private final Map<String, String> values;

    public StringParams(Map<String, String> values) {
        this.values = values;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void merge(StringParams other) {
        getValues().putAll(other.getValues());
    }

}
