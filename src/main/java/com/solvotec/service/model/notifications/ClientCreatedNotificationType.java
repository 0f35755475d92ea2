/*
 * Three notification kinds with no data, each constant serving only as a tag.
 */
package com.solvotec.service.model.notifications;

public enum ClientCreatedNotificationType {
    RATE_ME_NOTIFICATION, TOPIC_CREATED_NOTIFICATION, BETA_GROUP_NOTIFICATION
}
