/*
 * Game post that exposes its topic and gives the opponent as second participant.
 */
package app.events;

public class GamePost extends Post<GameBody> {
    @Override
    public Topic getTopic() {
        return body.topic;
    }

    @Override
    public BasePlayer getSecondParticipant() {
        return body.opponent;
    }
}
