/*
 * Pairs a topic with an XP total; equality covers both fields, while ordering looks only at XP.
 */
package com.solvotec.entities.player;

import app.events.Topic;

public class TopicXp implements Comparable<TopicXp> {
	public Topic topic;
	public int totalXp;

	public TopicXp() {}

	public TopicXp(Topic topic, int totalXp) {
		this.topic = topic;
		this.totalXp = totalXp;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TopicXp tXp = (TopicXp) o;

		if (totalXp != tXp.totalXp) return false;
		if (topic != null ? !topic.equals(tXp.topic) : tXp.topic != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Combines the topic hash and XP with the usual 31 multiplier, using the same fields
		// equals compares.
		int result = topic != null ? topic.hashCode() : 0;
		result = 31 * result + totalXp;
		return result;
	}

	@Override
	public int compareTo(TopicXp another) {
		// Sorts ascending by XP, so equal XP in different topics compares as 0; a TreeSet of these
		// keeps only one of them.
		return Integer.compare(totalXp, another.totalXp);
	}
}
