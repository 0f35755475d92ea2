// Stand-in for the PEngine SDK's tag metadata (not served): the JSON a tag reply carries, read with Gson.
package com.nordanix.pengine;

public class TagMetaData {
    private String name;

    public String getName() {
        return name;
    }
}
