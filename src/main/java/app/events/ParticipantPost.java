/*
 * Post whose second participant is the body's otherPlayer.
 */
package app.events;

public class ParticipantPost extends Post<ParticipantBody> {
    @Override
    public BasePlayer getSecondParticipant() {
        return body.otherPlayer;
    }
}
