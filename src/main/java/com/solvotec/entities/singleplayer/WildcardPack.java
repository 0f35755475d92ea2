/*
 * Holds wildcards in a list ordered by difficulty, where index 0 is easy, 1 medium and 2 hard.
 */
package com.solvotec.entities.singleplayer;

import java.util.List;

public class WildcardPack {
    public enum Difficulty {EASY, MEDIUM, HARD}
    public List<Wildcard> wildcards;

    public WildcardPack(List<Wildcard> wildcards) {
        this.wildcards = wildcards;
    }

    /**
     * Needs at least three entries, and a null difficulty throws when the switch reads it.
     */
    public Wildcard getWildcard(Difficulty difficulty) {
        switch (difficulty) {
            case EASY:
                return wildcards.get(0);
            case MEDIUM:
                return wildcards.get(1);
            case HARD:
            default:
                return wildcards.get(2);

        }
    }

    public Wildcard getWildcard(int index) {
        return wildcards.get(index);
    }
}
