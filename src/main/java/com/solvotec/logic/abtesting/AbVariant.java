package com.solvotec.logic.abtesting;

/**
 * The group of an experiment that the server assigns; the key is the group name it sends.
 */
public enum AbVariant {

    CONTROL("control"),
    B("b"),
    C("c"),
    D("d"),
    E("e"),
    F("f"),
    G("g");

    private final String key;

    private AbVariant(String s) {
        key = s;
    }

    public String getKey() {
        return key;
    }
}
