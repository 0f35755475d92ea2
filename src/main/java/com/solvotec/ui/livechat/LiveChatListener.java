/*
 * Callback for a tap on a chat message's profile picture.
 */
package com.solvotec.ui.livechat;

public interface LiveChatListener {
    void onProfilePictureClick(LiveChatMessage message);
}
