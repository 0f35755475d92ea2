/*
 * Callback fired after the user presses got it on the topic-creation card.
 */
package com.solvotec.logic.notifications.clientnotification.topiccreation;

public interface TopicCreationListener
{
    void onDismissed();
}
