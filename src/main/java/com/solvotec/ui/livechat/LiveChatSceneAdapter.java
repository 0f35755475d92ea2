/*
 * Lists the calls a live chat handler makes on its scene to show loading, change the message list
 * and show online players.
 */
package com.solvotec.ui.livechat;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.Collection;
import java.util.List;

public interface LiveChatSceneAdapter extends BaseSceneAdapter {
    void setIsLoading(boolean loading);

    void append(LiveChatMessage message);

    void append(List<LiveChatMessage> list);

    void insert(List<LiveChatMessage> list, int idx);

    void clear();

    void setOnlinePlayers(Integer count, Collection<OnlinePlayersView.Entry> players);
}
