/*
 * Enumerates every top-bar action passed to TopBarWidgetEventListener.onTopBarEvent.
 */
package com.solvotec.ui.widget.topbar;

public enum TopBarWidgetEvent {
	BACK, SEARCH, NOTIFICATION, CHAT, SETTINGS, SAVE, CANCEL, TOPICS, TOURNAMENTS;
}
