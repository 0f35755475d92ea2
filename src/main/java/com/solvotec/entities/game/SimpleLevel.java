/*
 * An immutable pair of a level number and an XP total.
 */
package com.solvotec.entities.game;

public class SimpleLevel {

    public final int level;
    public final long xp;

    public SimpleLevel(int level, long xp) {
        this.level = level;
        this.xp = xp;
    }
}
