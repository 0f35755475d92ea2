/*
 * Public-field holder for one home widget: title, type string, image, link and a list of topic
 * links.
 */
package app.events;

import java.util.List;

public class HomeWidget {
    public String title;

    public String type;

    public ImageInfo image;

    public LinkInfo link;

    public List<TopicLink> topics;
}
