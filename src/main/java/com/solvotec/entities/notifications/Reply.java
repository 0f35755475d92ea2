/*
 * Path and text of a reply; the path drives the comment-reply deep link.
 */
package com.solvotec.entities.notifications;

public class Reply {
	public String path;
	public String comment;
}
