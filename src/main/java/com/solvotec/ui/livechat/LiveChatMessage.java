/*
 * Models one live-chat row whose fixed layout resource decides how it is drawn and which messages
 * it groups with. Three factories build received, sent and small styled-text messages; each fills
 * only the fields its layout uses and leaves the rest null or 0.
 */
package com.solvotec.ui.livechat;

import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.styles.StyledText;

import java.util.Date;

public final class LiveChatMessage {

    /**
     * Fixed at construction; it also serves as the adapter's view type.
     */
    private final int layoutId;

    public String id;
    public Date timestamp;
    public String text;
    public String senderId;
    public String senderName;
    public String senderProfilePicture;

    public int speechBubbleColor;
    public int avatarCircleColor;

    public StyledText smallMessage;
    public int styledTextColorId;

    @VisibleForTesting
    public LiveChatMessage(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Two messages relate only when they share a layout and have equal, non-null sender IDs. Small
     * messages have no sender, so they never relate. A sent and a received message with the same
     * sender ID do not relate either, because their layouts differ.
     */
    public boolean isRelated(LiveChatMessage message) {
        return layoutId == message.layoutId
                && senderId != null
                && senderId.equals(message.senderId);
    }

    public static LiveChatMessage receivedMessage(String id,
                                                  String text,
                                                  String senderId,
                                                  String senderName,
                                                  String senderProfileImageUrl,
                                                  Date timestamp,
                                                  int speechBubbleColor,
                                                  int avatarCircleColor) {

        LiveChatMessage liveChatMessage = new LiveChatMessage(R.layout.live_chat_message_left);
        liveChatMessage.id = id;
        liveChatMessage.text = text;
        liveChatMessage.senderId = senderId;
        liveChatMessage.senderName = senderName;
        liveChatMessage.senderProfilePicture = senderProfileImageUrl;
        liveChatMessage.timestamp = timestamp;
        liveChatMessage.speechBubbleColor = speechBubbleColor;
        liveChatMessage.avatarCircleColor = avatarCircleColor;

        return liveChatMessage;
    }

    /**
     * Sent messages carry no name, picture or colors; those fields stay null or 0.
     */
    public static LiveChatMessage sentMessage(String id, String senderId, String text, Date timestamp) {
        LiveChatMessage liveChatMessage = new LiveChatMessage(R.layout.live_chat_message_right);
        liveChatMessage.id = id;
        liveChatMessage.text = text;
        liveChatMessage.senderId = senderId;
        liveChatMessage.timestamp = timestamp;

        return liveChatMessage;
    }


    /**
     * The sender fields stay null; styledTextColorId is stored exactly as given.
     */
    public static LiveChatMessage smallMessage(String id, StyledText smallMessage, Date timestamp, int styledTextColorId) {
        LiveChatMessage liveChatMessage = new LiveChatMessage(R.layout.live_chat_small);
        liveChatMessage.id = id;
        liveChatMessage.smallMessage = smallMessage;
        liveChatMessage.timestamp = timestamp;
        liveChatMessage.styledTextColorId = styledTextColorId;

        return liveChatMessage;
    }
}
