/*
 * Pairs a topic with its total XP. Equality and hashing use both fields, while the natural
 * ordering sorts by XP alone.
 */
package app.events;

public class TopicXp implements Comparable<TopicXp> {
    public Topic topic;
    public int totalXp;

    public TopicXp() {
    }

    public TopicXp(Topic topic, int totalXp) {
        this.topic = topic;
        this.totalXp = totalXp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TopicXp topicXp = (TopicXp) o;

        if (totalXp != topicXp.totalXp) return false;
        if (topic != null ? !topic.equals(topicXp.topic) : topicXp.topic != null) return false;

        return true;
    }

    /**
     * Combines the topic hash (0 for a null topic) with totalXp in the usual 31-multiplier form,
     * matching the fields used by equals.
     */
    @Override
    public int hashCode() {
        int result = topic != null ? topic.hashCode() : 0;
        result = 31 * result + totalXp;
        return result;
    }

    /**
     * Ascending by totalXp only, so two entries with different topics but equal XP compare as 0
     * even though equals returns false; a sorted set would keep just one of them.
     */
    @Override
    public int compareTo(TopicXp o) {
        return Integer.compare(totalXp, o.totalXp);
    }
}
