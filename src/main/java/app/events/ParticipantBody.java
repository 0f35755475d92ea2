/*
 * Payload that names the other player involved in the post.
 */
package app.events;

public class ParticipantBody extends PostBody {
    public BasePlayer otherPlayer;
}
