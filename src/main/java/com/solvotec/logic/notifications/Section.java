/*
 * Which tab the notifications list shows; the sort card sets ACTIVITY or CHALLENGES.
 */
package com.solvotec.logic.notifications;

public enum Section {GONE, ACTIVITY, CHALLENGES}
