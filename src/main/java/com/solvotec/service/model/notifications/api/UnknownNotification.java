/*
 * Empty Notification subclass that the deserializer uses for any type string it does not map.
 */
package com.solvotec.service.model.notifications.api;

import app.events.Notification;

public class UnknownNotification extends Notification {}
