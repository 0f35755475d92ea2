/*
 * Bundles a set of client-created notification types with lists of challenges, follow requests and
 * notifications, keeping separate counts for challenges and follow requests.
 */
package com.solvotec.service.model.notifications;

import java.util.List;
import java.util.Set;

import app.events.GameInfo;
import app.events.Notification;
import app.events.PlayerRequest;

/**
 * Wrap lists of notifications with total counts.
 */
public class NotificationWrapper {
    public final Set<ClientCreatedNotificationType> clientNotifications;
    public List<GameInfo> challenges;
    /**
     * Set independently of the list, so it can differ from challenges.size().
     */
    public int totalChallenges;
    public List<app.events.PlayerRequest> followRequests;
    public int totalFollowRequests;
    public List<app.events.Notification> notifications;


    /**
     * Stores each argument by reference, with no copying or null checks, so the caller's
     * collections stay shared with this object.
     */
    public NotificationWrapper(Set<ClientCreatedNotificationType> clientNotifications,
                               List<GameInfo> challenges,
                               int totalChallenges,
                               List<PlayerRequest> followRequests,
                               int totalFollowRequests,
                               List<Notification> notifications) {
        this.clientNotifications = clientNotifications;
        this.challenges = challenges;
        this.totalChallenges = totalChallenges;
        this.followRequests = followRequests;
        this.totalFollowRequests = totalFollowRequests;
        this.notifications = notifications;
    }
}
