/*
 * Base for every notification: id, type string, unread flag and creation time, with default
 * grouping by type and a home deep link.
 */
package com.solvotec.entities.notifications;

import java.util.Date;

public abstract class Notification {
	public String id;
	public String type;
	public boolean unread;
	public Date created;

	@Override public String toString() {
		return "Notification{" +
				"id='" + id + '\'' +
				", type='" + type + '\'' +
				'}';
	}

	/**
	 * Subclasses narrow this, as chat does per sender.
	 */
	public String getGroupingTag() {
		return type;
	}

	public String getAction() {
		return "solvotec://home?notification_id=" + id;
	}
}
