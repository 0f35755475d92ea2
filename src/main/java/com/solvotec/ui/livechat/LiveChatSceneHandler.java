/*
 * Receives the live chat scene's user actions: sending text, pausing, and profile or see-all taps.
 */
package com.solvotec.ui.livechat;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface LiveChatSceneHandler extends BaseSceneHandler<LiveChatSceneAdapter> {
    void sendChat(String message);
    void onPause();
    void onProfilePictureClick(String senderId);
    void onSeeAllPlayersClicked();
}
