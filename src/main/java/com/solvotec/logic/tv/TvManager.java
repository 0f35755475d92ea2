/*
 * Declares TvManager, whose only state is an enabled flag that starts false.
 */
package com.solvotec.logic.tv;

import o.sP;
import o.sT;

@sT
public class TvManager {

    private boolean enabled = false;

    @sP
    public TvManager() {
    }

}
