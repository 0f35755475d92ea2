/*
 * Level number with its xp start and end bounds, all nullable Integers.
 */
package app.events;

public class TopicLevel {

    public Integer xpStart;

    public Integer xpEnd;

    public Integer level;

}
