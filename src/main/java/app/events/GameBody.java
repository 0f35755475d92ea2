/*
 * Game post payload: game id, topic, opponent, and boxed tie and won flags.
 */
package app.events;

public class GameBody extends PostBody {
    public String gameId;
    public Topic topic;
    public BasePlayer opponent;
    public Boolean tie;
    public Boolean won;
}
