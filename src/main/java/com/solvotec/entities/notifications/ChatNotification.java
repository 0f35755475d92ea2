/*
 * A chat message notice; notices are grouped per sender and link to the chat with that sender.
 */
package com.solvotec.entities.notifications;

import com.solvotec.entities.player.Player;

public class ChatNotification extends Notification {
	public static final String TYPE = "chat_message";

	public Player sender;
	public String senderId;
	public String message;
	public String messageId;

	@Override public String getGroupingTag() {
		// Example: senderId s1 gives chat_message:s1, so each sender gets its own group.
		return TYPE + ":" + senderId;
	}

	@Override public String getAction() {
		return "solvotec://chat/" + senderId + "?notification_id=" + this.id;
	}
}
