package com.solvotec.ui.singleplayer.entity;

/**
 * Contains data used to display a topic summary.
 */
public class TopicDataUi {

	/**
	 * Plain public holder with no checks. round is 0 until it is assigned.
	 */
	public int round;
	public String topicName;
	public String topicSlug;
	public String iconUrl;
	public String topicCategory;
}
