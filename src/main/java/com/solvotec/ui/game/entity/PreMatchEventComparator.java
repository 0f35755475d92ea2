/*
 * Orders pre-match events by ascending priority; since every declared event has priority 1, any
 * two of them compare as 0.
 */
package com.solvotec.ui.game.entity;

import java.util.Comparator;

public class PreMatchEventComparator implements Comparator<PreMatchEvent> {
    @Override
    public int compare(PreMatchEvent event1, PreMatchEvent event2) {
        if(event1.priority == event2.priority)
            return 0;
        else if(event1.priority < event2.priority)
            return  -1;
        else
            return  1;
    }
}
