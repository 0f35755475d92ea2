/*
 * Turns chat activity into analytics events sent through AnalyticsManager. A sent message becomes
 * a StickerSendEvent that carries the follow status and the navigation state read from
 * TrackingNavigationInfo. Opening the chat drawer switches the current scene to the sidebar, and
 * closing it switches back and reports a ChatClosedEvent. Ending a session reports a chat-message
 * delete event that ReportEventBuilder builds for the local player. The drawer calls work as a
 * pair: trackDrawerOpened saves the scene that trackDrawerClosed restores.
 */
package com.solvotec.tracking;

import com.solvotec.logic.chat.ChatTracker;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.router.NavigationInfo;

import java.util.List;

import javax.inject.Inject;

import app.events.ChatClosedEvent;
import app.events.ReportContentEvent;
import app.events.StickerSendEvent;

public class ChatTrackerImpl implements ChatTracker {
    private final PlayerManager playerManager;
    private final AnalyticsManager analyticsManager;
    private final TrackingNavigationInfo navigationInfo;
    private final ReportEventBuilder reportEventBuilder;
    /**
     * Holds the scene that was active when the drawer opened; it stays null until
     * trackDrawerOpened first runs and is overwritten on each open.
     */
    private NavigationInfo.SceneType sidebarReturnScene;

    @Inject
    public ChatTrackerImpl(PlayerManager playerManager, AnalyticsManager analyticsManager, TrackingNavigationInfo navigationInfo, ReportEventBuilder reportEventBuilder) {
        this.playerManager = playerManager;
        this.analyticsManager = analyticsManager;
        this.navigationInfo = navigationInfo;
        this.reportEventBuilder = reportEventBuilder;
    }

    @Override
    public void trackMessageSent(String message, String receiverId, String stickerId) {
        // message must be non-null because its length is read; a null stickerId is reported as
        // "not-applicable".
        StickerSendEvent event = new StickerSendEvent()
                .setReceiver(receiverId)
                .setRelationWithReceiver(getFollowingStatus(receiverId))
                .setLength(message.length())
                .setStickerId(stickerId != null ? stickerId : "not-applicable")
                .setLastScene(navigationInfo.getPreviousSceneName())
                .setLastTab(navigationInfo.getCurrentTabName())
                .setCurrentScene(navigationInfo.getValue());

        analyticsManager.trackEvent(EventNames.CHAT, event);
    }

    private StickerSendEvent.RelationWithReceiver getFollowingStatus(String receiverId) {
        if(playerManager.isFollowing(receiverId))
            return StickerSendEvent.RelationWithReceiver.FOLLOWING;
        return StickerSendEvent.RelationWithReceiver.NOT_FOLLOWING;
    }

    private void trackSidebarEvent(ChatClosedEvent.ClosedBy method, int numberUnread, List<String> players) {
        // The read count is derived as total minus unread, so 5 players with 2 unread gives 3
        // read; the long following count is narrowed to int.
        ChatClosedEvent event = new ChatClosedEvent()
                .setClosedBy(method)
                .setNumberOfFollowing(Long.valueOf(playerManager.getFollowingCount(players)).intValue())
                .setNumberOfPeople(players.size())
                .setNumberOfRead(players.size() - numberUnread)
                .setNumberOfUnread(numberUnread);

        analyticsManager.trackEvent(EventNames.CHAT_SIDEBAR, event);
    }

    @Override
    public void trackDrawerOpened() {
        // Save the scene before switching, since changeScene replaces what getCurrentScene returns
        // afterwards.
        sidebarReturnScene = navigationInfo.getCurrentScene();
        navigationInfo.changeScene(NavigationInfo.SceneType.CHAT_SIDEBAR);
    }

    @Override
    public void trackDrawerClosed(int numberOfUnread, List<String> players, boolean enteringChat) {
        navigationInfo.changeScene(sidebarReturnScene);
        ChatClosedEvent.ClosedBy method = enteringChat ? ChatClosedEvent.ClosedBy.ENTER_CHAT : ChatClosedEvent.ClosedBy.CLOSE;
        trackSidebarEvent(method, numberOfUnread, players);
    }

    @Override
    public void trackSessionEnded() {
        ReportContentEvent event = reportEventBuilder.buildChatMessageDeleteEvent(playerManager.getMyId());
        analyticsManager.trackEvent(EventNames.REPORT, event, event.getType().toString());
    }
}
