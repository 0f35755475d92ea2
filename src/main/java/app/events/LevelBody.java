/*
 * Level post payload: a boxed level, null when absent, and a topic.
 */
package app.events;

public class LevelBody extends PostBody {
    public Integer level;
    public Topic topic;
}
