/*
 * Banner post whose getTopic reads the topic from its body, which must be set.
 */
package app.events;

public class BannerPost extends Post<BannerBody> {
    @Override
    public Topic getTopic() {
        return body.topic;
    }
}
