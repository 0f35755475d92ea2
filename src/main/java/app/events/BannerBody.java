/*
 * Payload for a banner post: a topic and a banner.
 */
package app.events;

public class BannerBody extends PostBody {
    public Topic topic;
    public Banner banner;
}
