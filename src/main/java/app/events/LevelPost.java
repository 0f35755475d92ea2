/*
 * Level post that reports the topic held in its body.
 */
package app.events;

public class LevelPost extends Post<LevelBody> {

    @Override
    public Topic getTopic() {
        return body.topic;
    }
}
