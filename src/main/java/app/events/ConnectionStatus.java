/*
 * Two-state connection status published by ConnectionStateTracker, which starts at DISCONNECTED.
 */
package app.events;

public enum ConnectionStatus {
    CONNECTED,
    DISCONNECTED
}
