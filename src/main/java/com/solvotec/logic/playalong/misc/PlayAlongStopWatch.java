/*
 * Reports the milliseconds since startTime from one shared instance. A startTime of zero or less
 * counts as not started and yields -1.
 */
package com.solvotec.logic.playalong.misc;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlayAlongStopWatch {
    protected long startTime = -1L;

    @Inject
    public PlayAlongStopWatch() {
    }

    public long getElapsedTime() {
        if (startTime <= 0) {
            return -1L;
        }
        Date now = new Date();
        return now.getTime() - startTime;
    }
}
