/*
 * Holds one flag for showing the XP booster, false by default.
 */
package com.solvotec.logic.pengine;

public class VideoBooster {

    public boolean isShowXPBooster;
}
