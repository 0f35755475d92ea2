/*
 * Four distance ranges, each with a key string. FilterDiscoverUi picks one by ordinal, so
 * reordering the constants changes what stored indices mean.
 */
package com.solvotec.ui.discover.entity;

public enum FilterDistance {

    NEARBY("[[filter-people.short-distance]]"),
    STATE("[[filter-people.medium-distance]]"),
    COUNTRY("[[filter-people.far-distance]]"),
    WORLD("[[filter-people.infinite-distance]]");


    public final String key;

    FilterDistance(String key) {
        this.key = key;
    }
}
