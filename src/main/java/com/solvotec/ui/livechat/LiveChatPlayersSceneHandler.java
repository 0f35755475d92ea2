/*
 * Combines the players scene's base handler contract with end-of-list and swipe-to-refresh
 * callbacks into one handler type.
 */
package com.solvotec.ui.livechat;

import com.solvotec.ui.core.card.EndOfListListener;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface LiveChatPlayersSceneHandler extends
        BaseSceneHandler<LiveChatPlayersSceneAdapter>,
        EndOfListListener,
        LegacySwipeRefreshLayout.OnRefreshListener {

}
