package com.solvotec.service.rest;

/**
 * Build and device details sent by ApiHeaders. device joins manufacturer and model with a decoded
 * separator.
 */
public class BuildInfo {
    public final String device;
    public final String model;
    public final String version;
    public final String manufacturer;
    public final String packageName;
    private final String clientVersion;

    private final static byte[] bytes = {119, 67, 107, 1};

    private static int seed = 30;

    public BuildInfo(String clientVersion, String model, String version, String manufacturer, String packageName) {
        this.clientVersion = clientVersion;
        this.model = model;
        this.version = version;
        this.manufacturer = manufacturer;
        this.packageName = packageName;
        // bytes[3] is 1, so key is 0, and decode then yields a one-character separator.
        int key = bytes[3] - 1;
        this.device = manufacturer + decode(key, key, key).intern() + model;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    // Decodes a string stored in the byte table.
    private static String decode(int lengthKey, int offset, int initial) {
        // Length is 3 * lengthKey + 1. lengthKey must stay 0 with this table, because the first
        // step reads bytes[offset * 2 + 4], which is past its four entries.
        int length = lengthKey * 3 + 1;
        // The first byte is 4 * initial + 32. Each later byte subtracts the next table entry.
        int value = initial * 4 + 32;
        int index = offset * 2 + 4;
        byte[] data = bytes;
        int position = 0;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            int previous = index;
            index++;
            value = previous + -last;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            byte step = data[index];
            index++;
            value += -step;
        }
    }
}
