/*
 * A banner won in a topic, with its slugs, time scope label and scope details.
 */
package com.solvotec.entities.player;

import app.events.Topic;

public class Banner {
	public Topic topic;
	@Deprecated
	public String topicName;
	@Deprecated
	public String topicSlug;
	public String timeScope;
	public String bannerSlug;
	public BannerScope scope;

	/**
	 * Counts as monthly only when scope exists and both month and year are set.
	 */
	public boolean isMonthly() {
		return (scope != null && scope.month != null && scope.year != null);
	}
}
