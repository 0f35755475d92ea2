/*
 * Plain holder for a topic's guidelines text, user guidelines and version.
 */
package app.events;

import java.util.Date;

public class TopicGuidelines {
    public String slug;
    public String guidelines;
    public Date updatedAt;
    public String userGuidelines;
    public int version;
}
