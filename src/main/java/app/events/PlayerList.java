/*
 * One page of players, with optional paging links and a total count.
 */
package app.events;

import java.util.List;

public class PlayerList {
    public PlayersPage paging;
    public List<BasePlayer> players;

    /**
     * Uses the paging total when paging is set and the list size otherwise, so players must be
     * non-null when there is no paging.
     */
    public int total() {
        if (paging != null) {
            return paging.total;
        } else {
            return players.size();
        }
    }

    public static class PlayersPage extends PageLinks {
        private int total;

        public PlayersPage(String previous, String next) {
            super(previous, next);
        }
    }
}
