/*
 * Holds the wildcard questions offered in one wildcard round, which can be picked by position or
 * by difficulty.
 */
package app.events;

import java.util.List;

public class WildcardPack {

    public enum Difficulty {
        EASY,
        MEDIUM,
        HARD
    }

    public List<WildcardQuestion> wildcards;

    public WildcardPack(List<WildcardQuestion> wildcards) {
        this.wildcards = wildcards;
    }

    /**
     * EASY maps to index 0, MEDIUM to 1 and HARD to 2. A shorter list throws
     * IndexOutOfBoundsException.
     */
    public WildcardQuestion getWildcard(Difficulty difficulty) {
        switch (difficulty){
            case EASY: return wildcards.get(0);
            case MEDIUM: return wildcards.get(1);
            default: return wildcards.get(2);
        }
    }

    public WildcardQuestion getWildcard(int position) {
        return wildcards.get(position);
    }
}
