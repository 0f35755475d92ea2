/*
 * Level-up payload: a primitive level plus the inherited topic.
 */
package app.events;

public class LevelUpBody extends TopicBody {
    public int level;
}
