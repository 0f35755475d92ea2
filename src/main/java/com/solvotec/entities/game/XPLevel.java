/*
 * A level with its XP range; the boxed fields may be null.
 */
package com.solvotec.entities.game;

public class XPLevel {

    public Integer level;
    public Integer xpStart;
    public Integer xpEnd;

}
