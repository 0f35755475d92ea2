/*
 * Timeline entry that collapses several games into one; its id joins the game ids with "|", and
 * its timestamp is the first game's.
 */
package app.events;

import java.util.Iterator;
import java.util.List;

public class GameHistory implements TimelineItem {

    public final List<GameItem> games;

    public GameHistory(List<GameItem> games) {

        // Rejects null or empty lists, which keeps the get(0) in getTimestamp valid.
        if (games == null || games.isEmpty()) {
            throw new IllegalArgumentException("Can not create collapsed game history without games");
        }

        this.games = games;
    }

    @Override
    public String getId() {

        StringBuilder stringBuilder = new StringBuilder();
        // Example: ids a, b and c give "a|b|c"; the separator goes only between ids.
        for (Iterator<GameItem> iterator = games.iterator(); iterator.hasNext(); ) {
            GameItem game = iterator.next();
            stringBuilder.append(game.getId());

            if (iterator.hasNext()) {
                stringBuilder.append("|");
            }

        }

        return stringBuilder.toString();
    }

    @Override
    public Long getTimestamp() {
        return games.get(0).getTimestamp();
    }

    @Override
    public String getType() {
        return null;
    }
}
