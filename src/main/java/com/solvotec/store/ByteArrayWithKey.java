/*
 * Holds a string key and a byte array; both getters return the same references that were passed to
 * the constructor.
 */
package com.solvotec.store;

public abstract class ByteArrayWithKey {
    private byte[] content;
    private String key;

    public ByteArrayWithKey(String key, byte[] content) {
        this.content = content;
        this.key = key;
    }


    public String getKey() {
        return key;
    }

    public byte[] getContent() {
        return content;
    }
}
