/*
 * Holds the app's build and device values, each set once in the constructor and never changed.
 * deviceName is the one derived value, joined there from manufacturer and model around a string
 * that decode rebuilds from the static byte table.
 */
package com.solvotec.service.rest;

/**
 * Build and device details sent by ApiHeaders. deviceName joins manufacturer and model with a decoded
 * separator.
 */
public class ClientConfig {
    public final String deviceName;
    public final String model;
    public final String version;
    public final String manufacturer;
    public final String appId;
    public final boolean debuggable;
    private final String versionName;
    private final int versionCode;
    private final String channel;

    private final static byte[] bytes = {119, 67, 107, 1};

    private static int seed = 30;

    public ClientConfig(String versionName, String model, String version, String manufacturer, String appId,
                        int versionCode, String channel, boolean debuggable) {
        this.versionName = versionName;
        this.model = model;
        this.version = version;
        this.manufacturer = manufacturer;
        this.appId = appId;
        this.versionCode = versionCode;
        this.channel = channel;
        this.debuggable = debuggable;
        int key = bytes[3] - 1;
        // String concatenation turns a null manufacturer or model into the text null rather than
        // failing, and intern returns the pooled instance of the decoded string.
        this.deviceName = manufacturer + decode(key, key, key).intern() + model;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getChannel() {
        return channel;
    }

    // Decodes a string stored in the byte table.
    private static String decode(int lengthKey, int offset, int initial) {
        // Output length is lengthKey * 3 + 1; the first byte is initial * 4 + 32, and each later
        // byte subtracts the next table byte, read from index offset * 2 + 4 onward.
        int length = lengthKey * 3 + 1;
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
            // The check comes after the write, so the last byte is stored before returning and no
            // table byte is read for it; new String(out, 0) turns each byte into a char with a
            // zero high byte.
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
