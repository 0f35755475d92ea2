/*
 * Reward post that reports the topic held in its body.
 */
package app.events;

public class RewardPost extends Post<RewardBody> {

    @Override
    public Topic getTopic() {
        return body.topic;
    }
}
