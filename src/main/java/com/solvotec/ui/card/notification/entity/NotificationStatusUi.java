/*
 * Holds one status text, supplied through its only constructor.
 */
package com.solvotec.ui.card.notification.entity;

public class NotificationStatusUi {
    public String statusText;

    public NotificationStatusUi(String statusText) {
        this.statusText = statusText;
    }
}
