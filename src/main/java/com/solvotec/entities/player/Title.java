/*
 * Plain data for a title, tied to a topic by its slug.
 */
package com.solvotec.entities.player;

public class Title {
	public String topicSlug;
	public String name;
	public String slug;
	public String title;
}
